/*
 * Replaces the history adapter's documents list with the given one, then notifies its observers.
 * setDocuments arranges for run to execute on the UI thread.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;

final class HistoryRefreshRunnable implements Runnable{

	final HistoryDocumentAdapter adapter;
	private final List<HistoryDocumentInfoDao> documents;
	HistoryRefreshRunnable(HistoryDocumentAdapter adapter, List<HistoryDocumentInfoDao> documents){
		this.adapter = adapter;
		this.documents = documents;
	}
	@Override
	public void run() {
		adapter.documents = documents;
		adapter.notifyDataSetChanged();
	}
}
