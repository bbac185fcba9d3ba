/*
 * Started after a pattern is saved: sleeps one second off the UI thread, then finishes
 * LocusSetActivity; an interrupted sleep still reaches finish().
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class LocusSetFinishRunnable implements Runnable {
	final LocusSetClickListener owner;

	LocusSetFinishRunnable(LocusSetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		//等待一秒后结束页面
		try {
			Thread.sleep(1000L);
		} catch (Exception e) {
		}

		owner.activity.finish();
	}
}
