/*
 * Opens the image of an upload-queue row. The index captured at creation is resolved against
 * adapter.documents only when the row is clicked, and showImage is shared with the history list.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.belvalin.welvoria.android.framework.component.media.W3ImageMedia;

/**
 * Opens the row's document image at full size.
 */
final class UploadImageClickListener implements View.OnClickListener {
	final UploadDocumentAdapter adapter;
	private final int position;

	UploadImageClickListener(UploadDocumentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		showImage(adapter.activity, adapter.documents.get(position).getFilePath());
	}

	/** Shows the image file at full size in a dialog. */
	static void showImage(Activity activity, String path) {
		// Creates a new ImageView on every call. The positive button's null listener means that
		// pressing it only dismisses the dialog.
		ImageView image = new ImageView(activity);
		image.setImageDrawable(W3ImageMedia.getImageBitmapDrawable(path));
		new AlertDialog.Builder(activity).setView(image).setPositiveButton("关闭", null).show();
	}
}
