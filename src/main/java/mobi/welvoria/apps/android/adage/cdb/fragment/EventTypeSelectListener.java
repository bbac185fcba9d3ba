/*
 * Applies the status picked in the dialog. It puts the name in the state field and stores the
 * matching otherEvents entry as the fragment's status.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

/**
 * Event select listener.
 * 
 */
final class EventTypeSelectListener implements DialogInterface.OnClickListener {

	final EventTypeDialogClickListener owner;

	EventTypeSelectListener(EventTypeDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// eventItems was built from otherEvents in the same order, so 'which' selects the same
		// entry in both.
		owner.owner.stateEdit.setText(owner.owner.eventItems[which]);
		// assign selected item into event.
		owner.owner.status = owner.owner.otherEvents.get(which);
	}
}
