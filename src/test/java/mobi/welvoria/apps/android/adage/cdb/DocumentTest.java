/*
 * Drives the main screen's document page through Robolectric. It checks how a waybill number, a
 * bill type and a picture become a queued upload, then a file on the test server, then a history
 * entry that refills the form. Each test calls open first, which sets the main and page fields
 * every helper reads. Pictures are real PNG files written to the app's external files directory,
 * and chooser and camera results are delivered through answer. MediaScanner is registered under
 * the media store authority whenever a content URI or a camera path must be resolved.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.storage.DocumentInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryDocumentManager;
import mobi.welvoria.apps.android.adage.cdb.ui.CargoDocHistoryActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.UploadManagerAcitivity;

/** The document page as the main screen shows it: photos, their upload and their history. */
public class DocumentTest extends AppTestBase {
	/**
	 * Set by open, so a test must call open before using any helper.
	 */
	private MainActivity main;
	/**
	 * The document page, found in main at index 2, and the only place the ids below are searched.
	 */
	private View page;

	/**
	 * Returns the TextView's current text as a String, so it compares with assertEquals.
	 */
	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Logs in and selects page 2, filling the two fields that every other helper reads.
	 */
	private void open() {
		main = startLoggedIn();
		page = page(main, 2);
	}

