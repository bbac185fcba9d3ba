/*
 * Cancel button handler for the time picker screen: sets RESULT_CANCELED with no data and closes
 * the screen without sending a time back.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;
import android.view.View;

final class TimeCancelClickListener implements View.OnClickListener {
	final TimePickActivity activity;

	TimeCancelClickListener(TimePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
