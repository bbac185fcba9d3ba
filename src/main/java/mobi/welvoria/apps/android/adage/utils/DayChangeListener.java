/*
 * Forwards each day-wheel change to the shared picker, which stores the new index as the selected
 * day of month, so index 0 means day 1.
 */
package mobi.welvoria.apps.android.adage.utils;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class DayChangeListener implements OnWheelChangedListener {

	final TimePickerUtil timePicker;
	
	DayChangeListener(TimePickerUtil pTimePicker) {
		this.timePicker = pTimePicker;
	}
	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		timePicker.setDay(newValue);
	}

}
