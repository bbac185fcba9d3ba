package mobi.welvoria.apps.android.adage.cdb.adapter;

/**
 * Posted through runOnUiThread so that notifyDataSetChanged runs on the UI thread.
 */
final class UploadRefreshRunnable implements Runnable {
    final UploadDocumentAdapter adapter;

    UploadRefreshRunnable(UploadDocumentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
