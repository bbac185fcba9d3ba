/*
 * Runs on its own thread after the exit dialog: finishes the activity again, sleeps 100 ms, then
 * ends the process with exit code 0.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class LocusExitRunnable implements Runnable {
	final LocusExitDialogListener owner;

	LocusExitRunnable(LocusExitDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			owner.activity.finish();
			Thread.sleep(100L);
		} catch (Exception e) {
		}

		System.exit(0);
	}
}
