/*
 * Waits about ten seconds at most for a location fix behind a progress dialog, then reports the
 * outcome. onPreExecute restarts the fragment's location updates and shows the dialog. The
 * background loop then polls lastLocation, which LocationUpdateListener fills in. onPostExecute
 * dismisses the dialog, stops updates, and either calls the LocationCallback or shows a failure
 * toast. onCancelled clears running, so the loop ends on its next check.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

final class LocationFetchTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object[] params)
    {
		// Poll once a second until a location arrives, the retries run out or the task is cancelled
		while (running && !isCancelled() && retryCount > 0 && fragment.lastLocation == null) {
			// retryCount starts at 10, so the loop sleeps at most 10 times, about 10 seconds. A
			// fix arriving after 3 seconds ends it on the fourth check.
			retryCount--;
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
		return null;
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        running = false;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
		try {
			fragment.progressDialog.dismiss();
		} catch (Exception e) {
		}
		// Updates are stopped whether or not a fix arrived.
		FeedbackFragment.stopLocationUpdates(fragment);
		if (fragment.lastLocation != null) {
			if (listener != null) {
				listener.onLocationReady();
			}
		} else {
			ToastUtil.makeText(fragment.getActivity(), "获取定位数据失败",
					Toast.LENGTH_SHORT).show();
		}
    }

    @Override
    protected final void onPreExecute()
    {
        // Stop is called before start, so each run begins from a fresh start call.
        FeedbackFragment.stopLocationUpdates(fragment);
        FeedbackFragment.startLocationUpdates(fragment);
        fragment.progressDialog.setMessage("正在获取位置信息...");
		fragment.progressDialog
				.setOnCancelListener(new LocationCancelListener(this));
		if (!fragment.progressDialog.isShowing()) {
			fragment.progressDialog.show();
		}
    }

    public LocationFetchTask(FeedbackFragment fragment, LocationCallback listener)
    {
    	retryCount = 10;
		running = true;
        this.fragment = fragment;
        this.listener = listener;
    }

    final FeedbackFragment fragment;
    private LocationCallback listener;
    int retryCount;
    boolean running;

}
