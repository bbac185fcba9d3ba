package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Sign历史列表删除监听
 */

final class SignHistoryLongClickListener implements AdapterView.OnItemLongClickListener {

    final CargoSignHistoryActivity activity;

    SignHistoryLongClickListener(CargoSignHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a delete confirmation for the long-pressed sign history row; the position is captured now.
     * Returning true consumes the press.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        (new AlertDialog.Builder(activity)).setTitle("\u63D0\u793A")
                .setMessage("\u786E\u5B9A\u5220\u9664\u5F53\u524D\u8BB0\u5F55?")
                .setPositiveButton("\u786E\u5B9A", new SignHistoryConfirmListener(this, position)).setNegativeButton("\u53D6\u6D88", new SignHistoryCancelListener(this))
                .create().show();
        return true;
    }
}
