/*
 * Caches the eight views of one upload row, found once when the row is inflated and stored as its
 * tag, so rebinding a recycled row does no view lookups.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class UploadViewHolder {
    TextView snText;
    TextView typeText;
    TextView nameText;
    TextView resultText;
    ImageView thumbImage;
    ImageView statusImage;

    LinearLayout errorLayout;
    TextView errorText;

    final UploadDocumentAdapter adapter;

    UploadViewHolder(UploadDocumentAdapter adapter) {
        this.adapter = adapter;
    }
}
