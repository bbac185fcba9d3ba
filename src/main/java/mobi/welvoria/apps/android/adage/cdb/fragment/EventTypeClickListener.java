/*
 * Opens the event-type dialog for FeedbackFragment after hiding the soft keyboard. It lists the
 * names that a category tap placed in eventNameItems. Before any category is chosen, it only shows
 * a toast asking for an event first.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

/**
 * Event Type.
 * 
 */
final class EventTypeClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	EventTypeClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// A category tap in EventCategoryClickListener fills eventNameItems. Until then the array
		// is null, and a list built from an empty event list has length zero.
		if (owner.eventNameItems == null || owner.eventNameItems.length == 0) {
			ToastUtil.makeText(owner.getActivity(), "请先选择事件!", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder eventTypeDialog = new AlertDialog.Builder(owner.getActivity());
			eventTypeDialog.setTitle("事件类型");

			// The tapped position is passed to EventTypeItemListener, which indexes the same
			// arrays.
			eventTypeDialog.setItems(owner.eventNameItems, new EventTypeItemListener(this));

			eventTypeDialog.show();
		}
	}

}
