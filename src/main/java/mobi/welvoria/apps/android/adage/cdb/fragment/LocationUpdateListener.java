/*
 * Receives location updates for FeedbackFragment and stores each non-null fix in the fragment's
 * lastLocation, where LocationFetchTask's polling loop picks it up. A null location shows a toast
 * instead. Provider enable, disable and status callbacks are ignored.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

final class LocationUpdateListener implements LocationListener
{

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			// Coordinates are logged at error level on every update.
			Log.e("######", "location:" + location.getLatitude() + "," + location.getLongitude());
			fragment.lastLocation = location;
		} else {
			ToastUtil.makeText(fragment.getActivity(), "无法获取位置信息", Toast.LENGTH_SHORT).show();
		}
	}

    @Override
    public final void onProviderDisabled(String provider)
    {
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    LocationUpdateListener(FeedbackFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    final FeedbackFragment fragment;
}
