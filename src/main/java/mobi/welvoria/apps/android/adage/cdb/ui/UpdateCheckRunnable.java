/*
 * Runs the update check for the welcome screen on its own thread. It continues to the login
 * transition either directly, when checkUpdate returns true, or through the decline listener it
 * hands to the checker.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import com.welvoria.mobile.base.core.service.update.UpdateService;

import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.update.UpdateChecker;

final class UpdateCheckRunnable implements Runnable {

    final WelcomeUpdateRunnable outer;

    UpdateCheckRunnable(WelcomeUpdateRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // This static install directory is set before checkUpdate, so every UpdateService use
        // after this point sees it.
        UpdateService.INSTALL_DIR = "/adage";
        // When checkUpdate returns false, the login transition happens here only if the checker
        // later invokes the passed UpdateDeclineListener.
        if (UpdateChecker.getInstance().checkUpdate(outer.activity, outer.activity.getResources().getString(R.string.app_name), new UpdateDeclineListener(this))) {
            WelcomeActivity.startLoginTransition(outer.activity);
        }
    }
}
