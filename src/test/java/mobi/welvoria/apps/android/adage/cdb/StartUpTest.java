/*
 * Walks the path from start-up to the main screen. This covers the update check and service
 * binding at splash, password login with its checks and the server's refusal, and the account
 * chooser and auto-login box. It also covers setting and entering a gesture password, the main
 * screen's pager, and the exit prompts. State crosses screens through SessionManager's current
 * user and the static LocusPassWordView password, and the logout paths assert both are cleared.
 * Screens are reached by clicking through from startApp() or by launching an Intent once
 * startLoggedIn() has saved a session.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.apps.android.adage.cdb.ui.LocusLoginActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.LocusSetActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.LoginActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;

/** Start-up, password login, account choice, gesture password and the main screen. */
public class StartUpTest extends AppTestBase {

	@Test
	public void splashChecksForUpdateOpensLoginAndBindsTheUploadServices() {
		Activity front = startApp();
		assertTrue(front instanceof LoginActivity);
		assertTrue(showedToast("当前已是最新版本"));
		// The count is exact, so binding one more service at start-up, or binding one twice, fails
		// here.
		assertEquals(3, shadowOf(app()).getBoundServiceConnections().size());
	}

	@Test
	public void loginAsksForNameAndPasswordAndReportsARefusal() {
		Activity login = startApp();
		// The name is checked before the password, so an empty form reports only the missing name.
		login.findViewById(R.id.btnLogin4Login).performClick();
		assertTrue(showedToast("请输入用户名！"));
		((android.widget.EditText) login.findViewById(R.id.editUserName4Login)).setText("app_test");
		login.findViewById(R.id.btnLogin4Login).performClick();
		assertTrue(showedToast("请输入密码！"));
		((android.widget.EditText) login.findViewById(R.id.editPassword4Login)).setText("wrong");
		login.findViewById(R.id.btnLogin4Login).performClick();
		// A wrong password gives two toasts, a general failure and the server's reason, and no
		// user is saved.
		waitFor(() -> showedToast("登录失败！"));
		assertTrue(showedToast("用户名或密码错误"));
		assertNull(SessionManager.getCurrentUser());
	}

	@Test
	public void goodLoginStoresTheChosenAccountAndOpensGestureSetUp() {
		Activity login = startApp();
		((android.widget.EditText) login.findViewById(R.id.editUserName4Login)).setText("app_test");
		((android.widget.EditText) login.findViewById(R.id.editPassword4Login)).setText("123456");
		login.findViewById(R.id.btnLogin4Login).performClick();
		AlertDialog chooser = accountChooser();
		// Item 1 of the chooser is demoAccount; choosing it is what stores that account's oid and
		// name on the user.
		assertEquals("demoAccount", shadowOf(chooser).getItems()[1].toString());
		shadowOf(chooser).clickOnItem(1);
		assertTrue(nextActivity() instanceof LocusSetActivity);
		UserInfo user = SessionManager.getCurrentUser();
		assertEquals("4426", user.getUid());
		assertEquals("A000000000000000", user.getOid());
		assertEquals("demoAccount", user.getOname());
		// Stored as the string "true" because the auto-login box starts ticked; the next test's
		// first click unticks it.
		assertEquals("true", user.getShouldSave());
	}

	@Test
	public void autoLoginBoxTogglesItsArtAndWhatIsStored() {
		Activity login = startApp();
		ImageView box = (ImageView) login.findViewById(R.id.imgCheckAutoLogin4Login);
		login.findViewById(R.id.llayoutAutoLogin4Login).performClick();
		assertEquals(R.drawable.ic_checkbox_false, shadowOf(box.getBackground()).getCreatedFromResId());
		login(login, "app_test", "123456");
		// With the box unticked, shouldSave is left null rather than set to "false".
		assertNull(SessionManager.getCurrentUser().getShouldSave());
		login.findViewById(R.id.llayoutAutoLogin4Login).performClick();
		assertEquals(R.drawable.ic_checkbox_true, shadowOf(box.getBackground()).getCreatedFromResId());
	}

	@Test
	public void gestureSetUpNeedsAPatternAndResetClearsTheDrawing() {
		LocusSetActivity set = (LocusSetActivity) login(startApp(), "app_test", "123456");
		set.findViewById(R.id.btnset).performClick();
		assertTrue(showedToast("手势密码不能为空,请输入密码."));
		LocusPassWordView grid = (LocusPassWordView) set.findViewById(R.id.mLocusPassWordView);
		draw(grid, 0, 4, 8);
		// Reset wipes the drawn pattern, so the set button is refused again. The toast reset makes
		// sure the check sees the new refusal.
		set.findViewById(R.id.btnreset).performClick();
		ShadowToast.reset();
		set.findViewById(R.id.btnset).performClick();
		assertTrue(showedToast("手势密码不能为空,请输入密码."));
		draw(grid, 2, 4, 6);
		set.findViewById(R.id.btnset).performClick();
		// The pattern is kept as the touched cell indices in drawing order, joined by commas.
		assertEquals("2,4,6", LocusPassWordView.getPassword());
		assertTrue(nextActivity() instanceof MainActivity);
	}

