package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 文件上传列表删除监听
 */

final class DocUploadLongClickListener implements AdapterView.OnItemLongClickListener {

    final UploadManagerAcitivity activity;

    DocUploadLongClickListener(UploadManagerAcitivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a confirmation for the long-pressed document row; the position is captured now. Returning
     * true consumes the press.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        (new AlertDialog.Builder(activity)).setTitle("\u63D0\u793A").setMessage("\u786E\u5B9A\u5220\u9664\u5F53\u524D\u8BB0\u5F55?")
                .setPositiveButton("\u786E\u5B9A", new DocUploadConfirmListener(this, position)).setNegativeButton("\u53D6\u6D88", new DocUploadCancelListener(this))
                .create().show();
        return true;
    }
}
