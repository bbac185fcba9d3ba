/*
 * Dialog button handler from the update check that continues from the welcome activity to the
 * login transition.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class UpdateDeclineListener implements android.content.DialogInterface.OnClickListener {

    final UpdateCheckRunnable outer;

    UpdateDeclineListener(UpdateCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WelcomeActivity.startLoginTransition(outer.outer.activity);
    }
}
