/*
 * Handles a reset of the pattern password: it clears the stored user info and the saved pattern,
 * releases the pattern view, opens the account login screen, and closes this screen after a delay
 * on a background thread.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.Intent;
import android.view.View;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

final class LocusLoginResetListener implements android.view.View.OnClickListener {

    final LocusLoginActivity activity;

    LocusLoginResetListener(LocusLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        (new UserInfo()).remove();
        // Clears the saved pattern so that the next login has to set a new one.
        LocusPassWordView.resetPassWord(null);
        activity.releasePasswordView();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TOP reuses an existing LoginActivity in the task and drops
        // the activities stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        (new Thread(new LocusLoginResetRunnable(this))).start();
    }
}
