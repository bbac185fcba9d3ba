/*
 * Copies each hour and minute the time picker reports into TimePickActivity, where hour is the 0
 * to 23 value that Calendar.set takes for hour of day.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.widget.TimePicker;

final class TimeChangedListener implements
		android.widget.TimePicker.OnTimeChangedListener {
	final TimePickActivity activity;

	TimeChangedListener(TimePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

		this.activity.hour = hourOfDay;

		this.activity.minute = minute;
	}
}
