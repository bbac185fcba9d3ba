/*
 * OK button of the login screen's exit dialog: calls resume() on a fresh UserInfo, removes it when
 * getShouldSave() is null, then calls LoginActivity.exitApp().
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

final class LoginOkDialogListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	LoginOkDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 如果不保存，则需要数据清除
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		if (userInfo.getShouldSave() == null) {
			userInfo.remove();
		}

		activity.exitApp();
	}

}
