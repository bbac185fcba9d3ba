/*
 * Confirm button handler. It builds a date from the fields the picker listeners keep current, with
 * seconds set to 0, and formats it with the activity's pattern. It returns the text as the
 * current_show_time extra with RESULT_OK, then closes the screen.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class TimeConfirmClickListener implements View.OnClickListener {
	final TimePickActivity activity;

	TimeConfirmClickListener(TimePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Calendar selectedCal = Calendar.getInstance();
		// Milliseconds stay at the current time's value, but the format drops them. For example,
		// hour 5 and minute 30 give text ending in 05:30:00.
		selectedCal.set(this.activity.year, this.activity.month,
				this.activity.day, this.activity.hour, this.activity.minute, 0);
		Date selectedDate = selectedCal.getTime();
		String selectedTime = this.activity.dateFormat.format(selectedDate);
		Intent intent = new Intent();
		intent.putExtra("current_show_time", selectedTime);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
