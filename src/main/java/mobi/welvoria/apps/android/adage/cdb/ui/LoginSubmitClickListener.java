/*
 * Checks the login form before starting LoginTask; an empty user name or password shows a toast
 * and returns without starting the task.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

final class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 用户名和密码不能为空
		if (activity.userNameEdit.getText() == null
				|| activity.userNameEdit.getText().toString()
						.equals("")) {
			// A missing user name also empties the password field, so both are typed again.
			activity.passwordEdit.setText("");
			ToastUtil.makeText(activity,
					"请输入用户名！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (activity.passwordEdit.getText().toString()
				.equals("")) {
			ToastUtil.makeText(activity, "请输入密码！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 登录
		new LoginTask(activity).execute();
	}

}
