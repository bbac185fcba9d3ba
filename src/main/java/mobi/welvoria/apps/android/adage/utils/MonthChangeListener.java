/*
 * Forwards month-wheel changes to the shared picker and then rebuilds the day wheel, because the
 * month decides how many days that wheel lists.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class MonthChangeListener implements OnWheelChangedListener {

	private final WheelView dayWheel;
	private final Activity activity;
	final TimePickerUtil timePicker;
	
	MonthChangeListener(TimePickerUtil pTimePicker, WheelView pWheelDay, Activity pActivity) {
		this.timePicker = pTimePicker;
		this.dayWheel = pWheelDay;
		this.activity = pActivity;
	}
	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		timePicker.setMonth(newValue);
		int currDay = timePicker.setupDayWheel(dayWheel, activity, timePicker.year, timePicker.month, 15);
		timePicker.setDay(currDay);
	}

}
