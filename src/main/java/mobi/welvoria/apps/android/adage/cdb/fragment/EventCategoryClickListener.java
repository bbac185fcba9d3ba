/*
 * Handles taps on FeedbackFragment's three category images: origin, to destination and at
 * destination. Each branch records a category string and passes the same string to
 * updateTypeSelection. It then rebuilds the parallel name and code arrays from that category's
 * event list, and makes the list's first event the default choice. EventTypeClickListener shows
 * those arrays in its dialog, and EventTypeItemListener reads them by the tapped position.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

/**
 * Event type filter.
 * 
 */
final class EventCategoryClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	EventCategoryClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Views are matched by id. A view that matches none of the three images leaves every field
		// unchanged.
		if (v.getId() == owner.originImage.getId()) {
			// The string is used as it stands, both here and in updateTypeSelection.
			owner.eventBigTypeStr = "orgin";
			owner.updateTypeSelection("orgin");
			// show origin events.
			owner.eventNameItems = new CharSequence[owner.originEvents.size()];
			// Both arrays use the event list's indices, so one dialog position picks a label and
			// its code together.
			owner.eventCodeItems = new CharSequence[owner.originEvents.size()];
			for (int i = 0; i < owner.originEvents.size(); i++) {
				owner.eventNameItems[i] = owner.originEvents.get(i).getEventName();
				owner.eventCodeItems[i] = owner.originEvents.get(i).getEventCode();
			}
			// The first entry fills the event-type field and becomes owner.event, so submitting
			// right away is possible without opening the dialog.
			owner.eventTypeEdit.setText(owner.eventNameItems[0]);
			owner.event = owner.originEvents.get(0);
		} else if (v.getId() == owner.destinationImage.getId()) {
			owner.eventBigTypeStr = "todestination";
			owner.updateTypeSelection("todestination");
			// show destination events.
			owner.eventNameItems = new CharSequence[owner.destinationEvents.size()];
			owner.eventCodeItems = new CharSequence[owner.destinationEvents.size()];
			for (int i = 0; i < owner.destinationEvents.size(); i++) {
				owner.eventNameItems[i] = owner.destinationEvents.get(i).getEventName();
				owner.eventCodeItems[i] = owner.destinationEvents.get(i).getEventCode();
			}
			owner.eventTypeEdit.setText(owner.eventNameItems[0]);
			owner.event = owner.destinationEvents.get(0);
		} else if (v.getId() == owner.atDestinationImage.getId()) {
			owner.eventBigTypeStr = "atdestination";
			owner.updateTypeSelection("atdestination");
			// show at destination events.
			owner.eventNameItems = new CharSequence[owner.atDestinationEvents.size()];
			owner.eventCodeItems = new CharSequence[owner.atDestinationEvents.size()];
			for (int i = 0; i < owner.atDestinationEvents.size(); i++) {
				owner.eventNameItems[i] = owner.atDestinationEvents.get(i).getEventName();
				owner.eventCodeItems[i] = owner.atDestinationEvents.get(i).getEventCode();
			}
			owner.eventTypeEdit.setText(owner.eventNameItems[0]);
			owner.event = owner.atDestinationEvents.get(0);
		}
	}
}
