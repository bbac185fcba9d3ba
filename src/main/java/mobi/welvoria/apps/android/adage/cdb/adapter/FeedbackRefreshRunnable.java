/*
 * Carries one replacement list to the UI thread. run assigns it to the adapter's feedbacks field
 * before notifying, so the redraw reads the new list.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;

final class FeedbackRefreshRunnable implements Runnable {

    final FeedbackAdapter adapter;
    private final List<HistoryFeedbackInfoDao> feedbacks;

    FeedbackRefreshRunnable(FeedbackAdapter adapter, List<HistoryFeedbackInfoDao> feedbacks) {
        this.adapter = adapter;
        this.feedbacks = feedbacks;
    }

    @Override
    public void run() {
        adapter.feedbacks = feedbacks;
        adapter.notifyDataSetChanged();
    }
}
