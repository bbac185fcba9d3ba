/*
 * Asks before deleting a history record: a long press on a list row opens a confirm dialog whose
 * OK button gets DocHistoryConfirmListener with that row's position, while Cancel goes to
 * DocHistoryCancelListener.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class CargoDocHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
	final CargoDocHistoryActivity activity;

	CargoDocHistoryLongClickListener(CargoDocHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {

		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("确定删除当前记录?")
				.setPositiveButton("确定", new DocHistoryConfirmListener(this, position))
				.setNegativeButton("取消", new DocHistoryCancelListener(this)).create()
				.show();

		// Returning true marks the long press as handled, so the list does not treat it as an
		// ordinary click as well.
		return true;
	}

}
