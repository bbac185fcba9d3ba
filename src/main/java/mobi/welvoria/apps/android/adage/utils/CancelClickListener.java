/*
 * Cancel button handler for the city picker popup. It dismisses the popup if it is still showing
 * and never calls the selection listener, so CityPicker.result is not delivered.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements View.OnClickListener {
	final CityPicker owner;
	private final PopupWindow popup;

	CancelClickListener(CityPicker owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		if (this.popup.isShowing()) {
			this.popup.dismiss();
		}
	}
}
