/*
 * Closes the gesture login screen from a background thread, one second after a successful login
 * has started the main screen.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class LoginFinishTask implements Runnable {
	final PasswordCompleteListener parent;

	LoginFinishTask(final PasswordCompleteListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		parent.activity.finish();
	}
}
