/*
 * Caches the five text views of one feedback row, so getView looks them up only when it inflates a
 * row.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.widget.TextView;

final class FeedbackViewHolder {
	TextView snText;
	TextView eventText;
	TextView timeText;
	TextView addressText;
	TextView stateText;
	final FeedbackAdapter adapter;
	FeedbackViewHolder(FeedbackAdapter adapter){
		this.adapter = adapter;
	}
}
