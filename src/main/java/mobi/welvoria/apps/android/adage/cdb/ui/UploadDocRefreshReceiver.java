/*
 * Does the same reload as UploadDocReceiver, but for UploadServiceDoc.docCompleteAction, so the
 * document list is fetched again and redrawn on that broadcast as well.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;

final class UploadDocRefreshReceiver extends BroadcastReceiver {
	final UploadManagerAcitivity activity;

	UploadDocRefreshReceiver(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.docList = UploadServiceDoc.getInstance().getDaoList();
		activity.docAdapter.setDocuments(activity.docList);
		activity.docAdapter.notifyDataSetChanged();
	}

}
