/*
 * Handles the negative button of the pattern-login exit dialog by doing nothing, so the user stays
 * on the screen and the dialog closes itself.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class LocusLoginCancelListener implements android.content.DialogInterface.OnClickListener {

    final LocusLoginActivity activity;

    LocusLoginCancelListener(LocusLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
