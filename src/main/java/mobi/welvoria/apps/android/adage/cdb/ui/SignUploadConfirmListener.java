/*
 * Removes one sign upload entry from UploadServiceSign once the user confirms. The entry object is
 * fetched from the activity's signList at press time, so position must still index that list. The
 * list the service returns then becomes the new signList.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;

/**
 * Positive handler for the sign upload dialog. The position is the row index captured at the long
 * press.
 */
final class SignUploadConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final int position;
    final SignUploadLongClickListener outer;

    SignUploadConfirmListener(SignUploadLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list returned by removeCargoReceiveInfo replaces signList for the whole activity.
        outer.activity.signList = UploadServiceSign.getInstance().removeCargoReceiveInfo(outer.activity.signList.get(position));
    }
}
