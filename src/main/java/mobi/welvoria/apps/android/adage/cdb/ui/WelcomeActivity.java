package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.support.MessageDispatcher;

/**
 * Welcome 页面类
 *
 */
public class WelcomeActivity extends Activity {

	/** 菜单键弹出的对话框 */
	private AlertDialog menuDialog = null;
	private Handler handler;
	private Runnable jumpRunnable = new WelcomeUpdateRunnable(this);

	// 在UI线程上执行后续操作
	static void startLoginTransition(WelcomeActivity activity) {
		// Lets code off the main thread hand the next step to LoginTransitionRunnable on the UI
		// thread.
		activity.runOnUiThread(new LoginTransitionRunnable(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// Created on the main thread, so jumpRunnable runs on the UI thread after the 2000 ms
		// delay.
		handler = new Handler();
		// 初始化session
		SessionManager.getInstance().init(this,  MessageDispatcher.getInstance().getCallback(), "0", "0");
		// 2秒后执行
		handler.postDelayed(jumpRunnable, 2 * 1000);
	}

	@Override
	protected void onDestroy() {
		// A splash closed before the delay ends starts no update check.
		handler.removeCallbacks(jumpRunnable);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// Cancels the pending jump before showing the dialog. The menu key is consumed whether
			// or not the dialog is shown.
			if (menuDialog != null && !menuDialog.isShowing()) {
				handler.removeCallbacks(jumpRunnable);
				menuDialog.show();
			}
			consumed = true;
			break;
		default:
			consumed = super.onKeyDown(keyCode, event);
			break;
		}

		return consumed;
	}
}
