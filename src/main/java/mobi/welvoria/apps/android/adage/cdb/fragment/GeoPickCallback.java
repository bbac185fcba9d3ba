/*
 * Receives the region chosen in CityPicker. It stores the region in FeedbackFragment and writes
 * its names, joined by "/", into the country field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import mobi.welvoria.adapter.android.adage.po.location.GeoInfo;
import mobi.welvoria.apps.android.adage.utils.OnGeoSelectedListener;

/**
 * After geo selected, place geo info text.
 * 
 */
final class GeoPickCallback implements OnGeoSelectedListener {

	final GeoPickClickListener owner;

	GeoPickCallback(GeoPickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onGeoSelected(GeoInfo geoInfo) {
		// The region is stored first, so the submit check sees a non-null geoInfo.
		owner.owner.geoInfo = geoInfo;
		// Two or three levels are shown depending on whether the third name exists. For example,
		// names "A", "B" and null give "A/B".
		if (owner.owner.geoInfo.getP3name() != null) {
			owner.owner.countryEdit.setText(owner.owner.geoInfo.getP1name() + "/" + owner.owner.geoInfo.getP2name() + "/"
					+ owner.owner.geoInfo.getP3name());
		} else {
			owner.owner.countryEdit.setText(owner.owner.geoInfo.getP1name() + "/" + owner.owner.geoInfo.getP2name());
		}
	}
}
