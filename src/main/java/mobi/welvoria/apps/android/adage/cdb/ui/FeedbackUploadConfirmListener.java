/*
 * Handles the positive button of the feedback upload delete dialog, acting on the position
 * captured when the long press opened the dialog.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;

final class FeedbackUploadConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final int position;
    final FeedbackUploadLongClickListener outer;

    FeedbackUploadConfirmListener(FeedbackUploadLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passes the feedbackList entry at the captured position to fetchByRid and installs the
        // returned list as the activity's feedbackList.
        outer.activity.feedbackList = UploadServiceFeedback.getInstance().fetchByRid(outer.activity.feedbackList.get(position));
    }
}
