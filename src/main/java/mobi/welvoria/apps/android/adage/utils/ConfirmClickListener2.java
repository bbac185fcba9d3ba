package mobi.welvoria.apps.android.adage.utils;

import android.view.View;
import android.widget.PopupWindow;

import java.util.Date;

final class ConfirmClickListener2 implements View.OnClickListener {

	private final PopupWindow popupWindow;
	private final DateSelectCallback callback;
	final TimePickerUtil timePicker;
	
	ConfirmClickListener2(TimePickerUtil p2, PopupWindow p3, DateSelectCallback p4) {
		this.timePicker = p2;
		this.popupWindow = p3;
		this.callback = p4;
	}
	@Override
	public final void onClick(View view) {
		// Reports nothing if the popup is already closed.
		if(popupWindow.isShowing()) {
 			popupWindow.dismiss();
			if(callback != null) {
				// Date takes years since 1900 and a 0-based month, so both stored values are
				// shifted back.
				Date selectedDate = new Date(timePicker.year - 1900, timePicker.month - 1, timePicker.day, timePicker.hour, timePicker.minute, timePicker.second);
				callback.onDateSelected(timePicker.dateFormat.format(selectedDate));
			}
		}
	}

}
