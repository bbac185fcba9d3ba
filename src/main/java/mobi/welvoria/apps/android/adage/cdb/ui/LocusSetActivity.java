/*
 * Gesture-password setup screen. It shows the session's user and account names, sets a completion
 * listener on the LocusPassWordView, and attaches one click listener shared by the set and reset
 * buttons. Back depends on the "setting" intent extra. With the extra, it releases the password
 * view and runs SetFinishTask on a new thread; without it, it asks whether to quit the app.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;
import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.apps.android.adage.cdb.R;

public class LocusSetActivity extends Activity {
	LocusPassWordView passwordView;
	private TextView userNameView;
	private TextView accountNameView;
	/**
	 * Package-private and not touched in this class, so collaborators in this package that are
	 * given the activity can read and write it.
	 */
	String pendingPassword;

	/**
	 * Static helper that shows a short toast on the given activity.
	 */
	static void showMessage(LocusSetActivity activity, String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Null-guarded, so a second call does nothing, for example from finish after onBackPressed has
	 * already released the view.
	 */
	public final void releasePasswordView() {
		if (passwordView != null) {
			passwordView.finish();
			passwordView = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
		releasePasswordView();
	}

	@Override
	public void onBackPressed() {
		String setting = getIntent().getStringExtra("setting");
		// A non-null "setting" extra selects the release-and-finish path; a missing extra falls
		// through to the quit dialog.
		if (setting != null) {
			releasePasswordView();
			(new Thread(new SetFinishTask(this))).start();
		} else {
			(new AlertDialog.Builder(this))
					.setTitle("提示")
					.setMessage("您确定要退出应用程序吗?")
					.setPositiveButton("确定", new LocusExitDialogListener(this))
					.setNegativeButton("取消",
							new LocusCancelDialogListener(this)).create()
					.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locusset);
		userNameView = (TextView) findViewById(R.id.txtname);
		accountNameView = (TextView) findViewById(R.id.txtoname);
		SessionManager.getInstance();
		UserInfo info = SessionManager.getCurrentUser();
		if (info != null) {
			userNameView.setText("用户:" + info.getUname());
			accountNameView.setText("帐户:" + info.getOname());
		}
		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		passwordView
				.setOnCompleteListener(new LocusPasswordCompleteListener(this));
		// One instance serves both buttons, and onClick receives the clicked view.
		LocusSetClickListener clickListener = new LocusSetClickListener(this);
		((TextView) findViewById(R.id.btnset))
				.setOnClickListener(clickListener);
		((TextView) findViewById(R.id.btnreset))
				.setOnClickListener(clickListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
