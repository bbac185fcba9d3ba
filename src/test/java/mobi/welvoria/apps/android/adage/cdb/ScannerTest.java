/*
 * Opens the scanner from each page's icon and feeds the camera preview frames built here. A
 * readable barcode must end the scanner with a result that fills that page's waybill field. The
 * frames are NV21 byte arrays at the camera's preview size.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;

/** The scan icon of each page: the scanner reads a preview frame into the waybill field. */
public class ScannerTest extends AppTestBase {

	/** A preview frame (NV21) showing the text as a barcode, or a blank one for null. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds a full luma plane plus a half-size interleaved chroma plane. For 640×480 that
		// is 307200 + 153600 = 460800 bytes. Filling with 128 leaves the chroma neutral, and the
		// loop below overwrites all the luma.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		BitMatrix code = text == null ? null
				: new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, size.width, size.height / 2);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// The code is drawn on the middle half. In a 480-row frame, rows 120 to 359 take
				// code rows 0 to 239, black where the code is set; every other luma pixel is
				// white.
				boolean dark = code != null && y >= size.height / 4 && y < size.height / 4 + code.getHeight() && code.get(x, y - size.height / 4);
				frame[y * size.width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}

	/** Scans from the page's icon, a blank frame then one with the code, into its field. */
	private void scan(MainActivity main, View page, int icon, int field) throws Exception {
		page.findViewById(icon).performClick();
		Activity scanner = nextActivity();
		// Reads the scanner's private field camera by reflection, to reach its preview callback.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		shadowOf(camera).invokePreviewCallback(frame(camera, null));
		// A blank frame decodes to nothing, so the scanner stays open.
		assertFalse(scanner.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame(camera, "SN20150002"));
		// The coded frame finishes the scanner, and returnResult hands its result to main, which
		// writes the number into the page's field.
		returnResult(main, scanner);
		assertEquals("SN20150002", ((TextView) page.findViewById(field)).getText().toString());
	}

	@Test
	public void feedbackPageScansIntoItsWaybillNumber() throws Exception {
		MainActivity main = startLoggedIn();
		scan(main, page(main, 0), R.id.imgBarCode, R.id.editTxtSearchKey);
	}

	@Test
	public void signPageScansIntoItsWaybillNumber() throws Exception {
		MainActivity main = startLoggedIn();
		scan(main, page(main, 1), R.id.imgBarCodeFg2, R.id.editTxtFg2SearchKey);
	}

	@Test
	public void documentPageScansIntoItsWaybillNumber() throws Exception {
		MainActivity main = startLoggedIn();
		scan(main, page(main, 2), R.id.imgBarCodeFg3, R.id.editTxtFg3SearchKey);
	}
}
