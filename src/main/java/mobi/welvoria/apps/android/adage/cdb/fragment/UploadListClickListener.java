/*
 * Opens the upload manager screen without expecting a result, passing the extra "activityfrom"
 * with value "fg2fragment".
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import mobi.welvoria.apps.android.adage.cdb.ui.UploadManagerAcitivity;

/**
 * 上传货运签收的内容列表的click事件
 */
final class UploadListClickListener implements OnClickListener {

    final CargoSignFragment owner;

    UploadListClickListener(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 转场
        Intent intent = new Intent(owner.getActivity(),
                UploadManagerAcitivity.class);
        intent.putExtra("activityfrom", "fg2fragment");
        // Plain startActivity, so closing that screen does not trigger this fragment's
        // onActivityResult.
        owner.startActivity(intent);
    }

}
