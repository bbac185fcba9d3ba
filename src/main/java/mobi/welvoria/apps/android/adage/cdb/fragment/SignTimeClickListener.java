/*
 * Opens the time picker when the sign time field is tapped, hiding the keyboard first. The chosen
 * value returns through owner.timeCallback, a SignTimeCallback.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import mobi.welvoria.apps.android.adage.utils.TimePickerUtil;

final class SignTimeClickListener implements OnClickListener {

    final CargoSignFragment owner;

    SignTimeClickListener(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 关闭当前显示的输入法
        owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // 输入框为空时不传入初始时间
        if (owner.signTimeInput.getText().toString().trim()
                .equalsIgnoreCase("")) {
            // A blank field (after trimming) passes null as the starting value. Otherwise the
            // trimmed field text is passed, e.g. a previously chosen time.
            TimePickerUtil.getInstance().show(null, owner.getActivity(),
                    owner.timeCallback);
        } else {
            TimePickerUtil.getInstance()
                    .show(owner.signTimeInput.getText().toString().trim(),
                            owner.getActivity(), owner.timeCallback);
        }
    }

}
