/*
 * Reuses UploadImageClickListener.showImage for a history row. The index is fixed when the
 * listener is created but read from adapter.documents at click time, so it must still be in range.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.view.View;

/**
 * Opens the row's document image at full size.
 */
final class HistoryImageClickListener implements View.OnClickListener {
	final HistoryDocumentAdapter adapter;
	private final int position;

	HistoryImageClickListener(HistoryDocumentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		UploadImageClickListener.showImage(adapter.activity, adapter.documents.get(position).getFilePath());
	}
}
