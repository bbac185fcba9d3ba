/*
 * Forwards year-wheel changes to the shared picker and then rebuilds the day wheel, because the
 * year can change the length of February.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class YearChangeListener implements OnWheelChangedListener {

	private final WheelView dayWheel;
	private final Activity activity;
	final TimePickerUtil timePicker;
	
	YearChangeListener(TimePickerUtil pTimePicker, WheelView pWheelDay, Activity pActivity) {
		this.timePicker = pTimePicker;
		this.dayWheel = pWheelDay;
		this.activity = pActivity;
	}
	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		timePicker.setYear(newValue);
		int currDay = timePicker.setupDayWheel(dayWheel, activity, timePicker.year, timePicker.month, 15);
		timePicker.setDay(currDay);
	}

}
