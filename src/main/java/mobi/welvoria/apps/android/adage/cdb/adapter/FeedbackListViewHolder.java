/*
 * Keeps references to one feedback row's views so the adapter can refill them directly. All fields
 * are package-private and stay null until the adapter assigns them.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 货运反馈操作列表项ViewHolder类
 */
final class FeedbackListViewHolder {
	/**
	 * Holds one row's child views. They are filled once when the row is inflated and stored as the
	 * row's tag.
	 */
	final FeedbackListAdapter owner;
	FeedbackListViewHolder(FeedbackListAdapter owner) {
		this.owner = owner;
	}		
	TextView sn; // 操作单号
	TextView event; // 事件类型
	TextView time; // 操作时间
	TextView address; // 操作地址
	TextView state; // 操作状态
	
	TextView result;//上传结果
	ImageView statusImage;
	LinearLayout errorLayout;
	TextView errorInfo;
}
