/*
 * Forwards each minute-wheel change to the shared picker, which stores the new index unchanged as
 * the minute, since the minute labels start at 0.
 */
package mobi.welvoria.apps.android.adage.utils;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class MinuteChangeListener implements OnWheelChangedListener {

	final TimePickerUtil timePicker;
	
	MinuteChangeListener(TimePickerUtil pTimePicker) {
		this.timePicker = pTimePicker;
	}
	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		timePicker.setMinute(newValue);
	}

}
