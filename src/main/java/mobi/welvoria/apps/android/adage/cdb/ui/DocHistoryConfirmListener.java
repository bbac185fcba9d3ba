/*
 * Acts on state owned by the activity behind outer. It reads records to find the rid, replaces
 * records with HistoryDocumentManager's result, and then points adapter at that same list.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.storage.history.HistoryDocumentManager;

/**
 * Positive handler for deleting a document history row. It removes the row by rid, then rebinds
 * the list.
 */
final class DocHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Index into records captured when the dialog was built. It is only read, never updated.
     */
    private final int position;
    final CargoDocHistoryLongClickListener outer;

    DocHistoryConfirmListener(CargoDocHistoryLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // deleteByRid returns the list that replaces records. The position must still index the
        // list when the button is pressed.
        outer.activity.records = HistoryDocumentManager.getInstance().deleteByRid(outer.activity.records.get(position).getRid());
        // The adapter gets the new list before it is told to redraw.
        outer.activity.adapter.setDocuments(outer.activity.records);
        outer.activity.adapter.notifyDataSetChanged();
    }
}
