/*
 * Tests the upload manager screen. It opens on the tab matching the page that launched it. Tab 0
 * shows the feedback queue, tab 1 the receipt queue and tab 2 the document queue. Records enter a
 * queue through the upload services' add methods; a mobile network keeps receipts waiting, and
 * switching to WiFi releases them. Rows follow status changes as uploads finish, and a long press
 * deletes from both list and store. The last test checks that list setters called off the UI
 * thread only take effect once the main looper runs.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;
import mobi.welvoria.adapter.android.adage.storage.CargoReceiveInfoManager;
import mobi.welvoria.adapter.android.adage.storage.DocumentInfoManager;
import mobi.welvoria.adapter.android.adage.storage.FeedbackInfoManager;
import mobi.welvoria.apps.android.adage.cdb.adapter.CargoSignAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.FeedbackAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.FeedbackListAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.HistoryCargoSignAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.HistoryDocumentAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.UploadDocumentAdapter;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.UploadManagerAcitivity;
import mobi.welvoria.apps.android.adage.cdb.views.TabBar;

/** The upload queue screen, opened from a tab's upload-list icon. */
public class UploadQueueTest extends AppTestBase {

	/**
	 * Sets just the number and signer before handing the receipt to the sign upload service.
	 */
	private static void queue(String sn) {
		CargoReceiveInfoDao receipt = new CargoReceiveInfoDao();
		receipt.setSn(sn);
		receipt.setSign("王五");
		UploadServiceSign.getInstance().addCargoReceiveInfo(receipt);
	}

	/**
	 * Asks the adapter for a fresh row view, so the text reflects the adapter's current data
	 * without waiting for the ListView to lay out.
	 */
	private static String state(ListView rows, int position, int id) {
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
	}

	private UploadManagerAcitivity openFromSignPage(MainActivity main) {
		// The sign page's upload-list icon opens the screen on the receipt tab.
		page(main, 1).findViewById(R.id.imgFg2UpLoadList).performClick();
		return (UploadManagerAcitivity) nextActivity();
	}

