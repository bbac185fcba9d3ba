/*
 * Applies the item picked in the event-type dialog. It copies that position's name and code from
 * the fragment's parallel arrays into the form and into a new EventInfo.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.po.event.EventInfo;

/**
 * when user select event type item.
 * 
 */
final class EventTypeItemListener implements DialogInterface.OnClickListener {

	final EventTypeClickListener owner;

	EventTypeItemListener(EventTypeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.eventTypeEdit.setText(owner.owner.eventNameItems[which].toString());
		owner.owner.eventName = owner.owner.eventNameItems[which].toString();
		owner.owner.eventCode = owner.owner.eventCodeItems[which].toString();
		// A fresh EventInfo from this code and name replaces the default that the category tap set
		// from the event list.
		owner.owner.event = new EventInfo(owner.owner.eventCode, owner.owner.eventName);
	}
}
