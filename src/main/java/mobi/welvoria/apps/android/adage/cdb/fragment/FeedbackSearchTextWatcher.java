/*
 * Rebuilds the feedback search box's autocomplete list after each edit from the stored feedback
 * history. It keeps only the serials that start with the typed text.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;

import mobi.welvoria.adapter.android.adage.storage.history.HistoryFeedbackManager;

final class FeedbackSearchTextWatcher implements TextWatcher {
		final FeedbackFragment feedbackFragment;

		FeedbackSearchTextWatcher(FeedbackFragment feedbackFragment) {
			this.feedbackFragment = feedbackFragment;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A typed newline is removed and the keyboard closed. Deleting from s inside
			// afterTextChanged runs this watcher again with the shortened text.
			if (s.toString().endsWith("\n")) {
				s.delete(s.length() - 1, s.length());
				feedbackFragment.inputMethodManager.hideSoftInputFromWindow(feedbackFragment.searchInput.getWindowToken(), 0);
			}

			// History is reloaded on every edit; if it comes back null, the previous adapter stays
			// in place.
			feedbackFragment.historyList = HistoryFeedbackManager.getInstance().listHistory(false);

			if (feedbackFragment.historyList != null) {
				// Sized for the case where every record matches, while count tracks the filled
				// slots. For example, serials AB1, AB2 and C3 with input "AB" fill two slots and
				// leave the third null. Empty input matches every serial.
				feedbackFragment.searchKeys = new String[feedbackFragment.historyList.size()];
				int count = 0;

				for (int i = 0; i < feedbackFragment.historyList.size(); i++) {
					if (s.toString().length() <= feedbackFragment.historyList.get(i).getSn().length() && 
							feedbackFragment.historyList.get(i).getSn().startsWith(s.toString())) {
						
						feedbackFragment.searchKeys[count++] = feedbackFragment.historyList.get(i).getSn();
					}
				}

				// Copying only the first count entries keeps the unused null slots out of the
				// adapter.
				String[] displayKeys = new String[count];

				for (int i = 0; i < count; i++) {
					displayKeys[i] = feedbackFragment.searchKeys[i];
				}

				// A new adapter is built and set on each edit instead of changing the old one.
				feedbackFragment.suggestionAdapter = new ArrayAdapter<>(feedbackFragment.getActivity(), 
						android.R.layout.simple_dropdown_item_1line, displayKeys);
				
				feedbackFragment.searchInput.setAdapter(feedbackFragment.suggestionAdapter);
				feedbackFragment.searchInput.invalidate();

				feedbackFragment.suggestionAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Log.e("#changebefore", s.toString());
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}
