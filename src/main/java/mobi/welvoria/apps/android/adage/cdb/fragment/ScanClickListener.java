/*
 * Opens the barcode capture activity for a result under requestScanCode. The upload fragment reads
 * the returned "SCAN_RESULT" extra into its search box.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import com.lanrelio.mobi.framework.barcode.CaptureActivity;

final class ScanClickListener implements View.OnClickListener {
		final CargoDocUploadFragment cargoDocFragment;

		ScanClickListener(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void onClick(View v) {
			// The keyboard is hidden before the camera screen opens over it.
			cargoDocFragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			Intent intent = new Intent(cargoDocFragment.getActivity(),CaptureActivity.class);
			// 扫描请求码
			cargoDocFragment.startActivityForResult(intent, cargoDocFragment.requestScanCode);
		}
	}
