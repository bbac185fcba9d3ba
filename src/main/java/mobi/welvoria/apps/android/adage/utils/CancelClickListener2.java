package mobi.welvoria.apps.android.adage.utils;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener2 implements View.OnClickListener {

	final TimePickerUtil timePicker;
	private final PopupWindow popupWindow;
	
	CancelClickListener2(TimePickerUtil p2, PopupWindow p3) {
		this.timePicker = p2;
		this.popupWindow = p3;
	}
	@Override
	public final void onClick(View view) {
		// Closes the popup without calling the callback, so the caller gets no result.
		if(popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
