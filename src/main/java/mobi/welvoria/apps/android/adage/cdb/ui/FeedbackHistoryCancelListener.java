/*
 * Handles the negative button of the feedback history delete dialog by doing nothing; the
 * AlertDialog closes itself after the button is pressed.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class FeedbackHistoryCancelListener implements android.content.DialogInterface.OnClickListener {

    final FeedbackHistoryLongClickListener outer;

    FeedbackHistoryCancelListener(FeedbackHistoryLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
