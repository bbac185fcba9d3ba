/*
 * Flips LoginActivity.autoLogin on each tap and swaps the checkbox background to match; LoginTask
 * later reads that flag to pass "true" or null to the login service.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;

import mobi.welvoria.apps.android.adage.cdb.R;

final class LoginCheckboxClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCheckboxClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		//更改属性，同时更改状态视图
		if (!activity.autoLogin) {
			activity.autoLogin = true;
			activity.autoLoginCheck.setBackgroundResource(R.drawable.ic_checkbox_true);
		}else{
			activity.autoLogin = false;
			activity.autoLoginCheck.setBackgroundResource(R.drawable.ic_checkbox_false);
		}
		
	}
}
