/*
 * Carries out a confirmed logout. It clears the stored user, resets the gesture password and
 * returns to the login screen with flags that clear the activity stack.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.apps.android.adage.cdb.ui.LoginActivity;

/**
 * @see {@link LogOutClickListener}
 *
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final LogOutClickListener owner;

	LogoutConfirmListener(LogOutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A fresh UserInfo is used for the clearing: resume is called on it, then remove.
		UserInfo user = new UserInfo();
		user.resume();
		user.remove();
		// reset gesture password.
		LocusPassWordView.resetPassWord(null);
		// back to login.
		Intent intent = new Intent(owner.settingsFragment.getActivity(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); /* 如果该栈已在运行 直接启动 */
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); /* 清空所有的activity */
		owner.settingsFragment.startActivity(intent);
	}
}
