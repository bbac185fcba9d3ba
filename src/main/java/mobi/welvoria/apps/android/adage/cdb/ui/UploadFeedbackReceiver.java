/*
 * On UploadServiceFeedback.feedbackSyncAction, reloads the feedback list from
 * UploadServiceFeedback, passes it to the adapter and redraws the list; it is registered only
 * while the activity is started.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;

final class UploadFeedbackReceiver extends BroadcastReceiver {
	final UploadManagerAcitivity activity;

	UploadFeedbackReceiver(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.feedbackList = UploadServiceFeedback.getInstance().getDaoList();
		activity.feedbackAdapter.setItems(activity.feedbackList);
		activity.feedbackAdapter.notifyDataSetChanged();
	}
}
