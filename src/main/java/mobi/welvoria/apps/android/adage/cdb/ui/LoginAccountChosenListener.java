/*
 * Item handler for the account dialog shown by a LoginTask. It reaches the activity through
 * task.activity rather than holding one of its own.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class LoginAccountChosenListener implements DialogInterface.OnClickListener {
	final LoginTask task;

	LoginAccountChosenListener(LoginTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Continues to startLocusActivity whichever choice was clicked; the index is not used.
		task.activity.startLocusActivity();
	}

}
