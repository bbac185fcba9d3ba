/*
 * Confirms leaving the pattern-login screen. It may clear the stored user info, finishes the
 * activity, and starts a thread that ends the process shortly afterwards.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

final class LocusLoginExitListener implements android.content.DialogInterface.OnClickListener {

    final LocusLoginActivity activity;

    LocusLoginExitListener(LocusLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserInfo userInfo = new UserInfo();
        userInfo.resume();
        // The stored login is removed only when the restored UserInfo has no shouldSave value.
        if (userInfo.getShouldSave() == null) {
            userInfo.remove();
        }
        // finish() is requested before the exit thread starts, and that thread waits about 100 ms
        // before calling System.exit.
        activity.finish();
        (new Thread(new ExitProcessRunnable(this))).start();
    }
}
