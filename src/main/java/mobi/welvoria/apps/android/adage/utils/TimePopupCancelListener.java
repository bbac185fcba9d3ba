/*
 * Cancel button of the time picker popup. It is built with the popup it closes and does nothing if
 * that popup has already been dismissed.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.view.View;
import android.widget.PopupWindow;

final class TimePopupCancelListener implements View.OnClickListener {

	final TimePickerUtil timePicker;
	private final PopupWindow popupWindow;
	
	TimePopupCancelListener(TimePickerUtil timePicker, PopupWindow popupWindow) {
		this.timePicker = timePicker;
		this.popupWindow = popupWindow;
	}
	@Override
	public final void onClick(View view) {
		// Closes the popup without calling the callback, so the caller gets no result.
		if(popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
