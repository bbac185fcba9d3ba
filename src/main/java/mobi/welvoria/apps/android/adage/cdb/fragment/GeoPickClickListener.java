/*
 * Opens CityPicker for FeedbackFragment after hiding the soft keyboard. GeoPickCallback receives
 * the picked region.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

import mobi.welvoria.apps.android.adage.utils.CityPicker;

/**
 * geolocation search start point.
 * 
 */
final class GeoPickClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	GeoPickClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// hide the input manager.
		owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// The current geoInfo, which is null before any pick, is passed along with the locations
		// from loadLocations.
		CityPicker.getInstance().show(owner.geoInfo, owner.loadLocations(), owner.getActivity(), new GeoPickCallback(this));
	}

}
