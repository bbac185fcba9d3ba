/*
 * Main screen hosting the navigation fragment. onCreate publishes the activity in the static
 * instance field and registers a MainLayoutPreDrawListener on the decor view, passing it the
 * fragmentNav view. Back-key presses open an exit confirmation. logout removes an unsaved user,
 * closes this screen, and sets LoginActivity.exitRequested.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import java.util.Map;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.fragment.NavigationFragment;

public class MainActivity extends FragmentActivity {
	/**
	 * Static reference set in onCreate, so it points to the most recently created instance.
	 */
	public static MainActivity instance;
	boolean layoutReady = false;

	/** Marks the bottom bar as sized, so MainLayoutPreDrawListener stops resizing it. */
	static void onLayoutReady(MainActivity activity) {
		activity.layoutReady = true;
	}

	public final void logout() {
		UserInfo user = new UserInfo();
		user.resume();
		// The stored user is removed only when shouldSave is null. A kept user stays for
		// LoginActivity's saved-user checks on a later start.
		if (user.getShouldSave() == null) {
			user.remove();
		}
		finish();
		// LoginActivity reads this flag in onResume and exits the app.
		LoginActivity.exitRequested = true;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		final View fragmentNav = findViewById(R.id.fragmentNav);
		getWindow().getDecorView().getViewTreeObserver()
				.addOnPreDrawListener(new MainLayoutPreDrawListener(this, fragmentNav));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final Map<String, Boolean> navStates = NavigationFragment.navStates;
		// The back key opens the exit confirmation and returns true. Every other key returns
		// false, so this method does not handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (navStates.get("nav_1") || navStates.get("nav_2") || navStates.get("nav_3") || navStates.get("nav_4")) {
				(new AlertDialog.Builder(this))
						.setTitle("提示")
						.setMessage("您要退出程序吗?")
						.setPositiveButton("确定", new MainOkDialogListener(this))
						.setNegativeButton("取消", new MainCancelDialogListener(this))
						.create().show();
			} else {
				(new AlertDialog.Builder(this))
						.setTitle("提示")
						.setMessage("您要退出程序吗?")
						.setPositiveButton("确定", new MainOkDialogListener(this))
						.setNegativeButton("取消", new MainCancelDialogListener(this))
						.create().show();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Logged at error level each time state is saved.
		Log.e("mainactivity", "onSaveInstanceState");
	}

}
