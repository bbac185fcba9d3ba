/*
 * Opens the system content picker for images. The chosen Uri returns to the upload fragment's
 * onActivityResult under requestImageCode.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class PickImageClickListener implements View.OnClickListener {
		final CargoDocUploadFragment cargoDocFragment;

		PickImageClickListener(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void onClick(View v) {
			cargoDocFragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// ACTION_GET_CONTENT with an image type and CATEGORY_OPENABLE asks only for items
			// whose Uri can be opened as a stream, which the path lookup in onActivityResult
			// relies on.
			Intent it = new Intent(Intent.ACTION_GET_CONTENT);
			it.setType("image/*");
			it.addCategory(Intent.CATEGORY_OPENABLE);

			// When no app can pick images, the ActivityNotFoundException becomes a toast.
			try {
				// 图片选择请求码
				cargoDocFragment.startActivityForResult(it, cargoDocFragment.requestImageCode);
			} catch (ActivityNotFoundException e) {
				// The fragment stays unchanged and only the toast is shown.
				Toast.makeText(cargoDocFragment.getActivity(), "没有合适的图片管理应用", Toast.LENGTH_SHORT).show();
			}
		}
	}
