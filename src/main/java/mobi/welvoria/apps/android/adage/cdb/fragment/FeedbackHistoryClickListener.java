package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.adage.cdb.ui.CargoFeedbackHistoryActivity;

/**
 * invoke cargo feedback history.
 * 
 */
final class FeedbackHistoryClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	FeedbackHistoryClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), CargoFeedbackHistoryActivity.class);
		// The history screen returns to this fragment's onActivityResult with REQUEST_HISTORY.
		owner.startActivityForResult(intent, owner.REQUEST_HISTORY);
	}
}
