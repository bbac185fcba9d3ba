/*
 * Gesture-password login screen. onCreate shows the current session's user and account names. It
 * then attaches listener classes to the LocusPassWordView for completed input and for reaching the
 * maximum number of tries, and to the forget button. Back opens an exit confirmation instead of
 * leaving, and finish also finishes and drops the password view.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.apps.android.adage.cdb.R;

public class LocusLoginActivity extends Activity {
	LocusPassWordView passwordView;
	private TextView userNameView;
	private TextView accountNameView;
	View.OnClickListener forgetClickListener = new LocusLoginResetListener(this);

	/**
	 * A second call finds the field null and does nothing.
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
		(new AlertDialog.Builder(this))
				.setTitle("提示")
				.setMessage("您确定要退出应用程序吗?")
				.setPositiveButton("确定", new LocusLoginExitListener(this))
				.setNegativeButton("取消", new LocusLoginCancelListener(this))
				.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locuslogin);
		userNameView = (TextView) findViewById(R.id.txtname);
		accountNameView = (TextView) findViewById(R.id.txtoname);
		// The result of getInstance is unused; the call runs before the static getCurrentUser
		// read.
		SessionManager.getInstance();
		UserInfo info = SessionManager.getCurrentUser();
		// Without a current user, both labels keep the layout's text.
		if (info != null) {
			userNameView.setText("用户:" + info.getUname());
			accountNameView.setText("帐户:" + info.getOname());
		}
		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		passwordView.setOnMaxTryListener(new LocusMaxTryListener(this));
		passwordView
				.setOnCompleteListener(new PasswordCompleteListener(this));
		((TextView) findViewById(R.id.btnforget))
				.setOnClickListener(forgetClickListener);
	}

	/**
	 * onStart and onStop only delegate to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
