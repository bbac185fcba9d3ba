/*
 * Covers the version check at splash and from the settings page, answered by the test server's
 * release JSON, which offer() fills. Whether the offer dialog has a Later button depends on the
 * forced flag. Each way the check can fail maps to its own toast and still lets the app go on.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.apps.android.adage.cdb.ui.LoginActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.WelcomeActivity;

/** The update check at start-up and from Settings, and the app update. */
public class UpdateTest extends AppTestBase {

	/**
	 * forced "1" removes the Later button and makes backing out close the app; versionname is the
	 * text shown in the dialog.
	 */
	private void offer(String version, String forced) {
		server.release.addProperty("version", version);
		server.release.addProperty("versionname", "2.0");
		server.release.addProperty("forced", forced);
	}

	@Test
	public void aNewReleaseIsOfferedAndLaterGoesOnToLogin() {
		// With forced "0", Later is the negative button and leads on to login.
		offer("2", "0");
		splash();
		AlertDialog offerDialog = dialog();
		assertEquals("发现新版本", shadowOf(offerDialog).getTitle().toString());
		assertTrue(shadowOf(offerDialog).getMessage().toString().contains("版本号 2.0"));
		assertTrue(shadowOf(offerDialog).getMessage().toString().contains("修复已知问题"));
		press(offerDialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(nextActivity() instanceof LoginActivity);
	}

	@Test
	public void aForcedReleaseHasNoLaterAndBackingOutCloses() {
		// Even version 0 is offered when forced is "1".
		offer("0", "1");
		WelcomeActivity welcome = splash();
		AlertDialog offerDialog = dialog();
		// 8 is View.GONE, so the Later button is hidden, not just disabled.
		assertEquals(8, offerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		offerDialog.cancel();
		// The cancel is handled through the main looper, which must run before the splash is seen
		// finishing with no next screen.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(welcome.isFinishing());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void updateNowDownloadsTheReleaseAndHandsItToTheInstaller() throws Exception {
		offer("2", "1");
		splash();
		// The neutral button starts the download, which runs in the background, so the install
		// Intent is waited for.
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		// The package is written to an adage directory under external storage, and its path is
		// what the installer Intent carries.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "adage"), apk.getParentFile());
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("placeholder release package"));
	}

	@Test
	public void eachFailedCheckIsReportedAndLoginStillOpens() {
		// A version that is a JSON object instead of a value is reported as a parse error.
		server.release.add("version", new JsonObject());
		startApp();
		assertTrue(showedToast("数据解析错误"));
		ShadowToast.reset();
		// The static baseUrl stays changed for the rest of this test. Each startApp() repeats the
		// check against the current address and server state.
		ApiSession.baseUrl = server.baseUrl() + "/download/x";
		startApp();
		assertTrue(showedToast("数据解析错误"));
		ApiSession.baseUrl = server.baseUrl() + "/x";
		startApp();
		assertTrue(showedToast("登录已失效，请重新登录"));
		server.stop();
		startApp();
		assertTrue(showedToast("请求错误"));
		// With no network the check is not attempted and the no-connection toast shows instead.
		network(null);
		startApp();
		assertTrue(showedToast("无网络连接"));
	}

	@Test
	public void settingsChecksTooAndOffersTheRelease() {
		MainActivity main = startLoggedIn();
		offer("2", "0");
		// Cleared so the dialog checked below is the one opened from Settings.
		ShadowAlertDialog.reset();
		// The settings page is the main screen's page at index 3.
		page(main, 3).findViewById(R.id.btnCheckVersion).performClick();
		assertTrue(showedToast("正在检查更新"));
		assertEquals("发现新版本", shadowOf(dialog()).getTitle().toString());
	}
}
