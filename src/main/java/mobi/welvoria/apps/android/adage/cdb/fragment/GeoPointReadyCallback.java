/*
 * When a location is ready, starts a GeoPointTask to turn it into an address.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

/**
 * Callback class for location search.
 * 
 */
final class GeoPointReadyCallback implements LocationCallback {

	final FeedbackFragment owner;

	GeoPointReadyCallback(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onLocationReady() {
		// A new task is created on each call, because an AsyncTask instance runs only once.
		new GeoPointTask(owner).execute();
	}
}
