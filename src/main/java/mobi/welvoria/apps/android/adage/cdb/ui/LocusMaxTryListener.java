/*
 * Reacts when the pattern view reports that the maximum number of tries has been used. It shows a
 * short toast, clears the stored user info and the saved pattern, and releases the pattern view.
 * It then opens the account login screen with NEW_TASK and CLEAR_TOP and closes this activity
 * after a delay on a background thread.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.Intent;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;
import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

final class LocusMaxTryListener implements LocusPassWordView.OnMaxTryListener {

    final LocusLoginActivity activity;

    LocusMaxTryListener(LocusLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMaxTry() {
        // The toast is created before the activity is torn down, while it is still a valid
        // context.
        ToastUtil.makeText(activity, "\u5BC6\u7801\u8F93\u5165\u8D85\u8FC7\u6700\u5927\u5C1D\u8BD5\u6B21\u6570\uFF0C\u8BF7\u8F93\u5165\u8D26\u53F7\u5BC6\u7801\u540E\u91CD\u65B0\u8BBE\u7F6E", Toast.LENGTH_SHORT).show();
        (new UserInfo()).remove();
        LocusPassWordView.resetPassWord(null);
        activity.releasePasswordView();
        // Same clean-up and navigation as the reset button, so in both cases the user ends up on
        // account login with no stored pattern.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        (new Thread(new LocusMaxTryRunnable(this))).start();
    }
}
