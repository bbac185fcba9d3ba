package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class FeedbackHistoryCancelListener implements android.content.DialogInterface.OnClickListener {

    final FeedbackHistoryLongClickListener outer;

    FeedbackHistoryCancelListener(FeedbackHistoryLongClickListener feedbackhistorylongclicklistener) {
        outer = feedbackhistorylongclicklistener;
    }

    /**
     * Negative handler that does nothing. The dialog dismisses itself when the button is clicked,
     * leaving the list unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int k) {
    }
}
