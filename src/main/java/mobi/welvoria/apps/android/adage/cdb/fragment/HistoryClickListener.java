/*
 * On click, opens the cargo document history screen for a result. The request uses
 * requestHistoryCode, so the pick lands in the upload fragment's history branch.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.adage.cdb.ui.CargoDocHistoryActivity;

/**
	 * 跳转至历史记录选择
	 * 
	 */
	final class HistoryClickListener implements View.OnClickListener {

		final CargoDocUploadFragment cargoDocFragment;

		HistoryClickListener(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void onClick(View v) {
			// The intent carries no extras; the chosen record comes back through the fragment's
			// static field.
			Intent intent = new Intent(cargoDocFragment.getActivity(),CargoDocHistoryActivity.class);
			// 历史记录选择请求码
			cargoDocFragment.startActivityForResult(intent, cargoDocFragment.requestHistoryCode);
		}
	}
