/*
 * Marks the current document as a return bill: it closes the keyboard, sets documentType to "1"
 * and updates the marks to match.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

final class ReturnBillClickListener implements View.OnClickListener {
		final CargoDocUploadFragment cargoDocFragment;

		ReturnBillClickListener(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void onClick(View v) {
			cargoDocFragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The field is set before updateBillStatus, so the stored type and the shown marks
			// never differ.
			cargoDocFragment.documentType = "1";
			cargoDocFragment.updateBillStatus(cargoDocFragment.documentType);
		}
	}
