package mobi.welvoria.apps.android.adage.cdb.adapter;

/**
 * Posted through runOnUiThread so that notifyDataSetChanged runs on the UI thread.
 */
final class FeedbackRefreshRunnable implements Runnable {

    final FeedbackAdapter adapter;

    FeedbackRefreshRunnable(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
