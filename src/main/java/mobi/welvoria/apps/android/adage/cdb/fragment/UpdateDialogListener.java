/*
 * The dialog click listener handed to UpdateChecker. Its click handler does nothing.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

/**
 * Dialog listener passed to the update checker.
 * 
 */
final class UpdateDialogListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask owner;

	UpdateDialogListener(UpdateCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
