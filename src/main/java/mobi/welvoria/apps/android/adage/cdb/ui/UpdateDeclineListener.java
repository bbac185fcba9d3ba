package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class UpdateDeclineListener implements android.content.DialogInterface.OnClickListener {

    final UpdateCheckRunnable outer;

    UpdateDeclineListener(UpdateCheckRunnable updatecheckrunnable) {
        outer = updatecheckrunnable;
    }

    /**
     * This is the dialog click path to login. It matches the step taken when checkUpdate returns
     * true.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int k) {
        WelcomeActivity.startLoginTransition(outer.outer.activity);
    }
}
