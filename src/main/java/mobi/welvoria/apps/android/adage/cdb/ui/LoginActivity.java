/*
 * Account login screen. onCreate prefills the user name from the session and wires the auto-login
 * toggle and the login button. If a saved user has a uid and a token, it either jumps to a gesture
 * screen or asks for an account. startLocusActivity picks gesture login or gesture setup depending
 * on whether a gesture password is stored. The static exitRequested flag, set by
 * MainActivity.logout, makes onResume exit the app.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.views.AccountDialogHelper;

public class LoginActivity extends Activity {
	/**
	 * Static so that MainActivity can request an exit, which this activity carries out in its next
	 * onResume.
	 */
	public static boolean exitRequested = false;
	EditText userNameEdit;
	EditText passwordEdit;
	ImageView autoLoginCheck;
	private LinearLayout autoLoginLayout;
	private Button loginButton;
	ProgressDialog progressDialog;
	boolean autoLogin;
	UserInfo userInfo;
	private View.OnClickListener autoLoginClickListener;
	private View.OnClickListener loginClickListener;

	public LoginActivity() {
		// Defaults to true, matching the checked drawable that onCreate sets.
		autoLogin = true;
		autoLoginClickListener = new LoginCheckboxClickListener(this);
		loginClickListener = new LoginSubmitClickListener(this);
	}

	final void startLocusActivity() {
		Intent intent;
		// A stored gesture password (getPassword non-null) leads to LocusLoginActivity; no stored
		// password leads to LocusSetActivity.
		if (LocusPassWordView.getPassword() != null) {
			intent = new Intent(this, LocusLoginActivity.class);
		} else {
			intent = new Intent(this, LocusSetActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}

	public final void exitApp() {
		// The activity finishes first, and LoginExitRunnable then runs on its own thread.
		finish();
		(new Thread(new LoginExitRunnable(this))).start();
	}

	@Override
	public void onBackPressed() {
		(new AlertDialog.Builder(this))
				.setTitle("提示")
				.setMessage("您要退出程序吗?")
				.setPositiveButton("确定", new LoginOkDialogListener(this))
				.setNegativeButton("取消", new LoginCancelDialogListener(this))
				.create().show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userNameEdit = (EditText) findViewById(R.id.editUserName4Login);
		passwordEdit = (EditText) findViewById(R.id.editPassword4Login);
		autoLoginCheck = (ImageView) findViewById(R.id.imgCheckAutoLogin4Login);
		autoLoginCheck.setBackgroundResource(R.drawable.ic_checkbox_true);
		loginButton = (Button) findViewById(R.id.btnLogin4Login);
		autoLoginLayout = (LinearLayout) findViewById(R.id.llayoutAutoLogin4Login);
		progressDialog = new ProgressDialog(this);
		SessionManager.getInstance();
		UserInfo info = SessionManager.getCurrentUser();
		if (info != null) {
			if (info.getUname() != null) {
				userNameEdit.setText(info.getUname());
			}
		}
		autoLoginLayout.setOnClickListener(autoLoginClickListener);
		loginButton.setOnClickListener(loginClickListener);
		UserInfo user = new UserInfo();
		user.resume();
		// uid, token, oid, oname and shouldSave all present go straight to the gesture screen. uid
		// and token with oid or oname missing open the account chooser. Any other combination
		// leaves the login form showing.
		if (user.getUid() != null && user.getToken() != null) {
			if (user.getOid() != null && user.getOname() != null) {
				if (user.getShouldSave() != null) {
					startLocusActivity();
				}
			} else {
				AccountDialogHelper.getInstance().showAccountChooser(
						LoginActivity.this, new SavedAccountChosenListener(this));
			}
		}
	}

	@Override
	protected void onPause() {
		// Any visible progress dialog is dismissed whenever the screen pauses.
		progressDialog.dismiss();

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (exitRequested) {
			exitApp();
		}
	}
}
