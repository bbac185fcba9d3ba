/*
 * Callback that receives the GeoInfo built by CityPicker when its confirm button is pressed.
 */
package mobi.welvoria.apps.android.adage.utils;

import mobi.welvoria.adapter.android.adage.po.location.GeoInfo;

public abstract interface OnGeoSelectedListener {
	abstract void onGeoSelected(GeoInfo result);
}
