/*
 * Receives the picker's formatted time string and stores it unchanged, with no parsing or check,
 * in FeedbackFragment's field and on timeEdit.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import mobi.welvoria.apps.android.adage.utils.DateSelectCallback;

/**
 * Callback for the selected event time.
 * 
 */
final class FeedbackTimeCallback implements DateSelectCallback {

	final FeedbackFragment owner;

	FeedbackTimeCallback(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onDateSelected(String datetime) {
		// eventTime is the value FeedbackSubmitClickListener checks. The edit text only shows it.
		owner.eventTime = datetime;
		owner.timeEdit.setText(datetime);
	}

}
