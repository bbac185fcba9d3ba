/*
 * Opens the shared TimePickerUtil popup for the event time, starting from whatever timeEdit
 * already shows. The chosen value comes back later through owner.timeCallback, not as a return
 * value.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

import mobi.welvoria.apps.android.adage.utils.TimePickerUtil;

/**
 * Opens the time picker for the event time.
 */
final class FeedbackTimeClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	FeedbackTimeClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Hides the keyboard for the focused field before the popup opens.
		owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Whitespace-only text counts as empty. Otherwise the trimmed text is passed to the
		// picker.
		if (owner.timeEdit.getText().toString().trim().equalsIgnoreCase("")) {
			// default time.
			TimePickerUtil.getInstance().show(null, owner.getActivity(), owner.timeCallback);
		} else {
			TimePickerUtil.getInstance().show(owner.timeEdit.getText().toString().trim(), owner.getActivity(), owner.timeCallback);
		}
	}
}
