/*
 * Supplies the rows of a list of past cargo sign-off records, showing only order number, signer
 * name, signer ID or phone and sign time. Both the constructor and setItems copy the caller's
 * list; setItems passes its copy to HistoryCargoSignRefresher, which swaps it in on the UI thread
 * and refreshes the list. Rows are inflated once and reused through a HistoryCargoSignViewHolder
 * kept in the view tag.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;

/**
 * 货物签收历史列表适配器
 */
public final class HistoryCargoSignAdapter extends BaseAdapter {
	/**
	 * Read by getCount, getItem and getView, and replaced as a whole by HistoryCargoSignRefresher.
	 */
	public List<HistoryCargoReceiveInfoDao> items = new ArrayList<HistoryCargoReceiveInfoDao>();
	private Activity activity;
	
	/**
	 * 货物签收列表适配器构造函数
	 */
	public HistoryCargoSignAdapter(Activity activity, List<HistoryCargoReceiveInfoDao> items) {
		this.activity = activity;
		this.items.clear();
		// A null argument leaves the list empty, so getCount returns zero.
		if (items != null)
			this.items.addAll(items);
	}
	
	/**
	 * 重置货物签收数据
	 */
	public final void setItems(List<HistoryCargoReceiveInfoDao> items) {
		List<HistoryCargoReceiveInfoDao> copy = new ArrayList<HistoryCargoReceiveInfoDao>();
		if (items != null)
			copy.addAll(items);
		// The copy replaces the list on the UI thread, together with the refresh.
		this.activity.runOnUiThread(new HistoryCargoSignRefresher(this, copy));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the row position, not a property of the record.
		return position;
	}

	@Override
	public final View getView(int position, View container, ViewGroup parent) {
		HistoryCargoSignViewHolder holder;
		if (container == null) {
			// Uses its own history row layout, which has four text fields and no upload status,
			// icon or error panel.
			container = LayoutInflater.from(this.activity).inflate(R.layout.item_history_cargo_sign, null);
			holder = new HistoryCargoSignViewHolder(this);
			holder.sn = (TextView) container.findViewById(R.id.txtCargoSignHistorySn);
			holder.signName = (TextView) container.findViewById(R.id.txtCargoSignHistorySignName);
			holder.signCardNum = (TextView) container.findViewById(R.id.txtCargoSignHistorySignCardNum);
			holder.signTime = (TextView) container.findViewById(R.id.txtCargoSignHistorySignTime);
			container.setTag(holder);
		}
		else
			holder = (HistoryCargoSignViewHolder)container.getTag();
		
		HistoryCargoReceiveInfoDao item = new HistoryCargoReceiveInfoDao();
		if (this.items != null) {
			item = this.items.get(position);
			
			holder.sn.setText(item.getSn());
			holder.signName.setText(item.getSign());
			holder.signCardNum.setText(item.getSignIdOrTel());
			holder.signTime.setText(item.getSignTime());
		}
		return container;
	}
}
