/*
 * Runnable posted by FeedbackListAdapter.setItems; on the UI thread it puts the prepared copy into
 * the adapter's items and then notifies the list to redraw.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;

/**
 * 货运反馈操作列表刷新Runnable类
 */
final class FeedbackListRefresher implements Runnable {
	final FeedbackListAdapter adapter;
	private final List<FeedbackInfoDao> items;
	FeedbackListRefresher(FeedbackListAdapter adapter, List<FeedbackInfoDao> items) {
		this.adapter = adapter;
		this.items = items;
	}
	@Override
	public final void run() {
		this.adapter.items = this.items;
		this.adapter.notifyDataSetChanged();
	}
}
