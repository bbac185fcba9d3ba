/*
 * Cancel button handler for a LocusSetActivity dialog; its empty onClick leaves the activity as it
 * is and the dialog just closes.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class LocusCancelDialogListener implements
		DialogInterface.OnClickListener {
	final LocusSetActivity activity;

	LocusCancelDialogListener(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
