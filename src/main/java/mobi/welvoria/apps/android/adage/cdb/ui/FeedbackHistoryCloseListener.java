/*
 * Closes the feedback history screen on click without setting a result, so the caller receives the
 * default cancelled result.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;

/**
 * 关闭按钮
 */
final class FeedbackHistoryCloseListener implements View.OnClickListener {

    final CargoFeedbackHistoryActivity activity;

    FeedbackHistoryCloseListener(CargoFeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
