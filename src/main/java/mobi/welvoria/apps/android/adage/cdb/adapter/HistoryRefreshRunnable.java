package mobi.welvoria.apps.android.adage.cdb.adapter;

/**
 * Posted through runOnUiThread so that notifyDataSetChanged runs on the UI thread.
 */
final class HistoryRefreshRunnable implements Runnable{

	final HistoryDocumentAdapter adapter;
	HistoryRefreshRunnable(HistoryDocumentAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
