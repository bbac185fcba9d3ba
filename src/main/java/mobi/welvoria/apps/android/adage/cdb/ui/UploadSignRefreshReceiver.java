/*
 * Repeats UploadSignReceiver's reload for ACTION_COMPLETE_DOWNLOAD_SIGN: it fetches the sign list
 * through getCargoList(), sets it on the adapter and calls notifyDataSetChanged.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;

final class UploadSignRefreshReceiver extends BroadcastReceiver {
	final UploadManagerAcitivity activity;

	UploadSignRefreshReceiver(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.signList = UploadServiceSign.getInstance().getCargoList();
		activity.signAdapter.setItems(activity.signList);
		activity.signAdapter.notifyDataSetChanged();
	}

}
