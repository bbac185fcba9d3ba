/*
 * Handles the positive button of the feedback history delete dialog: it deletes the record at the
 * position captured on long press, then refreshes the list from the storage manager's reply.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.storage.history.HistoryFeedbackManager;

final class FeedbackHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final int position;
    final FeedbackHistoryLongClickListener outer;

    FeedbackHistoryConfirmListener(FeedbackHistoryLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The rid is read from the current records before deletion; the list returned by
        // deleteByRid becomes the activity's records.
        outer.activity.records = HistoryFeedbackManager.getInstance().deleteByRid(outer.activity.records.get(position).getRid());
        outer.activity.adapter.setFeedbacks(outer.activity.records);
        // Tells the list view to rebind its rows against the list that setFeedbacks just
        // installed.
        outer.activity.adapter.notifyDataSetChanged();
    }
}
