/*
 * OK button handler for the city picker. When the popup is still showing, it dismisses it and
 * then, if a listener was given, passes CityPicker's current result. That result already matches
 * the last wheel positions because every wheel change updates it.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.view.View;
import android.widget.PopupWindow;

final class ConfirmClickListener implements View.OnClickListener {
	final CityPicker owner;
	private final PopupWindow popup;
	private final OnGeoSelectedListener listener;

	ConfirmClickListener(CityPicker owner, PopupWindow popup,
			OnGeoSelectedListener listener) {
		this.owner = owner;
		this.popup = popup;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		if (this.popup.isShowing()) {
			this.popup.dismiss();
			if (this.listener != null) {
				// 回调函数存在时调用
				this.listener.onGeoSelected(this.owner.result);
			}
		}
	}
}
