/*
 * Holds the four text views of one history row, so the adapter can refill a recycled row from its
 * tag.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.widget.TextView;

/**
 * 货物签收历史列表项ViewHolder类
 */
final class HistoryCargoSignViewHolder {
	final HistoryCargoSignAdapter owner;
	HistoryCargoSignViewHolder(HistoryCargoSignAdapter owner) {
		this.owner = owner;
	}	
	
	TextView sn; // 操作单号
	TextView signName; // 签收人姓名
	TextView signCardNum; // 签收人证件号或电话
	TextView signTime; // 签收时间  
	
}
