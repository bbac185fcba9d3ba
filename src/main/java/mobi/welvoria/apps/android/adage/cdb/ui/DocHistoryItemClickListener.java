/*
 * Turns a tap on a document history row into a selection: the chosen record is put in a static
 * field of the upload fragment, then the activity reports success and closes.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.adage.cdb.fragment.CargoDocUploadFragment;

/**
 * 条目点击事件
 */

final class DocHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final CargoDocHistoryActivity activity;

    DocHistoryItemClickListener(CargoDocHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record goes through this static field and not through an Intent, so the caller has
        // to read it from the fragment after the result arrives.
        CargoDocUploadFragment.selectedHistoryDocument = activity.records.get(position);
        // -1 is Activity.RESULT_OK; the null Intent carries no data.
        activity.setResult(-1, null);
        activity.finish();
    }
}
