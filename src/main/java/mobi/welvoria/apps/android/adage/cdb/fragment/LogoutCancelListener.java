/*
 * Handles the cancel button of the logout dialog and does nothing. The dialog closes and the user
 * stays logged in.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

/**
 * @see {@link LogOutClickListener}
 *
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {

	final LogOutClickListener owner;

	LogoutCancelListener(LogOutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
