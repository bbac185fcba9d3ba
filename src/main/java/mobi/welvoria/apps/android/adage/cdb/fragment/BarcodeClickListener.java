/*
 * Opens the barcode scanner from the cargo sign screen. The scanned text comes back to
 * CargoSignFragment.onActivityResult under scanRequestCode and is copied into the SN field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanrelio.mobi.framework.barcode.CaptureActivity;

/**
 * barcode click event
 */
final class BarcodeClickListener implements OnClickListener {

    final CargoSignFragment owner;

    BarcodeClickListener(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 调用扫码工具
        Intent intent = new Intent(owner.getActivity(), CaptureActivity.class);
        // Started through the fragment, not its activity, so the result is delivered to the
        // fragment's own onActivityResult.
        owner.startActivityForResult(intent, owner.scanRequestCode);
    }

}
