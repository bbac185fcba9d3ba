/*
 * Swaps a new list into the upload adapter and then notifies its observers; setDocuments posts
 * this to the UI thread, so both steps happen where the list view reads the adapter.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;

final class UploadRefreshRunnable implements Runnable {
    final UploadDocumentAdapter adapter;
    private final List<DocumentInfoDao> documents;

    UploadRefreshRunnable(UploadDocumentAdapter adapter, List<DocumentInfoDao> documents) {
        this.adapter = adapter;
        this.documents = documents;
    }

    @Override
    public void run() {
        adapter.documents = documents;
        adapter.notifyDataSetChanged();
    }
}
