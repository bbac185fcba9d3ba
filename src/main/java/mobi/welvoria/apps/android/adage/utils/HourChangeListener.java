/*
 * Forwards each hour-wheel change to the shared picker, which stores the new index unchanged as
 * the hour, since the hour labels start at 0.
 */
package mobi.welvoria.apps.android.adage.utils;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class HourChangeListener implements OnWheelChangedListener {

	final TimePickerUtil timePicker;
	
	HourChangeListener(TimePickerUtil pTimePicker) {
		this.timePicker = pTimePicker;
	}
	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		timePicker.setHour(newValue);
	}

}
