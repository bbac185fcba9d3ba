/*
 * Opens UploadManagerAcitivity from the feedback fragment, with a caller tag in the intent.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.adage.cdb.ui.UploadManagerAcitivity;

/**
 * Invoke upload manager.
 * 
 */
final class FeedbackUploadManagerClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	FeedbackUploadManagerClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		/* 这里吧标识带上发往队列管理的activity */
		Intent intent = new Intent(owner.getActivity(), UploadManagerAcitivity.class);
		// Marks this fragment as the caller through the "activityfrom" extra. Both key and value
		// are plain string literals.
		intent.putExtra("activityfrom", "fg1fragment");
		// This is a plain startActivity, not one for a result, so the fragment gets no callback
		// when the manager closes.
		owner.startActivity(intent);
	}
}
