/*
 * Holds the child views of one inflated sign-off row, so CargoSignAdapter.getView can refill them
 * through the row's tag without calling findViewById again on each recycle.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 货物签收上传状态列表项ViewHolder类
 */
final class CargoSignViewHolder {
	final CargoSignAdapter owner;
	CargoSignViewHolder(CargoSignAdapter owner) {
		this.owner = owner;
	}	
	
	TextView sn; // 操作单号
	TextView signName; // 签收人姓名
	TextView signCardNum; // 签收人证件号或电话
	TextView signTime; // 签收时间
	
	TextView result;//上传结果
	ImageView statusImage;
	LinearLayout errorLayout;
	TextView errorInfo;
	
}
