/*
 * Base for Robolectric tests that drive the whole app. Before each test it starts a BackendServer,
 * points ApiSession at it and shortens the upload services' timing; after each test it destroys
 * the services it created and stops the server. startApp runs the splash and waits for the next
 * started intent, nextActivity creates any services bound so far before launching that intent, and
 * login and startLoggedIn build on these. Work on the main thread moves only when a helper idles
 * the main looper.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.ServiceConnection;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;
import mobi.welvoria.apps.android.adage.cdb.adapter.FragmentListPagerAdapter;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.WelcomeActivity;

/**
 * Runs the app from its launcher activity against the backend stand-in, doing what Android would
 * do around it: launching the activities the app starts and creating the services it binds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer server;
	private final List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

	@Before
	public void startServer() throws Exception {
		server = new BackendServer();
		// This is a static field, so the value reaches every ApiSession use in the app and is
		// reassigned for each test's new server.
		ApiSession.baseUrl = server.baseUrl();
		// These statics cut the upload services' interval and timeouts to 50 ms, so their work
		// finishes well inside waitFor's 10 s limit.
		UploadServiceSign.UPLOAD_INTERVAL_MS = 50;
		UploadServiceFeedback.timeoutMillis = 50;
		UploadServiceDoc.timeoutMillis = 50;
	}

	@After
	public void stopAll() {
		for (ServiceController<? extends Service> service : services) {
			service.destroy();
		}
		server.stop();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher intent, through the splash and its update check, to the next screen. */
	protected Activity startApp() {
		splash();
		return nextActivity();
	}

	/** The launcher intent and the splash's delay, which starts the update check. */
	protected static WelcomeActivity splash() {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
		// Advances the paused main looper's clock by two seconds, running every task posted with a
		// delay inside that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return splash;
	}

	/** The root view of a page of the main screen: 0 feedback, 1 sign, 2 documents, 3 settings. */
	protected static View page(MainActivity main, int index) {
		int[] icons = { R.id.img_nav1, R.id.img_nav2, R.id.img_nav3, R.id.img_nav4 };
		main.findViewById(icons[index]).performClick();
		ViewPager pager = (ViewPager) main.findViewById(R.id.frameLayoutContainer);
		return ((FragmentListPagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	/** The dialog that shows last, once it shows. */
	protected static AlertDialog dialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the app's threads and main looper until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) {
		// Sets a deadline of 10 s of wall time. Each round checks the condition, sleeps 10 ms for
		// background threads and idles the main looper; a condition that is true on the first call
		// returns at once.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					// fail throws AssertionError, which is an Error, so it passes the catch below
					// unchanged. Only exceptions from the condition or the sleep are wrapped.
					fail("timed out waiting");
				}
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Launches the activity the app started last, once it has started one. */
	protected Activity nextActivity() {
		// A one-element array is used because the lambda may only capture an effectively final
		// variable. getNextStartedActivity also removes the intent it returns, so each call
		// consumes one start.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		createBoundServices();
		return launch(next[0]);
	}

	@SuppressWarnings("unchecked")
	protected static Activity launch(Intent intent) {
		try {
			// The intent must name an explicit component. The class named there is built and taken
			// through create, start and resume by setup.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Android creates a service when the app binds it; so does this, once per bind. */
	private void createBoundServices() {
		for (ServiceConnection connection : shadowOf(app()).getBoundServiceConnections()) {
			String name = connection.getClass().getSimpleName();
			// Picks the service type from the connection class's simple name. A name starting with
			// Sign gives UploadServiceSign and one starting with Feedback gives
			// UploadServiceFeedback; anything else, including an anonymous class whose simple name
			// is empty, gives UploadServiceDoc.
			Class<? extends Service> type = name.startsWith("Sign") ? UploadServiceSign.class
					: name.startsWith("Feedback") ? UploadServiceFeedback.class : UploadServiceDoc.class;
			// A type that was already created is skipped, so repeated nextActivity calls create
			// each service once per test, not once per bind. create runs onCreate only.
			if (services.stream().noneMatch(s -> s.get().getClass() == type)) {
				services.add(Robolectric.buildService(type).create());
			}
		}
	}

	/** Password login with the stand-in's user, choosing the first account: the gesture screen. */
	protected Activity login(Activity loginScreen, String user, String pwd) {
		((EditText) loginScreen.findViewById(R.id.editUserName4Login)).setText(user);
		((EditText) loginScreen.findViewById(R.id.editPassword4Login)).setText(pwd);
		loginScreen.findViewById(R.id.btnLogin4Login).performClick();
		shadowOf(accountChooser()).clickOnItem(0);
		return nextActivity();
	}

	/** The account chooser, once it shows. */
	protected static AlertDialog accountChooser() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** From the start through login and gesture set-up to the main screen. */
	protected MainActivity startLoggedIn() {
		Activity setScreen = login(startApp(), "app_test", "123456");
		draw((LocusPassWordView) setScreen.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
		setScreen.findViewById(R.id.btnset).performClick();
		return (MainActivity) nextActivity();
	}

	/** Strokes the gesture grid through the given points. */
	protected static void draw(LocusPassWordView view, int... points) {
		// Each cell is a third of the shorter side and the grid is centred. For a 900×1200 view
		// the cell is 300, left is 0 and top is 150, so point 5 (column 2, row 1) lands at x 750,
		// y 600.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - cell * 3) / 2;
		float top = (view.getHeight() - cell * 3) / 2;
		for (int i = 0; i < points.length; i++) {
			// The first point is a DOWN, the last an UP and the rest MOVEs. A single point sends
			// only a DOWN.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float x = left + cell * (points[i] % 3) + cell / 2;
			float y = top + cell * (points[i] / 3) + cell / 2;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	/** Presses a dialog's button; the dialog handles the press on the main looper. */
	protected static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands what a finished activity returns back to the screen that started it. */
	protected static void returnResult(Activity caller, Activity finished) {
		// receiveResult finds the request code by matching the intent the caller started, so
		// finished must have been launched with that same intent.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	/** Answers, as the other app would, the activity that the caller started for a result. */
	protected static Intent answer(Activity caller, Intent result) {
		// Consumes the next started intent and replies RESULT_OK with result. The started intent
		// is returned so the test can check what was requested.
		Intent started = shadowOf(app()).getNextStartedActivity();
		shadowOf(caller).receiveResult(started, Activity.RESULT_OK, result);
		return started;
	}

	/** The device's network: Wi-Fi, mobile, or none. */
	protected static void network(Integer type) {
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// null removes the active network. Otherwise type is a ConnectivityManager type such as
		// TYPE_WIFI, reported as available and connected.
		shadowOf(manager).setActiveNetworkInfo(type == null ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	protected static boolean showedToast(String text) {
		// Idles first, so toasts that other threads posted to the main looper are shown before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.showedToast(text);
	}
}
