/*
 * Caches a history row's three text views and its thumbnail image, so recycled rows skip the view
 * lookups.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder {
	TextView snText;
	TextView typeText;
	TextView nameText;

	ImageView thumbImage;
	final HistoryDocumentAdapter adapter;
	HistoryViewHolder(HistoryDocumentAdapter adapter){
		this.adapter = adapter;
	}
}
