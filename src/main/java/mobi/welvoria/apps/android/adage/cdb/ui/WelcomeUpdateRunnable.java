/*
 * Starts the update check on a new thread, so checkUpdate runs away from the calling thread.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

final class WelcomeUpdateRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeUpdateRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        (new Thread(new UpdateCheckRunnable(this))).start();
    }
}
