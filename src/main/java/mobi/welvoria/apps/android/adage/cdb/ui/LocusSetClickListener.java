/*
 * Handles the save and reset buttons of the gesture-password screen. Save stores the pending
 * pattern, releases the pattern view, opens MainActivity and finishes this screen one second later
 * on a background thread; reset clears both the drawn pattern and the one waiting to be saved.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.Intent;
import android.view.View;

import com.lanrelio.mobi.framework.locuspw.util.StringUtil;
import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.apps.android.adage.cdb.R;

final class LocusSetClickListener implements View.OnClickListener {
	final LocusSetActivity activity;

	LocusSetClickListener(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btnset:
			// 保存密码
			if (StringUtil.isNotEmpty(activity.pendingPassword)) {
				LocusPassWordView.resetPassWord(activity.pendingPassword);
				LocusSetActivity.showMessage(activity, "手势密码设置成功");
				activity.releasePasswordView();

				intent = new Intent(activity, MainActivity.class);
				// CLEAR_TOP closes any activities above an existing MainActivity in its task
				// instead of stacking another one on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);

				// 结束手势密码设置界面
				(new Thread(new LocusSetFinishRunnable(this))).start();
			} else {
				LocusSetActivity.showMessage(activity, "手势密码不能为空,请输入密码.");
			}
			break;
		case R.id.btnreset:
			// Clears the drawn pattern and the pattern waiting to be saved.
			activity.passwordView.clearPassword();
			activity.pendingPassword = null;
			break;
		default:
			break;
		}

	}
}
