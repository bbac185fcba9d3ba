/*
 * Checks the settings page, index 3 of the main screen: the user and version lines, changing
 * account, logging out, resetting the gesture, the wifi switch, and the opinion form sent to the
 * test server. Each test starts from a logged-in main screen. It reads the stored session, gesture
 * and wifi settings directly.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import org.junit.Test;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.util.AppUtils;
import mobi.welvoria.apps.android.adage.cdb.ui.LocusSetActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.LoginActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;

/** The settings page as the main screen shows it. */
public class SettingsTest extends AppTestBase {

	@Test
	public void showsUserAccountAndVersionAndChangesTheAccount() {
		MainActivity main = startLoggedIn();
		android.view.View settings = page(main, 3);
		assertEquals("当前用户:app_test", ((TextView) settings.findViewById(R.id.txtUserName)).getText().toString());
		assertEquals("使用帐户:华东分公司", ((TextView) settings.findViewById(R.id.txtUserPlatform)).getText().toString());
		assertEquals("当前版本:1.0", ((TextView) settings.findViewById(R.id.txtVN)).getText().toString());
		settings.findViewById(R.id.btnChangeAccount).performClick();
		// Item 1 of the account chooser switches the session's current user, so both the label and
		// the user's oid change.
		shadowOf(accountChooser()).clickOnItem(1);
		assertEquals("使用帐户:demoAccount", ((TextView) settings.findViewById(R.id.txtUserPlatform)).getText().toString());
		assertEquals("A000000000000000", SessionManager.getCurrentUser().getOid());
	}

	@Test
	public void logOutAsksThenClearsUserAndPattern() {
		MainActivity main = startLoggedIn();
		page(main, 3).findViewById(R.id.btnLogOut).performClick();
		// Confirming opens the login screen and clears both the gesture password and the session
		// user.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(nextActivity() instanceof LoginActivity);
		assertNull(LocusPassWordView.getPassword());
		assertNull(SessionManager.getCurrentUser());
	}

	@Test
	public void resetGestureOpensSetUpWhoseBackJustCloses() {
		MainActivity main = startLoggedIn();
		// The gesture password is cleared as soon as reset is pressed, before the set-up screen
		// acts.
		page(main, 3).findViewById(R.id.btnRestPW).performClick();
		assertNull(LocusPassWordView.getPassword());
		Activity set = nextActivity();
		assertTrue(set instanceof LocusSetActivity);
		set.onBackPressed();
		// Back only finishes the set-up screen, and the test polls until it is finishing.
		waitFor(set::isFinishing);
	}

	@Test
	public void wifiSwitchFlipsTheSettingAndItsArt() {
		MainActivity main = startLoggedIn();
		ImageView wifi = (ImageView) page(main, 3).findViewById(R.id.imgWIFI);
		assertEquals(R.drawable.icon_gesture_pw_on, shadowOf(wifi.getBackground()).getCreatedFromResId());
		// The starting value is kept so the test can check that the second click restores it.
		boolean onWifiOnly = AppUtils.isWifiAllowed();
		// One click stores "false", shows the off art and makes isWifiAllowed true; a second click
		// goes back to the start.
		wifi.performClick();
		assertEquals("false", AppUtils.getWifiSetting());
		assertEquals(R.drawable.icon_gesture_pw_off, shadowOf(wifi.getBackground()).getCreatedFromResId());
		assertTrue(AppUtils.isWifiAllowed());
		wifi.performClick();
		assertEquals(onWifiOnly, AppUtils.isWifiAllowed());
	}

	@Test
	public void opinionNeedsPhoneAndShortTextThenReachesTheServer() {
		MainActivity main = startLoggedIn();
		android.view.View settings = page(main, 3);
		EditText phone = (EditText) settings.findViewById(R.id.txtPhone);
		EditText text = (EditText) settings.findViewById(R.id.txtAdvise);
		// The checks run in order: the phone first, then the text, then the text's length.
		settings.findViewById(R.id.btnSubmitAdvise).performClick();
		assertTrue(showedToast("请填写手机号"));
		phone.setText("13800138000");
		settings.findViewById(R.id.btnSubmitAdvise).performClick();
		assertTrue(showedToast("请填写反馈意见"));
		// Builds 201 copies of one character, one over the 200 limit. new char[201] is all '\0',
		// and replace turns each into that character.
		text.setText(new String(new char[201]).replace('\0', '字'));
		settings.findViewById(R.id.btnSubmitAdvise).performClick();
		assertTrue(showedToast("意见不能超过200字符"));
		text.setText("签收页面希望增加拍照");
		settings.findViewById(R.id.btnSubmitAdvise).performClick();
		// The thanks toast follows the server's reply, so the test polls. The phone field is then
		// cleared, and the server holds the opinion, the phone and a non-empty otime.
		waitFor(() -> showedToast("感谢您的意见"));
		assertEquals("", phone.getText().toString());
		assertEquals("签收页面希望增加拍照", server.opinions.get(0).get("opinion"));
		assertEquals("13800138000", server.opinions.get(0).get("phone"));
		assertFalse(server.opinions.get(0).get("otime").isEmpty());
	}
}
