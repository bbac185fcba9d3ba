/*
 * Waits about one second on a background thread, ignoring any interruption, and then finishes the
 * pattern-login activity that opened the account login screen.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class LocusLoginResetRunnable implements Runnable {

    final LocusLoginResetListener outer;

    LocusLoginResetRunnable(LocusLoginResetListener outer) {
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
