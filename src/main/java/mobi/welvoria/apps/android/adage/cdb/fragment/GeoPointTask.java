/*
 * Resolves FeedbackFragment's lastLocation into an address through GeoService, behind a
 * non-cancelable progress dialog. A non-empty address is stored and placed in the street field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.adage.po.poi.GeoPointInfo;
import mobi.welvoria.adapter.android.adage.service.GeoService;

/**
 * Resolves the last location into a readable address.
 * 
 */
final class GeoPointTask extends AsyncTask<Void, Void, GeoPointInfo> {

	final FeedbackFragment owner;

	GeoPointTask(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	protected final GeoPointInfo doInBackground(Void... params) {
		GeoService.getInstance();
		// The result is stored on the fragment as geoPoint and also returned for onPostExecute.
		// lastLocation must be set before the task runs.
		owner.geoPoint = GeoService.queryGeoPoint(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude());
		return owner.geoPoint;
	}

	@Override
	protected final void onPostExecute(GeoPointInfo result) {
		// The dialog is dismissed whatever the result.
		owner.progressDialog.dismiss();
		// A null result or an empty address leaves the street field unchanged.
		if (result != null && !result.getAddress().equalsIgnoreCase("")) {
			owner.address = result.getAddress();
			owner.streetEdit.setText(owner.address);
		}
	}

	@Override
	protected final void onPreExecute() {
		// This runs on the UI thread before the background query starts.
		owner.progressDialog.setMessage("地理位置信息转码...");
		if (!owner.progressDialog.isShowing()) {
			owner.progressDialog.show();
		}
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.setIndeterminate(false);
	}

}
