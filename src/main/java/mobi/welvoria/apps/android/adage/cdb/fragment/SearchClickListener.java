/*
 * Starts a shipment lookup. It hides the keyboard, copies the SN field into owner.cargoSn, then
 * runs CargoQueryTask, which reads that field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 查询货物签收的click事件
 */
final class SearchClickListener implements OnClickListener {

    final CargoSignFragment owner;

    SearchClickListener(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 关闭当前显示的输入法
        owner.inputMethodManager.hideSoftInputFromWindow(v
                .getWindowToken(), 0);
        owner.cargoSn = owner.snInput.getText().toString();
        // A new task is built per click, because an AsyncTask instance can execute only once.
        new CargoQueryTask(owner).execute();
    }

}
