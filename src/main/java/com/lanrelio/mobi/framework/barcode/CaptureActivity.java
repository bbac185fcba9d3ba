/*
 * Opens the camera while the activity is in the foreground, shows its preview in the layout's
 * SurfaceView, and feeds every preview frame to a ZXing MultiFormatReader. onResume opens the
 * camera and hooks the frame callback. surfaceCreated attaches the preview surface and starts the
 * preview. onPause undoes all of this so the camera is free for other apps. The first frame that
 * decodes sets the result and finishes the activity; frames that don't decode are dropped.
 */
package com.lanrelio.mobi.framework.barcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import mobi.welvoria.apps.android.adage.Layouts;
import mobi.welvoria.apps.android.adage.ViewIds;

/**
 * Barcode scanner: shows the camera preview and decodes its frames until one reads, then returns
 * the text in the "SCAN_RESULT" extra with RESULT_OK. Back cancels.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	/**
	 * Set in onResume and cleared in onPause; surfaceCreated and the frame callback rely on it
	 * having been opened first.
	 */
	Camera camera;
	private SurfaceHolder holder;
	/**
	 * One reader kept for the activity's life; the reset after every frame clears what the
	 * previous attempt left in it.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.barcodescan);
		holder = ((SurfaceView) findViewById(ViewIds.preview_view)).getHolder();
		// The holder reports surfaceCreated to this activity, which is the point where the preview
		// can be attached.
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is removed before stopping and releasing, so no frame arrives for a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}

	/** Decodes one preview frame (its luminance plane comes first); a frame that reads ends the scan. */
	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		// The preview size is read from the camera that delivered the frame. The source crops
		// nothing: its rectangle starts at 0,0 and spans the full width and height.
		Camera.Size size = frameCamera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
			finish();
		} catch (ReaderException e) {
			// no code in this frame: wait for the next one
		} finally {
			// Runs on success and on failure alike.
			reader.reset();
		}
	}
}
