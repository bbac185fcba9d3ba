/*
 * On UploadServiceDoc.docSyncAction, reloads the document list from UploadServiceDoc, hands it to
 * the adapter and redraws the list view; it only receives between onStart and onStop.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;

final class UploadDocReceiver extends BroadcastReceiver {
	final UploadManagerAcitivity activity;

	UploadDocReceiver(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.docList = UploadServiceDoc.getInstance().getDaoList();
		activity.docAdapter.setDocuments(activity.docList);
		activity.docAdapter.notifyDataSetChanged();
	}

}
