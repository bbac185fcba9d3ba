/*
 * On click, hides the keyboard and asks for confirmation before logging out. The dialog's buttons
 * go to LogoutConfirmListener and LogoutCancelListener.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.AlertDialog;
import android.view.View;

final class LogOutClickListener implements View.OnClickListener {
		final SettingsFragment settingsFragment;

		LogOutClickListener(SettingsFragment settingsFragment) {
			this.settingsFragment = settingsFragment;
		}

		@Override
		public void onClick(View v) {
			// 隐藏键盘
			settingsFragment.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

			// Nothing is cleared here; any action waits for the user to press one of the two
			// buttons.
			AlertDialog dialog = new AlertDialog.Builder(settingsFragment.getActivity())
				.setTitle("提示")
				.setMessage("您将退出当前用户登陆，退出将会清空当前用户信息以及手势密码，是否退出？")
				.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", new LogoutCancelListener(this))
				.create();
			dialog.show();
		}
	}
