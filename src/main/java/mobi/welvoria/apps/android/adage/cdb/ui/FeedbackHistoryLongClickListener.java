package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 删除历史记录
 */
final class FeedbackHistoryLongClickListener implements AdapterView.OnItemLongClickListener {

    final CargoFeedbackHistoryActivity activity;

    FeedbackHistoryLongClickListener(CargoFeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a delete confirmation for the long-pressed feedback history row; the position is captured
     * now. Returning true consumes the press.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        (new AlertDialog.Builder(activity)).setTitle("\u63D0\u793A")
                .setMessage("\u786E\u5B9A\u5220\u9664\u5F53\u524D\u8BB0\u5F55?")
                .setPositiveButton("\u786E\u5B9A", new FeedbackHistoryConfirmListener(this, position)).setNegativeButton("\u53D6\u6D88", new FeedbackHistoryCancelListener(this))
                .create().show();
        return true;
    }
}
