package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

/**
 * Stores each fix on the fragment, where LocationFetchTask polls for it.
 */
final class LocationUpdateListener implements LocationListener
{

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			Log.e("######", (new StringBuilder("location:")).append(location.getLatitude()).append(",").append(location.getLongitude()).toString());
			// A non-null lastLocation ends the fetch task's polling loop.
			fragment.lastLocation = location;
		} else {
			ToastUtil.makeText(fragment.getActivity(), "无法获取位置信息", Toast.LENGTH_SHORT).show();
		}
	}

    @Override
    public final void onProviderDisabled(String s)
    {
    }

    @Override
    public final void onProviderEnabled(String s)
    {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle)
    {
    }

    private LocationUpdateListener(FeedbackFragment feedbackfragment)
    {
        super();
        fragment = feedbackfragment;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    LocationUpdateListener(FeedbackFragment feedbackfragment, byte byte0)
    {
        this(feedbackfragment);
    }

    final FeedbackFragment fragment;
}
