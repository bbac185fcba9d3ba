package mobi.welvoria.apps.android.adage.cdb.fragment;

/**
 * After location found, start getting human readable address.
 * 
 */
final class GpsReadyCallback implements LocationCallback {

	final GpsCheckClickListener owner;

	GpsReadyCallback(GpsCheckClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onLocationReady() {
		// GeoPointTask reads lastLocation, so it must not start before a location is ready.
		new GeoPointTask(owner.owner).execute();
	}
}
