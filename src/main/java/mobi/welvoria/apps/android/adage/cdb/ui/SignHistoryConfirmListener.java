/*
 * Handles the positive button of the sign history delete dialog. It deletes the record at the
 * position captured on long press and rebinds the list to the manager's returned records.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.storage.history.HistoryCargoReceiveManager;

final class SignHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final int position;
    final SignHistoryLongClickListener outer;

    SignHistoryConfirmListener(SignHistoryLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The rid is read from the current records; the list returned by deleteByRid replaces
        // them.
        outer.activity.records = HistoryCargoReceiveManager.getInstance().deleteByRid(outer.activity.records.get(position).getRid());
        outer.activity.adapter.setItems(outer.activity.records);
        // Makes the list view redraw its rows from the items that setItems just installed.
        outer.activity.adapter.notifyDataSetChanged();
    }
}
