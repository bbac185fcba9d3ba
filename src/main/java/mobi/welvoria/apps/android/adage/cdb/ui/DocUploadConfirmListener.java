/*
 * Handles the positive button of the document upload delete dialog for the row whose position was
 * captured when the long press opened the dialog.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;

final class DocUploadConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final int position;

    final DocUploadLongClickListener outer;

    DocUploadConfirmListener(DocUploadLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Looks up the entry at the captured position in the current docList, passes it to
        // fetchByRid, and stores the returned list as the activity's new docList.
        outer.activity.docList = UploadServiceDoc.getInstance().fetchByRid(outer.activity.docList.get(position));
    }
}