	/** A picture on the device, as a gallery would hold it. */
	private static File picture(String name) throws Exception {
		// Writing into the app's external files directory gives the picture a real absolute path
		// that the page can show and upload.
		File file = new File(app().getExternalFilesDir(null), name);
		FileOutputStream out = new FileOutputStream(file);
		// A 40×30 ARGB bitmap compressed as PNG at quality 100. The file's byte length later
		// becomes the queued size, so the stream is closed before anything reads the file.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Picks a gallery picture for the waybill as a return bill, then submits. */
	private File submit(String sn, String name) throws Exception {
		// Order matters here. The number and the return-bill type are set before the file is
		// chosen, and answer follows the chooser click so it reaches the request that click
		// started. Submitting last sends all three.
		File file = picture(name);
		((TextView) page.findViewById(R.id.editTxtFg3SearchKey)).setText(sn);
		page.findViewById(R.id.imgReturnBill).performClick();
		page.findViewById(R.id.layoutChoseFileRoute).performClick();
		// The result carries a file URI, so the page takes the path straight from it without any
		// media query.
		answer(main, new Intent().setData(Uri.fromFile(file)));
		page.findViewById(R.id.btnSubmit).performClick();
		return file;
	}

	@Test
	public void billTypeShowsItsCheckedArt() {
		open();
		// The two types exclude each other. Checking the destroy bill hides the return bill's
		// check; checking the return bill shows its check and background and hides the other
		// check.
		page.findViewById(R.id.imgDestoryBill).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgDestoryBillCheck).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.imgReturnBillCheck).getVisibility());
		page.findViewById(R.id.imgReturnBill).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgReturnBillCheck).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgReturnBillBg).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.imgDestoryBillCheck).getVisibility());
	}

	@Test
	public void aGalleryPictureShowsItsPath() throws Exception {
		open();
		File file = picture("gallery.png");
		page.findViewById(R.id.layoutChoseFileRoute).performClick();
		// answer returns the intent the page started, so the test can check that it was a
		// GET_CONTENT request for any image type.
		Intent asked = answer(main, new Intent().setData(Uri.fromFile(file)));
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		assertEquals("image/*", asked.getType());
		assertEquals(file.getAbsolutePath(), text(R.id.txtCargoDocRoute));

		// Routes the content URI below to MediaScanner.query, which returns path as its only row.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		MediaScanner.path = picture("media.png").getAbsolutePath();
		page.findViewById(R.id.layoutChoseFileRoute).performClick();
		answer(main, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(MediaScanner.path, text(R.id.txtCargoDocRoute));
		// rows holds the last cursor query handed out, so this proves the page closed the cursor
		// it read.
		assertTrue(MediaScanner.rows.isClosed());
	}

	@Test
	public void aPhotoIsTakenIntoANewFileWhosePathShows() throws Exception {
		open();
		// With storage unmounted, the camera button only shows a toast and starts no activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		page.findViewById(R.id.linelayoutCamera).performClick();
		assertTrue(showedToast("没有内存卡"));
		assertNull(shadowOf(app()).peekNextStartedActivity());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage must be mounted and the provider registered before the click. The provider's
		// call answers with a file URI for the path it is given.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		page.findViewById(R.id.linelayoutCamera).performClick();
		Intent asked = shadowOf(app()).peekNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
		// EXTRA_OUTPUT names the file the camera should write, and that file must sit in a
		// directory named adage.
		File photo = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals("adage", photo.getParentFile().getName());
		// The test writes a JPEG to that path itself, as a camera app would, before the result
		// comes back.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
		// The capture result carries no data. The page must therefore show the path of the output
		// file it created, not one taken from the intent.
		answer(main, null);
		assertEquals(photo.getAbsolutePath(), text(R.id.txtCargoDocRoute));
	}

	/** The device's media store, which scans a file handed to the camera app before it starts. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * The one value every query returns; the test sets it before it answers with a content
		 * URI.
		 */
		static String path;
		/**
		 * The last cursor query handed out, kept so a test can check that the page closed it.
		 */
		static MatrixCursor rows;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded, so Robolectric can serve queries from
			// it.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Builds one row with one value. MatrixCursor.addRow throws IllegalArgumentException
			// when the value count differs from the column count, so the caller's projection must
			// name exactly one column.
			rows = new MatrixCursor(projection);
			rows.addRow(new Object[] { path });
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			// The page needs none of the remaining operations: no type, no inserts, and zero rows
			// deleted or updated.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void submitNeedsNumberTypeAndFileThenQueuesAndClears() throws Exception {
		open();
		// An empty form only shows the completeness toast and queues nothing.
		page.findViewById(R.id.btnSubmit).performClick();
		assertTrue(showedToast("请完善单证信息!"));
		network(ConnectivityManager.TYPE_MOBILE);
		File file = submit("SN20150001", "receipt.png");
		assertTrue(showedToast("已添加至上传队列中"));
		// Once the record is queued, the form clears: no path and no bill type checked.
		assertEquals("", text(R.id.txtCargoDocRoute));
		assertEquals(View.GONE, page.findViewById(R.id.imgReturnBillCheck).getVisibility());
		// A return bill is stored as type "1". The name is the file's own name, and the size is
		// its byte length written as a decimal string.
		DocumentInfoDao queued = DocumentInfoManager.getInstance().listByUser().get(0);
		assertEquals("1", queued.getType());
		assertEquals("receipt.png", queued.getName());
		assertEquals(String.valueOf(file.length()), queued.getSize());
		AutoCompleteTextView sn = (AutoCompleteTextView) page.findViewById(R.id.editTxtFg3SearchKey);
		// Typing a prefix offers numbers already submitted, so the number just queued is item 0
		// for "SN".
		sn.setText("SN");
		assertEquals("SN20150001", sn.getAdapter().getItem(0));
	}

	@Test
	public void uploadSendsTheFileAndItsMetadataOrKeepsTheReason() throws Exception {
		open();
		// Over wifi the queued record uploads, and its status becomes status_finish once the
		// server has it.
		network(ConnectivityManager.TYPE_WIFI);
		File file = submit("SN20150002", "pod.png");
		waitFor(() -> "status_finish".equals(DocumentInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
		// The server keeps each document's metadata and file bytes in arrival order, so index 0 is
		// this first upload.
		assertEquals("pod.png", server.documents.get(0).get("name").getAsString());
		assertArrayEquals(Files.readAllBytes(file.toPath()), server.documentFiles.get(0));

		// The server rejects this number. The record keeps status_error, with the code and message
		// joined by a colon in ext1. Each check reads index 0 right after a new submit, relying on
		// it being the latest record.
		submit("SN404", "lost.png");
		waitFor(() -> "status_error".equals(DocumentInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
		assertEquals("404:运单不存在", DocumentInfoManager.getInstance().listByUser().get(0).getExt1());

		// With the server stopped, the failure is a network one and is kept as status_error_net
		// rather than status_error.
		server.stop();
		submit("SN20150003", "later.png");
		waitFor(() -> "status_error_net".equals(DocumentInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
	}

	@Test
	public void historyRowFillsTheFormItsThumbnailOpensAndALongPressDeletes() throws Exception {
		open();
		network(ConnectivityManager.TYPE_MOBILE);
		File first = submit("SN20150001", "first.png");
		File second = submit("SN20150002", "second.png");
		// Opens the history, which lists both submissions oldest first: row 0 is the first and row
		// 1 the second.
		page.findViewById(R.id.linelayoutImgFg3Synch).performClick();
		CargoDocHistoryActivity history = (CargoDocHistoryActivity) nextActivity();
		ListView rows = (ListView) history.findViewById(R.id.lstviewtHistoryDoc);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("回单", ((TextView) row.findViewById(R.id.txtCargoDocHistoryType)).getText().toString());
		// Cleared so that dialog() returns the image dialog this click opens, not an earlier one.
		ShadowAlertDialog.reset();
		row.findViewById(R.id.imgHistoryDoc).performClick();
		assertTrue(dialog().isShowing());
		// After the second file is deleted, row 1 is rebound into the reused row view. This checks
		// that a recycled view hides the thumbnail when its file is gone.
		second.delete();
		assertEquals(View.GONE, rows.getAdapter().getView(1, row, rows).findViewById(R.id.imgHistoryDoc).getVisibility());
		// The long-press listener is called directly with a null view. Confirming the dialog
		// leaves one history entry.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, HistoryDocumentManager.getInstance().listHistory(false).size());
		// Tapping row 0 sets the history activity's result, and returnResult hands it to main. The
		// form then takes the path, number and bill type of the first submission.
		rows.performItemClick(null, 0, 0);
		returnResult(main, history);
		assertEquals(first.getAbsolutePath(), text(R.id.txtCargoDocRoute));
		assertEquals("SN20150001", text(R.id.editTxtFg3SearchKey));
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgReturnBillCheck).getVisibility());
	}

	@Test
	public void aThumbnailInTheUploadQueueOpensTheImage() throws Exception {
		open();
		network(ConnectivityManager.TYPE_MOBILE);
		submit("SN20150001", "queued.png");
		// The queue opens as its own activity, and its row 0 is the record just queued.
		page.findViewById(R.id.imgFg3UpLoadList).performClick();
		UploadManagerAcitivity queue = (UploadManagerAcitivity) nextActivity();
		ListView rows = (ListView) queue.findViewById(R.id.lstviewCargoDoc);
		View row = rows.getAdapter().getView(0, null, rows);
		ShadowAlertDialog.reset();
		row.findViewById(R.id.imgUploadDoc).performClick();
		assertTrue(dialog().isShowing());
		ImageView image = (ImageView) shadowOf(dialog()).getView();
		// The bitmap in the image dialog carries the system display density, so it is drawn at the
		// screen's density.
		assertEquals(Resources.getSystem().getDisplayMetrics().densityDpi, ((BitmapDrawable) image.getDrawable()).getBitmap().getDensity());
	}
}
