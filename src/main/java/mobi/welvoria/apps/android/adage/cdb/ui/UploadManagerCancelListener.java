package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

final class UploadManagerCancelListener implements android.content.DialogInterface.OnClickListener {

    final UploadItemLongClickListener outer;

    UploadManagerCancelListener(UploadItemLongClickListener uploaditemlongclicklistener) {
        outer = uploaditemlongclicklistener;
    }

    /**
     * Negative handler that does nothing. The dialog dismisses itself when the button is clicked.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int k) {
    }
}
