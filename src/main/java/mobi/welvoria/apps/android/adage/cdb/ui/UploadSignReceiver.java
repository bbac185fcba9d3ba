/*
 * On UploadServiceSign.ACTION_UPDATE_SIGN, reloads the sign list through getCargoList(), sets it
 * on the adapter and redraws the list; it only receives while the activity is started.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;

final class UploadSignReceiver extends BroadcastReceiver {
	final UploadManagerAcitivity activity;

	UploadSignReceiver(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.signList = UploadServiceSign.getInstance().getCargoList();
		activity.signAdapter.setItems(activity.signList);
		activity.signAdapter.notifyDataSetChanged();
	}

}
