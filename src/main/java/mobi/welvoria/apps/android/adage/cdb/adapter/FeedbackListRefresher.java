package mobi.welvoria.apps.android.adage.cdb.adapter;

/**
 * 货运反馈操作列表刷新Runnable类
 */
final class FeedbackListRefresher implements Runnable {
	final FeedbackListAdapter adapter;
	FeedbackListRefresher(FeedbackListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		// This must run on the UI thread. setItems posts it through runOnUiThread.
		this.adapter.notifyDataSetChanged();
	}
}
