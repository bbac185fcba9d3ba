/*
 * Sleeps 100 ms on its own thread, then ends the whole process with System.exit; a failed sleep
 * still exits.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class LoginExitRunnable implements Runnable {
	final LoginActivity activity;

	LoginExitRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(100L);
		} catch (Exception e) {
		}
		System.exit(0);
	}
}
