/*
 * Hides the keyboard, builds a timestamped .jpg path inside a folder named by appTag on the card,
 * and stores it in the fragment's filePath. Only then does it launch the capture intent, which the
 * camera app writes to through EXTRA_OUTPUT.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

/**
 * Takes a document photo: the camera app writes it to a new file under the app's folder, and the
 * fragment shows that path when the camera returns (requestRouteCode).
 */
final class CameraClickListener implements View.OnClickListener {
	final CargoDocUploadFragment cargoDocFragment;

	CameraClickListener(CargoDocUploadFragment cargoDocFragment) {
		this.cargoDocFragment = cargoDocFragment;
	}

	@Override
	public void onClick(View v) {
		cargoDocFragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		String sdCard = CargoDocUploadFragment.getSdCardPath();
		// With no card path it returns before filePath is changed, so the previous value is kept.
		if (sdCard == null) {
			Toast.makeText(cargoDocFragment.getActivity(), "没有内存卡", Toast.LENGTH_SHORT).show();
			return;
		}
		File dir = new File(sdCard, cargoDocFragment.appTag);
		dir.mkdirs();
		// The file name is dateFormat's text for the current time plus .jpg. filePath stays
		// assigned even if the launch below fails.
		cargoDocFragment.filePath = new File(dir,
				cargoDocFragment.dateFormat.format(new Date()) + ".jpg").getAbsolutePath();
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cargoDocFragment.filePath)));
		try {
			cargoDocFragment.startActivityForResult(it, cargoDocFragment.requestRouteCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(cargoDocFragment.getActivity(), "没有合适的相机应用", Toast.LENGTH_SHORT).show();
		}
	}
}
