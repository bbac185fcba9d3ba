/*
 * Supplies the rows of a list of cargo sign-off records, each showing the order number, signer
 * name, signer ID or phone, sign time and an upload status with its icon. The constructor and
 * setItems each take their own copy of the caller's list. setItems hands its copy to
 * CargoSignRefresher, which swaps it into the public items field and refreshes the list on the UI
 * thread. getView inflates a row only when no recycled one is given, keeps its child views in a
 * CargoSignViewHolder stored as the view tag, and refills those views for each position.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;

/**
 * 货物签收上传状态列表适配器
 */
public final class CargoSignAdapter extends BaseAdapter {
	/**
	 * Read by getCount, getItem and getView, and replaced as a whole by CargoSignRefresher when
	 * setItems runs, so code outside the UI thread should not touch it directly.
	 */
	public List<CargoReceiveInfoDao> items = new ArrayList<CargoReceiveInfoDao>();
	private Activity activity;
	
	/**
	 * 货物签收列表适配器构造函数
	 */
	public CargoSignAdapter(Activity activity, List<CargoReceiveInfoDao> items) {
		this.activity = activity;
		this.items.clear();
		// A null argument leaves the list empty, so getCount returns zero and no row is drawn.
		if (items != null)
			this.items.addAll(items);
	}
	
	/**
	 * 重置货物签收数据
	 */
	public final void setItems(List<CargoReceiveInfoDao> items) {
		List<CargoReceiveInfoDao> copy = new ArrayList<CargoReceiveInfoDao>();
		if (items != null)
			copy.addAll(items);
		// The copy replaces the list on the UI thread, together with the refresh, so setItems may
		// be called from a background thread.
		this.activity.runOnUiThread(new CargoSignRefresher(this, copy));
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
		// The id is just the row position, so a record gets a different id once the list is
		// replaced or reordered.
		return position;
	}

	@Override
	public final View getView(int position, View container, ViewGroup parent) {
		CargoSignViewHolder holder;
		// With no recycled row, inflate one and look up its children once; otherwise the holder
		// saved in the tag already points at that row's children.
		if (container == null) {
			container = LayoutInflater.from(this.activity).inflate(R.layout.item_uploadstate_cargo_sign, null);
			holder = new CargoSignViewHolder(this);
			holder.sn = (TextView) container.findViewById(R.id.txtCargoUploadSn);
			holder.signName = (TextView) container.findViewById(R.id.txtCargoUploadSignName);
			holder.signCardNum = (TextView) container.findViewById(R.id.txtCargoUploadSignCardNum);
			holder.signTime = (TextView) container.findViewById(R.id.txtCargoUploadSignTime);
			holder.result = (TextView) container.findViewById(R.id.txtCargoUploadResult);
			holder.statusImage = (ImageView)container.findViewById(R.id.imgUploadStatus);			
			holder.errorLayout = (LinearLayout)container.findViewById(R.id.linelayoutUpLoadError);
			holder.errorInfo = (TextView)container.findViewById(R.id.txtCargoUploadErrorInfo);			
			container.setTag(holder);
		}
		else
			holder = (CargoSignViewHolder)container.getTag();
		
		CargoReceiveInfoDao item = new CargoReceiveInfoDao();
		if (this.items != null) {
			item = this.items.get(position);
			
			holder.sn.setText(item.getSn());
			holder.signName.setText(item.getSign());
			holder.signCardNum.setText(item.getSignIdOrTel());
			holder.signTime.setText(item.getSignTime());	


			// Maps the upload status, ignoring case, to a label and icon; "status_error" and
			// "status_error_net" both show as failed. A status outside the four handled values
			// changes neither label nor icon.
			if(item.getUploadStatus().equalsIgnoreCase("status_error") || item.getUploadStatus().equalsIgnoreCase("status_error_net"))
			{
				holder.result.setText("已失败");
				holder.statusImage.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.img_upload_error));
			}
			else if(item.getUploadStatus().equalsIgnoreCase("status_finish"))
			{
				holder.result.setText("已成功");
				holder.statusImage.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.img_upload_finish));
			}
			else if(item.getUploadStatus().equalsIgnoreCase("status_uploading"))
			{
				holder.result.setText("上传中");
				holder.statusImage.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.img_upload_uploading));
			}
			else if(item.getUploadStatus().equalsIgnoreCase("status_waiting"))
			{
				holder.result.setText("待上传");
				holder.statusImage.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.img_upload_wait));
			}
			
			// Only "status_error" opens the error panel with the text from getExt1;
			// "status_error_net" shows as failed but keeps the panel hidden. Setting GONE in every
			// other case matters because a recycled row may still show the panel from an earlier
			// error item.
			if(item.getUploadStatus().equalsIgnoreCase("status_error"))
			{
				holder.errorLayout.setVisibility(View.VISIBLE);
				holder.errorInfo.setText(item.getExt1());
			}
			else
			{
				holder.errorLayout.setVisibility(View.GONE);		
			}
			
		}
		return container;
	}
}
