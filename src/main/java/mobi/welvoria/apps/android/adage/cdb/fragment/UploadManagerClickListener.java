/*
 * On click, opens the upload manager screen. No result is expected back.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.adage.cdb.ui.UploadManagerAcitivity;

final class UploadManagerClickListener implements View.OnClickListener {
		final CargoDocUploadFragment cargoDocFragment;

		UploadManagerClickListener(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(cargoDocFragment.getActivity(),
					UploadManagerAcitivity.class);
			// Tags the intent with its caller, so the opened screen can tell it was started from
			// this fragment.
			intent.putExtra("activityfrom", "fg3fragment");
			cargoDocFragment.startActivity(intent);
		}
	}
