/*
 * Negative button of the delete dialog that CargoDocHistoryLongClickListener builds, paired with
 * DocHistoryConfirmListener. Choosing it leaves records and the adapter untouched.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class DocHistoryCancelListener implements android.content.DialogInterface.OnClickListener {

    final CargoDocHistoryLongClickListener outer;

    DocHistoryCancelListener(CargoDocHistoryLongClickListener outer) {
        this.outer = outer;
    }

    /**
     * Negative handler that does nothing. The dialog dismisses itself when the button is clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
