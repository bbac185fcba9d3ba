/*
 * Runs after each change to the SN field. It drops a trailing newline and hides the keyboard, then
 * rebuilds the SN suggestion dropdown from the sign history. Each history record whose SN starts
 * with the current text is kept, and a new ArrayAdapter holding those SNs is installed on
 * owner.snInput.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import mobi.welvoria.adapter.android.adage.storage.history.HistoryCargoReceiveManager;

/**
 * sn search watcher
 * 
 */
final class SnSearchWatcher implements TextWatcher {

    final CargoSignFragment owner;

    SnSearchWatcher(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 输入回车时去除换行符
        if (s.toString().endsWith("\n")) {
            // Editing s inside afterTextChanged calls this method again with the shortened text.
            // The rest of this call also sees the shortened text, so suggestions are rebuilt twice
            // for that edit.
            s.delete(s.length() - 1, s.length()); // 去除换行符
            // 同时关闭输入法
            owner.inputMethodManager.hideSoftInputFromWindow(owner.snInput
                    .getWindowToken(), 0);
        }
        /*
         * 根据历史签收记录提供运单号的自动补全
         */
        owner.historyList = HistoryCargoReceiveManager.getInstance()
                .listHistory(false);
        // A null history leaves the previous adapter and suggestions in place.
        if (owner.historyList != null) {
            owner.snCandidates = new String[owner.historyList.size()];
            int count = 0;
            for (int i = 0; i < owner.historyList.size(); i++) {
                // Keeps prefix matches only: text "AB12" matches "AB123" but not "XAB12". Empty
                // text matches every SN, which with threshold 0 offers the full history.
                if (s.toString().length() <= owner.historyList
                        .get(i).getSn().length()
                        && owner.historyList.get(i).getSn()
                                .startsWith(s.toString())) {
                    owner.snCandidates[count] = owner.historyList.get(i)
                            .getSn();
                    count++;
                }
            }
            // Copies the first count matches into an exact-size array, so the dropdown gets no
            // null entries from the unused tail of snCandidates.
            String[] tempStr = new String[count];
            for (int i = 0; i < tempStr.length; i++) {
                tempStr[i] = owner.snCandidates[i];
            }
            // A new adapter is built each time. For history SNs "A1", "A2", "B1" and text "A", it
            // holds ["A1", "A2"].
            owner.snAdapter = new ArrayAdapter<String>(
                    owner.getActivity(),
                    android.R.layout.simple_dropdown_item_1line, tempStr);
            owner.snInput.setAdapter(owner.snAdapter);
            owner.snInput.invalidate();
            owner.snAdapter.notifyDataSetChanged();
        }
    }

}
