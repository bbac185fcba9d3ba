/*
 * Opens the sign history screen expecting a result. CargoSignFragment.onActivityResult matches
 * historyRequestCode and fills the form from selectedHistory.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import mobi.welvoria.apps.android.adage.cdb.ui.CargoSignHistoryActivity;

/**
 * 货物签收的查询历史纪录
 */
final class SignHistoryClickListener implements OnClickListener {

    final CargoSignFragment owner;

    SignHistoryClickListener(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 转场
        Intent intent = new Intent(owner.getActivity(),
                CargoSignHistoryActivity.class);
        // Called on the fragment so the result reaches the fragment's onActivityResult rather than
        // only the activity's.
        owner.startActivityForResult(intent, owner.historyRequestCode);
    }

}
