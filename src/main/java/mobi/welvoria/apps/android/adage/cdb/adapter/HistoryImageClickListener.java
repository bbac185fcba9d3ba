package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.belvalin.welvoria.android.framework.component.media.W3ImageMedia;

/**
 * Opens the row's document image at full size.
 */
final class HistoryImageClickListener implements View.OnClickListener {
	final HistoryDocumentAdapter adapter;
	private final int position;

	HistoryImageClickListener(HistoryDocumentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ImageView image = new ImageView(adapter.activity);
		image.setImageDrawable(W3ImageMedia.getImageBitmapDrawable(adapter.documents.get(position).getFilePath()));
		new AlertDialog.Builder(adapter.activity).setView(image).setPositiveButton("关闭", null).show();
	}
}
