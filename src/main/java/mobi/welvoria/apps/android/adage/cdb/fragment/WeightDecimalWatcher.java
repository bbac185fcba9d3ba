/*
 * Cuts the weight field to at most three digits after its first decimal point once each edit ends,
 * using the same rule as the cube field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 重量的输入限制
 */
final class WeightDecimalWatcher implements TextWatcher {

    final CargoSignFragment owner;

    WeightDecimalWatcher(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        int pos1;
        if ((pos1 = text.indexOf(".")) >= 0) {
            if ((text.length() - pos1) > 3 + 1) {
                // "0.12345" has its point at 1 and length 7; 6 > 4, so text from index 5 is
                // deleted, leaving "0.123". The deletion calls this watcher again, which then
                // finds nothing to cut.
                s.delete(pos1 + 3 + 1, s.length());
            }
        }
    }

}
