package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.apps.android.adage.cdb.fragment.FeedbackFragment;

/**
 * 条目选择事件
 */
final class FeedbackHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CargoFeedbackHistoryActivity activity;

    FeedbackHistoryItemClickListener(CargoFeedbackHistoryActivity cargofeedbackhistoryactivity) {
        activity = cargofeedbackhistoryactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int k, long l) {
        // The choice travels through this static field, not through the result Intent, which is
        // null. -1 is RESULT_OK.
        FeedbackFragment.pendingHistory = (HistoryFeedbackInfoDao) activity.records.get(k);
        activity.setResult(-1, null);
        activity.finish();
    }
}