	@Test
	public void savedSessionGoesStraightToGestureLoginWhereTheRightPatternOpensMain() {
		startLoggedIn();
		LoginActivity login = (LoginActivity) launch(new Intent(app(), LoginActivity.class));
		// A saved session makes the login screen forward to gesture login, and the login screen
		// itself stays unfinished, as the last assertion checks.
		LocusLoginActivity gesture = (LocusLoginActivity) nextActivity();
		LocusPassWordView grid = (LocusPassWordView) gesture.findViewById(R.id.mLocusPassWordView);
		// 0,1,2 is a prefix of the accepted 0,1,2,5 and is still refused, so the match is exact.
		draw(grid, 0, 1, 2);
		assertTrue(showedToast("手势密码输入错误,请重新输入"));
		draw(grid, 0, 1, 2, 5);
		assertTrue(showedToast("手势密码登陆成功！"));
		assertTrue(nextActivity() instanceof MainActivity);
		assertFalse(login.isFinishing());
	}

	@Test
	public void tooManyWrongPatternsClearTheUserAndReturnToPasswordLogin() {
		startLoggedIn();
		LocusLoginActivity gesture = (LocusLoginActivity) launch(new Intent(app(), LocusLoginActivity.class));
		LocusPassWordView grid = (LocusPassWordView) gesture.findViewById(R.id.mLocusPassWordView);
		// Five wrong patterns use up the attempts, which clears both the user and the pattern and
		// returns to password login.
		for (int i = 0; i < 5; i++) {
			draw(grid, 3, 4);
		}
		assertTrue(nextActivity() instanceof LoginActivity);
		assertNull(SessionManager.getCurrentUser());
		assertNull(LocusPassWordView.getPassword());
	}

	@Test
	public void forgetClearsTheUserAndPatternWithoutAToast() {
		startLoggedIn();
		LocusLoginActivity gesture = (LocusLoginActivity) launch(new Intent(app(), LocusLoginActivity.class));
		gesture.findViewById(R.id.btnforget).performClick();
		assertTrue(nextActivity() instanceof LoginActivity);
		assertNull(SessionManager.getCurrentUser());
		assertNull(LocusPassWordView.getPassword());
		// The forget path leads to the same cleared state as too many attempts but shows no
		// attempts toast.
		assertFalse(showedToast("密码输入超过最大尝试次数，请输入账号密码后重新设置"));
	}

	@Test
	public void bottomBarAndSwipesSwitchPagesWithOnlyTheSelectedIconLit() {
		MainActivity main = startLoggedIn();
		ViewPager pager = (ViewPager) main.findViewById(R.id.frameLayoutContainer);
		int[] icons = { R.id.img_nav1, R.id.img_nav2, R.id.img_nav3, R.id.img_nav4 };
		// The third nav icon selects pager index 2.
		main.findViewById(R.id.img_nav3).performClick();
		assertEquals(2, pager.getCurrentItem());
		// Moving the pager to 1 by code, as a swipe would, must light only the second icon and
		// turn the others off.
		pager.setCurrentItem(1);
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 1, main.findViewById(icons[i]).isSelected());
		}
	}

	@Test
	public void leavingTheMainLoginAndGestureScreensAsksFirst() {
		MainActivity main = startLoggedIn();
		// Back on the main screen asks first, and choosing the negative button keeps it open.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您要退出程序吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		for (Class<? extends Activity> screen : java.util.Arrays.asList(LoginActivity.class, LocusLoginActivity.class, LocusSetActivity.class)) {
			Activity activity = launch(new Intent(app(), screen));
			// Cleared so the dialog checked next is the one this screen opened, not the previous
			// screen's.
			ShadowAlertDialog.reset();
			activity.onBackPressed();
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void anExpiredSessionLogsTheUserOut() {
		MainActivity main = startLoggedIn();
		// With its token unknown to the server, the next API call, here the shipment query, is
		// answered as an expired session.
		server.tokens.clear();
		main.findViewById(R.id.img_nav2).performClick();
		((android.widget.EditText) main.findViewById(R.id.editTxtFg2SearchKey)).setText("SN20150001");
		main.findViewById(R.id.imgFg2Refresh).performClick();
		assertTrue(nextActivity() instanceof LoginActivity);
		assertTrue(showedToast("登录已失效，请重新登录"));
		assertNull(LocusPassWordView.getPassword());
		// The anonymous subclass calls resume() in its initializer to reload the stored user. A
		// null oid shows the stored copy was removed, not only the session's.
		assertNull(new UserInfo() {{ resume(); }}.getOid());
	}
}
