/*
 * Receives the picked time and stores it both in owner.signTime, which the submit check reads, and
 * in the visible sign time field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import mobi.welvoria.apps.android.adage.utils.DateSelectCallback;

final class SignTimeCallback implements DateSelectCallback {

    final CargoSignFragment owner;

    SignTimeCallback(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSelected(String date) {
        owner.signTime = date;
        owner.signTimeInput.setText(date);
    }

}
