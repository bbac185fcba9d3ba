/*
 * Callback that WheelView.setCurrentItem calls with the previous and new current index.
 */
package com.lanrelio.mobi.framework.wheel;

/**
 * Told each time a wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
