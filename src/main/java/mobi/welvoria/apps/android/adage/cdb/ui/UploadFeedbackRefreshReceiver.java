/*
 * Repeats UploadFeedbackReceiver's reload for UploadServiceFeedback.feedbackCompleteAction: it
 * fetches the feedback list again, sets it on the adapter and calls notifyDataSetChanged.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;

final class UploadFeedbackRefreshReceiver extends BroadcastReceiver {
	final UploadManagerAcitivity activity;

	UploadFeedbackRefreshReceiver(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.feedbackList = UploadServiceFeedback.getInstance()
				.getDaoList();
		activity.feedbackAdapter.setItems(activity.feedbackList);
		activity.feedbackAdapter.notifyDataSetChanged();
	}
}
