/*
 * Sleeps about one second off the UI thread, ignoring any interruption, and then finishes the
 * pattern-login activity after the max-tries hand-off.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class LocusMaxTryRunnable implements Runnable {

    final LocusMaxTryListener outer;

    LocusMaxTryRunnable(LocusMaxTryListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
        } catch (Exception e) {
        }
        outer.activity.finish();
    }
}
