/*
 * Checks a completed gesture pattern against the login screen's password view. A match shows a
 * success toast, releases the view, opens MainActivity and closes the login screen after a delay.
 * A mismatch shows an error toast and clears the drawn pattern so the user can draw again.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.Intent;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;
import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView.OnCompleteListener;

final class PasswordCompleteListener implements OnCompleteListener {
	final LocusLoginActivity activity;

	PasswordCompleteListener(final LocusLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String password) {
		if (activity.passwordView.verifyPassword(password)) {
			ToastUtil.makeText(activity, "手势密码登陆成功！", Toast.LENGTH_SHORT)
					.show();
			activity.releasePasswordView();
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			// Finishing goes through LoginFinishTask, so the login screen closes one second after
			// MainActivity was asked to start.
			new Thread(new LoginFinishTask(this)).start();
		} else {
			ToastUtil.makeText(activity, "手势密码输入错误,请重新输入", Toast.LENGTH_SHORT)
					.show();
			activity.passwordView.clearPassword();
		}
	}
}