	@Test
	public void opensOnTheTabOfItsPageAndTheTabsSwitchQueues() {
		MainActivity main = startLoggedIn();
		UploadManagerAcitivity screen = openFromSignPage(main);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linelayoutCargoSign).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.linelayoutCargoFeedback).getVisibility());
		TabBar tabs = (TabBar) screen.findViewById(R.id.middleTabbar);
		// Tab index 2 shows the document queue and hides the receipt one.
		tabs.tabs.get(2).getView().performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linelayoutCargoDoc).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.linelayoutCargoSign).getVisibility());
		assertTrue(tabs.tabs.get(2).getView().isSelected());
		screen.findViewById(R.id.linelayoutImgBack).performClick();
		assertTrue(screen.isFinishing());

		// Page 0's icon opens the screen on the feedback tab instead.
		page(main, 0).findViewById(R.id.imgFg1UpLoadList).performClick();
		assertEquals(View.VISIBLE, nextActivity().findViewById(R.id.linelayoutCargoFeedback).getVisibility());
	}

	@Test
	public void rowsFollowTheUploadsAndAFailedOneShowsWhy() {
		MainActivity main = startLoggedIn();
		network(ConnectivityManager.TYPE_MOBILE);
		queue("SN20150001");
		queue("SN404");
		UploadManagerAcitivity screen = openFromSignPage(main);
		ListView rows = (ListView) screen.findViewById(R.id.lstviewCargoSign);
		// Row 0 is SN404, the newest, and on a mobile network it is still waiting.
		assertEquals("待上传", state(rows, 0, R.id.txtCargoUploadResult));
		network(ConnectivityManager.TYPE_WIFI);
		// Both uploads run asynchronously, so the wait covers the count and both outcomes: SN404
		// refused, SN20150001 sent.
		waitFor(() -> rows.getAdapter().getCount() == 2 && state(rows, 0, R.id.txtCargoUploadResult).equals("已失败")
				&& state(rows, 1, R.id.txtCargoUploadResult).equals("已成功"));
		View failed = rows.getAdapter().getView(0, null, rows);
		// A failed row shows its error block with the server's reason and the error icon.
		assertEquals(View.VISIBLE, failed.findViewById(R.id.linelayoutUpLoadError).getVisibility());
		assertEquals("404:运单不存在", state(rows, 0, R.id.txtCargoUploadErrorInfo));
		assertEquals(R.drawable.img_upload_error,
				shadowOf(failed.findViewById(R.id.imgUploadStatus).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aLongPressAsksThenRemovesTheRecordFromItsQueue() {
		MainActivity main = startLoggedIn();
		network(ConnectivityManager.TYPE_MOBILE);
		queue("SN20150001");
		queue("SN20150002");
		UploadManagerAcitivity screen = openFromSignPage(main);
		ListView rows = (ListView) screen.findViewById(R.id.lstviewCargoSign);
		// Row 0 is the newest, SN20150002, so SN20150001 is the one left.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("SN20150001", CargoReceiveInfoManager.getInstance().listByUser().get(0).getSn());

		FeedbackInfoDao report = new FeedbackInfoDao();
		report.setSn("SN20150003");
		report.setAddress("");
		UploadServiceFeedback.getInstance().addFeedback(report);
		DocumentInfoDao document = new DocumentInfoDao();
		document.setSn("SN20150003");
		document.setType("-1");
		document.setFilePath("");
		UploadServiceDoc.getInstance().addDocument(document);
		TabBar tabs = (TabBar) screen.findViewById(R.id.middleTabbar);
		// Each pair is a tab index and the list that tab shows.
		int[][] queues = { { 0, R.id.lstviewCargoFeedback }, { 2, R.id.lstviewCargoDoc } };
		for (int[] queue : queues) {
			tabs.tabs.get(queue[0]).getView().performClick();
			ListView list = (ListView) screen.findViewById(queue[1]);
			assertEquals(1, list.getAdapter().getCount());
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			press(dialog(), AlertDialog.BUTTON_POSITIVE);
			assertEquals(0, list.getAdapter().getCount());
		}
		// The deletes reach the stores too, not only the adapters.
		assertTrue(FeedbackInfoManager.getInstance().listByUser().isEmpty());
		assertTrue(DocumentInfoManager.getInstance().listByUser().isEmpty());
	}

	@Test
	public void listsSetFromAnotherThreadChangeOnTheUiThread() throws Exception {
		UploadManagerAcitivity screen = openFromSignPage(startLoggedIn());
		CargoSignAdapter signs = new CargoSignAdapter(screen, null);
		FeedbackListAdapter reports = new FeedbackListAdapter(screen, null);
		UploadDocumentAdapter documents = new UploadDocumentAdapter(screen, null);
		HistoryCargoSignAdapter signHistory = new HistoryCargoSignAdapter(screen, null);
		FeedbackAdapter reportHistory = new FeedbackAdapter(screen, null);
		HistoryDocumentAdapter documentHistory = new HistoryDocumentAdapter(screen, null);
		// Every setter runs on a worker thread, and join() makes sure all of them have returned
		// before the counts are read.
		Thread worker = new Thread(() -> {
			signs.setItems(Arrays.asList(new CargoReceiveInfoDao()));
			reports.setItems(Arrays.asList(new FeedbackInfoDao()));
			documents.setDocuments(Arrays.asList(new DocumentInfoDao()));
			signHistory.setItems(Arrays.asList(new HistoryCargoReceiveInfoDao()));
			reportHistory.setFeedbacks(Arrays.asList(new HistoryFeedbackInfoDao()));
			documentHistory.setDocuments(Arrays.asList(new HistoryDocumentInfoDao()));
		});
		worker.start();
		worker.join();
		BaseAdapter[] all = { signs, reports, documents, signHistory, reportHistory, documentHistory };
		for (BaseAdapter adapter : all) {
			// Still empty: the setters only post the change to the main thread.
			assertEquals(0, adapter.getCount());
		}
		// Running the main looper applies the posted changes, and each list then holds its one
		// item.
		shadowOf(Looper.getMainLooper()).idle();
		for (BaseAdapter adapter : all) {
			assertEquals(1, adapter.getCount());
		}
	}
}
