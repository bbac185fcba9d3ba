package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

/**
 * check gps status when user begin to search with gps.
 * 
 */
final class GpsCheckClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	GpsCheckClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The LocationManager is fetched again on every click.
		owner.locationManager = (LocationManager) owner.getActivity().getSystemService(Context.LOCATION_SERVICE);
		// check gps status first.
		if (owner.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			owner.needRefresh = true;
			owner.searchTask = new LocationFetchTask(owner, new GpsReadyCallback(this));
			owner.searchTask.execute();
		} else {
			// forward user to gps setting if gps is off.
			new AlertDialog.Builder(owner.getActivity()).setTitle("提示").setMessage("GPS未开启,是否打开?")
					.setPositiveButton("确定", new GpsSettingsDialogListener(this))
					.setNegativeButton("取消", new GpsCancelDialogListener(this)).create().show();
		}
	}
}
