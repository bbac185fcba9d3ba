/*
 * Copies each date the picker reports into TimePickActivity's year, month and day fields. month
 * keeps the picker's zero-based value, which Calendar.set also expects.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.widget.DatePicker;

final class DateChangedListener implements
		android.widget.DatePicker.OnDateChangedListener {
	final TimePickActivity activity;

	DateChangedListener(TimePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.activity.year = year;
		this.activity.month = monthOfYear;
		this.activity.day = dayOfMonth;
	}
}
