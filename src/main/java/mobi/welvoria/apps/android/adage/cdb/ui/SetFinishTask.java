/*
 * Closes the gesture-set screen from a background thread after a one-second sleep; an interrupted
 * sleep is ignored and the screen still closes.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class SetFinishTask implements Runnable {
	final LocusSetActivity activity;

	SetFinishTask(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		activity.finish();
	}
}
