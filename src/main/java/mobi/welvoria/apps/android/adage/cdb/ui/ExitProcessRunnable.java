/*
 * Ends the whole process from a background thread: it sleeps about 100 ms, ignores any
 * interruption, then calls System.exit(0).
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class ExitProcessRunnable implements Runnable {

    final LocusLoginExitListener outer;

    ExitProcessRunnable(LocusLoginExitListener outer) {
        this.outer = outer;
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
