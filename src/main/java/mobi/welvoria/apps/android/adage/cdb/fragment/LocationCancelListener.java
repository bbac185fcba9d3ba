/*
 * Handles cancelling the location progress dialog. It stops the fragment's location updates and
 * then cancels the fragment's searchTask if one is set. The LocationFetchTask it holds only serves
 * as a route to the fragment.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

final class LocationCancelListener implements DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        FeedbackFragment.stopLocationUpdates(task.fragment);
        // The null check covers the case where no search task has been started.
        if(task.fragment.searchTask != null)
        {
            try
            {
            	task.fragment.searchTask.cancel(true);
            }
            catch(Exception e) { }
        }
    }

    final LocationFetchTask task;

    LocationCancelListener(LocationFetchTask task)
    {
        this.task = task;
    }
}
