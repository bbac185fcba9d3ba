/*
 * Supplies the rows of a list of cargo feedback events, each showing order number, event type,
 * event time, a joined address, cargo status and an upload status with its icon. The constructor
 * and setItems each copy the caller's list; setItems passes its copy to FeedbackListRefresher,
 * which swaps it into the public items field and refreshes the list on the UI thread. getView
 * inflates a row only when none is recycled, keeps its children in a FeedbackListViewHolder stored
 * as the tag, and refills them per position.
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

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;

/**
 * 货运反馈上传状态列表适配器
 */
public final class FeedbackListAdapter extends BaseAdapter {
	/**
	 * Read by getCount, getItem and getView; FeedbackListRefresher replaces it as a whole rather
	 * than changing its contents.
	 */
	public List<FeedbackInfoDao> items = new ArrayList<FeedbackInfoDao>();
	private Activity activity;
	
	/**
	 * 货运反馈操作的适配器构造函数
	 */
	public FeedbackListAdapter(Activity activity, List<FeedbackInfoDao> items) {
		this.activity = activity;
		this.items.clear();
		// A null argument leaves the list empty, so getCount returns zero.
		if (items != null)
			this.items.addAll(items);
	}
	/**
	 * 重置货运反馈操作的数据
	 */
	public final void setItems(List<FeedbackInfoDao> items) {
		List<FeedbackInfoDao> copy = new ArrayList<FeedbackInfoDao>();
		if (items != null)
			copy.addAll(items);
		// The copy replaces the list on the UI thread, together with the view refresh. This lets
		// setItems be called from a background thread.
		this.activity.runOnUiThread(new FeedbackListRefresher(this, copy));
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
		// The id is the row position, so it does not follow a record when the list is replaced.
		return position;
	}

	@Override
	public final View getView(int position, View container, ViewGroup parent) {
		FeedbackListViewHolder holder;
		// Inflation and the findViewById lookups happen only for a new row; a recycled row brings
		// its holder in the tag.
		if (container == null) {
			container = LayoutInflater.from(this.activity).inflate(R.layout.item_uploadstate_cargo_feedback, null);
			holder = new FeedbackListViewHolder(this);
			holder.sn = (TextView) container.findViewById(R.id.txtCargoUploadSn);
			holder.event = (TextView) container.findViewById(R.id.txtCargoUploadEvent);
			holder.time = (TextView) container.findViewById(R.id.txtCargoUploadTime);
			holder.address = (TextView) container.findViewById(R.id.txtCargoUploadAddress);
			holder.state = (TextView) container.findViewById(R.id.txtCargoState);
			holder.result = (TextView) container.findViewById(R.id.txtCargoUploadResult);
			holder.statusImage = (ImageView)container.findViewById(R.id.imgUploadStatus);
			holder.errorLayout = (LinearLayout)container.findViewById(R.id.linelayoutUpLoadError);
			holder.errorInfo = (TextView)container.findViewById(R.id.txtCargoUploadErrorInfo);
			container.setTag(holder);
		}
		else
			holder = (FeedbackListViewHolder)container.getTag();
		
		FeedbackInfoDao item = new FeedbackInfoDao();
		if (this.items != null) {
			item = this.items.get(position);
			
			holder.sn.setText(item.getSn());
			holder.event.setText(item.getEventTypeStr());
			holder.time.setText(item.getEventTime());
			
			// The address is province/city plus the non-empty ones of area and address. For example,
			// area "" and address "X" gives "province/city/X". When area is null, only address is
			// considered.
			if(item.getAreaStr() != null){
				// equalsIgnoreCase("") is true only for the empty string, so each branch tests
				// plain emptiness; getAddress is called with no null check, so it must be non-null
				// in both outer branches.
				if (item.getAreaStr().equalsIgnoreCase("") && item.getAddress().equalsIgnoreCase("")) {				
					holder.address.setText(item.getProvinceStr() + "/" + item.getCityStr());
				}		
				else if(item.getAreaStr().equalsIgnoreCase("") && !item.getAddress().equalsIgnoreCase("")){
					holder.address.setText(item.getProvinceStr() + "/" + item.getCityStr() + "/" + item.getAddress());	
				}
				else if(!item.getAreaStr().equalsIgnoreCase("") && item.getAddress().equalsIgnoreCase("")){
					// Area "A" with an empty address gives "province/city/A".
					holder.address.setText(item.getProvinceStr() + "/" + item.getCityStr() + "/" + item.getAreaStr());	
				}
				else {
					// Both present, for example area "A" and address "X", gives
					// "province/city/A/X".
					holder.address.setText(item.getProvinceStr() + "/" + item.getCityStr() + "/" + item.getAreaStr() + "/" + item.getAddress());
				}
			}
			else {
				// With a null area, address "" gives "province/city" and address "X" gives
				// "province/city/X".
				if (item.getAddress().equalsIgnoreCase("")) {				
					holder.address.setText(item.getProvinceStr() + "/" + item.getCityStr());
				}		
				else if(!item.getAddress().equalsIgnoreCase("")){
					holder.address.setText(item.getProvinceStr()+ "/" + item.getCityStr() + "/" + item.getAddress());	
				}
			}
			
			
			holder.state.setText(item.getStatusStr());
			
			
			// Maps the upload status, ignoring case, to a label and icon; "status_error" and
			// "status_error_net" both show as failed. Any other value outside the four handled
			// ones leaves label and icon unchanged.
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
			
			// The error panel and the text from getExt1 appear only for "status_error", not for
			// "status_error_net". Hiding it in every other case clears a panel left visible on a
			// recycled row.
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
