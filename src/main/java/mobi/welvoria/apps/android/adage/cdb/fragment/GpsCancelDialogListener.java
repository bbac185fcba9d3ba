/*
 * Handles the negative button of the GPS prompt and does nothing. The dialog closes and no
 * location search starts.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

/**
 * Cancel click listener.
 * 
 */
final class GpsCancelDialogListener implements DialogInterface.OnClickListener {

	final GpsCheckClickListener owner;

	GpsCancelDialogListener(GpsCheckClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
