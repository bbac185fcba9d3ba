/*
 * Cancel button handler for a MainActivity dialog; its empty onClick leaves the activity untouched
 * while the dialog closes.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class MainCancelDialogListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;

	MainCancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
