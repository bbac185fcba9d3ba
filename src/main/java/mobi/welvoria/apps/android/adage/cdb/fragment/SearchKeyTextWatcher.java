/*
 * Rebuilds the cargo search box's autocomplete list after each edit from the stored document
 * history. It keeps only the serials that start with the typed text.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import mobi.welvoria.adapter.android.adage.storage.history.HistoryDocumentManager;

final class SearchKeyTextWatcher implements TextWatcher {
		final CargoDocUploadFragment cargoDocFragment;

		SearchKeyTextWatcher(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A typed newline is removed and the keyboard closed. Deleting from s inside
			// afterTextChanged runs this watcher again with the shortened text.
			if (s.toString().endsWith("\n")) {
				s.delete(s.length() - 1, s.length());
				cargoDocFragment.inputMethodManager.hideSoftInputFromWindow(cargoDocFragment.searchKeyView.getWindowToken(), 0);
			}
		
			// History is reloaded on every edit; if it comes back null, the previous adapter stays
			// in place.
			cargoDocFragment.historyList = HistoryDocumentManager.getInstance().listHistory(false);
			
			if (cargoDocFragment.historyList != null) {
			
				// Sized for the case where every record matches, while count tracks the filled
				// slots. For example, serials AB1, AB2 and C3 with input "AB" fill two slots and
				// leave the third null. Empty input matches every serial.
				cargoDocFragment.suggestions = new String[cargoDocFragment.historyList.size()];
				
				int count = 0;
				
				for (int i = 0; i < cargoDocFragment.historyList.size(); i++) {
					
					if (s.toString().length() <= cargoDocFragment.historyList.get(i).getSn().length() && 
							cargoDocFragment.historyList.get(i).getSn().startsWith(s.toString())) {
						
						cargoDocFragment.suggestions[count++] = cargoDocFragment.historyList.get(i).getSn();
					}
				}
				
				// Copying only the first count entries keeps the unused null slots out of the
				// adapter.
				String[] displaySuggestions = new String[count];

				for (int i = 0; i < count; i++) {
					
					displaySuggestions[i] = cargoDocFragment.suggestions[i];
				}

				// A new adapter is built and set on each edit instead of changing the old one.
				cargoDocFragment.suggestionAdapter = new ArrayAdapter<String>(cargoDocFragment.getActivity(),
						android.R.layout.simple_dropdown_item_1line,
						displaySuggestions);
				
				cargoDocFragment.searchKeyView.setAdapter(cargoDocFragment.suggestionAdapter);
				cargoDocFragment.searchKeyView.invalidate();
				cargoDocFragment.suggestionAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}
