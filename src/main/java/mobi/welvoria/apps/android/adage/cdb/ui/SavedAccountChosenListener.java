/*
 * Item handler for an account dialog raised by LoginActivity itself. It holds the activity
 * directly and ignores which item was picked.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class SavedAccountChosenListener implements
		DialogInterface.OnClickListener {
	final LoginActivity activity;

	SavedAccountChosenListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Continues the same way as a successful login, through startLocusActivity.
		activity.startLocusActivity();
	}

}
