/*
 * Turns a tap on a sign history row into a selection: the record goes into a static field of the
 * sign fragment, and the activity then returns RESULT_OK and closes.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.adage.cdb.fragment.CargoSignFragment;

/**
 * 条目点击事件
 */

final class SignHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CargoSignHistoryActivity activity;

    SignHistoryItemClickListener(CargoSignHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record travels only through this static field, since setResult below carries no
        // Intent.
        CargoSignFragment.selectedHistory = activity.records.get(position);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, null);
        activity.finish();
    }
}
