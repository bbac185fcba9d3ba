/*
 * OK button of a MainActivity dialog; a click calls activity.logout().
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class MainOkDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainOkDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}

}
