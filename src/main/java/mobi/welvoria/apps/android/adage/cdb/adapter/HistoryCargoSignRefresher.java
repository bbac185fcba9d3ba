package mobi.welvoria.apps.android.adage.cdb.adapter;

/**
 * 货物签收历史列表刷新Runnable类
 */
final class HistoryCargoSignRefresher implements Runnable {
	final HistoryCargoSignAdapter adapter;
	HistoryCargoSignRefresher(HistoryCargoSignAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		// This must run on the UI thread. setItems posts it through runOnUiThread.
		this.adapter.notifyDataSetChanged();
	}
}
