package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Feedback上传列表删除监听
 */

final class FeedbackUploadLongClickListener implements AdapterView.OnItemLongClickListener {

    final UploadManagerAcitivity activity;

    FeedbackUploadLongClickListener(UploadManagerAcitivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a confirmation for the long-pressed feedback row; the position is captured now. Returning
     * true consumes the press, so no item click follows.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        (new AlertDialog.Builder(activity)).setTitle("\u63D0\u793A")
                .setMessage("\u786E\u5B9A\u5220\u9664\u5F53\u524D\u8BB0\u5F55?")
                .setPositiveButton("\u786E\u5B9A", new FeedbackUploadConfirmListener(this, position)).setNegativeButton("\u53D6\u6D88", new FeedbackUploadCancelListener(this))
                .create().show();
        return true;
    }
}
