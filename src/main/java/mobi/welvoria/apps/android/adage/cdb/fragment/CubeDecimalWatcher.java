/*
 * Cuts the cube field to at most three digits after its first decimal point, deleting the excess
 * once each edit finishes.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 体积的输入限制
 */
final class CubeDecimalWatcher implements TextWatcher {

    final CargoSignFragment owner;

    CubeDecimalWatcher(CargoSignFragment owner) {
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
            // length minus pos1 counts the point plus what follows it. "12.3456" has its point at
            // 2 and length 7; 5 > 4, so text from index 6 is deleted, leaving "12.345" (truncated,
            // not rounded).
            if ((text.length() - pos1) > 3 + 1) {
                s.delete(pos1 + 3 + 1, s.length());
            }
        }
    }

}
