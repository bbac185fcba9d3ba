/*
 * Confirm button of the time picker popup. It closes the popup, builds a Date from the picker's
 * stored fields and passes the formatted string to the callback, which may be null.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.view.View;
import android.widget.PopupWindow;

import java.util.Date;

final class TimePopupConfirmListener implements View.OnClickListener {

	private final PopupWindow popupWindow;
	private final DateSelectCallback callback;
	final TimePickerUtil timePicker;
	
	TimePopupConfirmListener(TimePickerUtil timePicker, PopupWindow popupWindow, DateSelectCallback callback) {
		this.timePicker = timePicker;
		this.popupWindow = popupWindow;
		this.callback = callback;
	}
	@Override
	public final void onClick(View view) {
		// Reports nothing if the popup is already closed.
		if(popupWindow.isShowing()) {
 			// The popup is dismissed before the callback runs, so it is closed whatever the
 			// callback does.
 			popupWindow.dismiss();
			if(callback != null) {
				// Date takes years since 1900 and a 0-based month, so both stored values are
				// shifted back.
				Date selectedDate = new Date(timePicker.year - 1900, timePicker.month - 1, timePicker.day, timePicker.hour, timePicker.minute, timePicker.second);
				// The text is formatted with timePicker.dateFormat. The callback receives only
				// this string, never the Date itself.
				callback.onDateSelected(timePicker.dateFormat.format(selectedDate));
			}
		}
	}

}
