/*
 * Turns a tap on a feedback history row into a selection: the record is placed in a static field
 * of the feedback fragment, and the activity then returns RESULT_OK and closes.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.adage.cdb.fragment.FeedbackFragment;

/**
 * 条目选择事件
 */
final class FeedbackHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CargoFeedbackHistoryActivity activity;

    FeedbackHistoryItemClickListener(CargoFeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The static field is the only channel for the chosen record, because setResult below
        // attaches no Intent.
        FeedbackFragment.pendingHistory = activity.records.get(position);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, null);
        activity.finish();
    }
}
