/*
 * Runnable posted by HistoryCargoSignAdapter.setItems; when run on the UI thread it installs the
 * prepared copy as the adapter's items and then notifies the list so it redraws.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;

/**
 * 货物签收历史列表刷新Runnable类
 */
final class HistoryCargoSignRefresher implements Runnable {
	final HistoryCargoSignAdapter adapter;
	private final List<HistoryCargoReceiveInfoDao> items;
	HistoryCargoSignRefresher(HistoryCargoSignAdapter adapter, List<HistoryCargoReceiveInfoDao> items) {
		this.adapter = adapter;
		this.items = items;
	}
	@Override
	public final void run() {
		this.adapter.items = this.items;
		this.adapter.notifyDataSetChanged();
	}
}
