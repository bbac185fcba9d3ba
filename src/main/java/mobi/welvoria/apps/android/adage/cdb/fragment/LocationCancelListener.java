package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog stops location updates and cancels the fragment's searchTask when
 * one exists. Exceptions from cancel are ignored.
 */
final class LocationCancelListener implements DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        FeedbackFragment.stopLocationUpdates(task.fragment);
        if(task.fragment.searchTask != null)
        {
            try
            {
            	task.fragment.searchTask.cancel(true);
            }
            catch(Exception exception) { }
        }
    }

    final LocationFetchTask task;

    LocationCancelListener(LocationFetchTask locationfetchtask)
    {
        task = locationfetchtask;
    }
}
