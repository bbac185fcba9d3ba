package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;
import mobi.welvoria.apps.android.adage.cdb.fragment.CargoDocUploadFragment;

/**
 * 条目点击事件
 */

final class DocHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CargoDocHistoryActivity activity;

    DocHistoryItemClickListener(CargoDocHistoryActivity cargodochistoryactivity) {
        activity = cargodochistoryactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int k, long l) {
        // The choice travels through this static field, not through the result Intent, which is
        // null. -1 is RESULT_OK.
        CargoDocUploadFragment.selectedHistoryDocument = (HistoryDocumentInfoDao) activity.records.get(k);
        activity.setResult(-1, null);
        activity.finish();
    }
}
