package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.apps.android.adage.cdb.fragment.CargoSignFragment;

/**
 * 条目点击事件
 */

final class SignHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CargoSignHistoryActivity activity;

    SignHistoryItemClickListener(CargoSignHistoryActivity cargosignhistoryactivity) {
        activity = cargosignhistoryactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int k, long l) {
        // The choice travels through this static field, not through the result Intent, which is
        // null. -1 is RESULT_OK.
        CargoSignFragment.selectedHistory = (HistoryCargoReceiveInfoDao) activity.records.get(k);
        activity.setResult(-1, null);
        activity.finish();
    }
}
