/*
 * Logs in off the UI thread. onPreExecute shows LoginActivity's progress dialog, doInBackground
 * calls UserService and stores the returned UserInfo on the activity, and onPostExecute closes the
 * dialog and then shows a failure toast, starts the gesture screen, or opens an account chooser.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.adapter.android.adage.service.UserService;
import mobi.welvoria.apps.android.adage.views.AccountDialogHelper;

final class LoginTask extends AsyncTask<Object, Integer, Void> {
	/**
	 * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it.
	 */
	boolean loginSuccess = false;
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Object... params) {
		// 根据是否自动登陆来设定
		String autoLogin = null;
		// An unchecked box leaves autoLogin null, so the service gets "true" or null, never
		// "false".
		if (activity.autoLogin) {
			autoLogin = "true";
		}
		activity.userInfo = UserService.getInstance().login(activity.userNameEdit.getText().toString(),
				activity.passwordEdit.getText().toString(), autoLogin);

		// 返回了用户信息即登录成功
		if (activity.userInfo != null) {
			loginSuccess = true;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		activity.progressDialog.dismiss();
		super.onPostExecute(result);
		if (!loginSuccess) {
			ToastUtil.makeText(activity, "登录失败！", Toast.LENGTH_SHORT)
					.show();
		} else {// 登陆成功,进入LocusActivity。
			// Both getOid() and getOname() must be non-null to go straight on; if either is null,
			// the chooser opens with a LoginAccountChosenListener bound to this task.
			if (activity.userInfo.getOid() != null
					&& activity.userInfo.getOname() != null) {
				activity.startLocusActivity();
			} else {
				AccountDialogHelper.getInstance().showAccountChooser(
						activity, new LoginAccountChosenListener(this));
			}

		}
	}

	// 显示正在进行身份验证
	@Override
	protected final void onPreExecute() {
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setTitle("登录");
		activity.progressDialog.setMessage("正在进行身份验证..");
		activity.progressDialog
				.setIndeterminate(true);
		activity.progressDialog.show();
		super.onPreExecute();
	}

}
