/*
 * Back button on the upload records screen; a tap finishes UploadManagerAcitivity.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;

final class UploadBackClickListener implements View.OnClickListener {
	final UploadManagerAcitivity activity;

	UploadBackClickListener(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
