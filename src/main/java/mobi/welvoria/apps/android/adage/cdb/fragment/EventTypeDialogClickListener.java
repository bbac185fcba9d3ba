/*
 * Shows a status dialog built from the fragment's otherEvents. The eventItems name array is
 * rebuilt from that list on every click. EventTypeSelectListener handles the chosen position by
 * indexing both the array and the list.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Event Type dialog click listener.
 * 
 */
final class EventTypeDialogClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	EventTypeDialogClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder eventDialog = new AlertDialog.Builder(owner.getActivity());
		eventDialog.setTitle("状况类型");
		// get other events.
		owner.eventItems = new CharSequence[owner.otherEvents.size()];
		// Position i in eventItems is event i in otherEvents, so the selection listener can use
		// one index for both.
		for (int i = 0; i < owner.otherEvents.size(); i++) {
			owner.eventItems[i] = owner.otherEvents.get(i).getEventName();
		}
		eventDialog.setItems(owner.eventItems, new EventTypeSelectListener(this));
		eventDialog.show();
	}

}
