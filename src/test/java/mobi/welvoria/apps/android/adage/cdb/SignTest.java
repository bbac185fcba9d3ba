/*
 * Drives the shipment sign page, the main screen's page at index 1, through its views and then
 * checks what lands in the upload queue and the sign history. Every test calls open() first, which
 * logs in and caches that page. The helpers read and type into views by id, and submit() chains a
 * query, a wait for the shipment name to load, and sign(). The network type set before submitting
 * decides whether the queued receipt is sent at once or stays waiting. The server's recorded
 * receipts show what actually arrived.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;
import mobi.welvoria.adapter.android.adage.storage.CargoReceiveInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryCargoReceiveManager;
import mobi.welvoria.apps.android.adage.cdb.ui.CargoSignHistoryActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;

/** The sign page as the main screen shows it: query, receipt, its upload and its history. */
public class SignTest extends AppTestBase {
	/**
	 * Set by open(); every helper below dereferences page, so open() must run before any of them.
	 */
	private MainActivity main;
	private View page;

	/**
	 * Casts to TextView, which covers the EditText and AutoCompleteTextView fields too, since both
	 * extend it.
	 */
	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private void type(int id, String value) {
		((EditText) page.findViewById(id)).setText(value);
	}

	/**
	 * The query answers asynchronously, so callers must wait for a field to change before reading
	 * the form.
	 */
	private void query(String sn) {
		type(R.id.editTxtFg2SearchKey, sn);
		page.findViewById(R.id.imgFg2Refresh).performClick();
	}

	/** Queries the shipment, fills the receipt and picks the sign time, then submits. */
	private void submit(String sn) {
		query(sn);
		// A non-empty shipment name is the signal that the query has answered; signing before it
		// would submit an incomplete form and be refused.
		waitFor(() -> !text(R.id.txtCargoName).isEmpty());
		sign();
	}

	private void sign() {
		type(R.id.txtSignName, "王五");
		type(R.id.txtSignCardNum, "13912345678");
		// Tapping the sign time opens a popup, and only pressing its OK button fills the time.
		// Without that step the submit is refused, as the end of submitNeedsEveryField shows.
		page.findViewById(R.id.txtSignTime).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(mobi.welvoria.apps.android.adage.ViewIds.buttonOk).performClick();
		page.findViewById(R.id.btnSubmit).performClick();
	}

	private void open() {
		main = startLoggedIn();
		page = page(main, 1);
	}

	@Test
	public void queryFillsTheShipmentAndAnUnknownOneIsReported() {
		open();
		query("SN20150002");
		// Waiting on the exact name, not just a non-empty one, makes sure these fields come from
		// this number's answer.
		waitFor(() -> text(R.id.txtCargoName).equals("纺织品"));
		assertEquals("30", text(R.id.txtCargoQualityFirst));
		assertEquals("包", text(R.id.txtCargoQualityFirstUem));
		assertEquals("600", text(R.id.txtCargoQualitySecond));
		assertEquals("件", text(R.id.txtCargoQualitySecondUem));
		assertEquals("6.800", text(R.id.txtCargoCubic));
		assertEquals("1450.000", text(R.id.txtCargoWeight));
		query("SN20150004");
		waitFor(() -> text(R.id.txtCargoName).equals("散装煤"));
		assertEquals("箱", text(R.id.txtCargoQualityFirstUem));
		assertEquals("0.500", text(R.id.txtCargoCubic));
		assertEquals("800.000", text(R.id.txtCargoWeight));
		// An unknown number toasts the server's code and message and clears the name. The first
		// unit label still reads 箱 from the previous query, so not every field is reset.
		query("SN404");
		waitFor(() -> showedToast("404:运单不存在"));
		assertEquals("", text(R.id.txtCargoName));
		assertEquals("箱", text(R.id.txtCargoQualityFirstUem));
	}

	@Test
	public void cubeAndWeightKeepThreeDecimals() {
		open();
		type(R.id.txtCargoCubic, "1.23456");
		type(R.id.txtCargoWeight, "20.5");
		// 1.23456 becomes 1.234, so the fourth decimal is cut off, not rounded to 1.235, while
		// 20.5 with fewer than three decimals is left as typed.
		assertEquals("1.234", text(R.id.txtCargoCubic));
		assertEquals("20.5", text(R.id.txtCargoWeight));
	}

	@Test
	public void submitNeedsEveryFieldThenQueuesRecordsHistoryAndClears() {
		open();
		// An empty form is refused with a toast before anything is queued.
		page.findViewById(R.id.btnSubmit).performClick();
		assertTrue(showedToast("请完善签收信息!"));
		// On a mobile network the receipt is only queued, which is why status_waiting is expected
		// below.
		network(ConnectivityManager.TYPE_MOBILE);
		submit("SN20150001");
		assertTrue(showedToast("已添加至上传队列中"));
		// A successful submit clears the search key and the sign time, so the next receipt starts
		// without them.
		assertEquals("", text(R.id.editTxtFg2SearchKey));
		assertEquals("", text(R.id.txtSignTime));
		List<CargoReceiveInfoDao> queued = CargoReceiveInfoManager.getInstance().listByUser();
		assertEquals(1, queued.size());
		assertEquals("王五", queued.get(0).getSign());
		assertEquals("status_waiting", queued.get(0).getUploadStatus());
		// The stored sign time has the form yyyy-MM-dd HH:mm:ss.
		assertTrue(queued.get(0).getSignTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("SN20150001", HistoryCargoReceiveManager.getInstance().listHistory(true).get(0).getSn());
		AutoCompleteTextView sn = (AutoCompleteTextView) page.findViewById(R.id.editTxtFg2SearchKey);
		// The search box suggests numbers from the sign history; the prefix SN2015 matches only
		// the one receipt submitted so far.
		sn.setText("SN2015");
		assertEquals(1, sn.getAdapter().getCount());
		assertEquals("SN20150001", sn.getAdapter().getItem(0));
		query("SN20150002");
		waitFor(() -> !text(R.id.txtCargoName).isEmpty());
		type(R.id.txtSignName, "王五");
		type(R.id.txtSignCardNum, "13912345678");
		// Cleared so the assertion below can only be satisfied by the toast from this second
		// submit.
		ShadowToast.reset();
		// Name and card number are filled but the sign time was cleared by the last submit, so
		// this submit must be refused.
		page.findViewById(R.id.btnSubmit).performClick();
		assertTrue(showedToast("请完善签收信息!"));
	}

	@Test
	public void uploadFinishesFailsWithTheReasonOrWaitsAgain() {
		open();
		network(ConnectivityManager.TYPE_WIFI);
		submit("SN20150003");
		// On WiFi the receipt is sent straight away, and the queue row moves to status_finish.
		waitFor(() -> "status_finish".equals(CargoReceiveInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
		// The card number typed in sign() reaches the server under signIdOrTel.
		assertEquals("13912345678", server.receipts.get(0).get("signIdOrTel").getAsString());

		// With the server stopped, the next upload cannot connect. The fields are typed by hand
		// because a query would also fail.
		server.stop();
		type(R.id.editTxtFg2SearchKey, "SN20150001");
		for (int field : new int[] { R.id.txtCargoQualityFirst, R.id.txtCargoQualitySecond, R.id.txtCargoCubic, R.id.txtCargoWeight }) {
			type(field, "1");
		}
		sign();
		// get(0) is the newest row (the queue lists newest first), so this is the second receipt,
		// failing with the network status rather than status_error.
		waitFor(() -> "status_error_net".equals(CargoReceiveInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
	}

	@Test
	public void aReceiptTheServerRefusesFailsWithItsReason() {
		open();
		network(ConnectivityManager.TYPE_WIFI);
		// Goes straight to the upload service, bypassing the form. The server refuses SN404, and
		// its message is kept in ext1.
		CargoReceiveInfoDao receipt = new CargoReceiveInfoDao();
		receipt.setSn("SN404");
		UploadServiceSign.getInstance().addCargoReceiveInfo(receipt);
		waitFor(() -> "status_error".equals(CargoReceiveInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
		assertEquals("404:运单不存在", CargoReceiveInfoManager.getInstance().listByUser().get(0).getExt1());
	}

	@Test
	public void uploadWaitsForWifiWhenTheSettingAsksForIt() throws Exception {
		open();
		network(ConnectivityManager.TYPE_MOBILE);
		submit("SN20150003");
		// A fixed pause gives any upload a chance to run. The row still waiting and the server
		// having received nothing show the mobile network held it back.
		Thread.sleep(300);
		assertEquals("status_waiting", CargoReceiveInfoManager.getInstance().listByUser().get(0).getUploadStatus());
		assertTrue(server.receipts.isEmpty());
	}

	@Test
	public void historyRowFillsTheFormAndALongPressDeletesIt() {
		open();
		network(ConnectivityManager.TYPE_MOBILE);
		// Two submits leave two history rows.
		submit("SN20150002");
		submit("SN20150003");
		page.findViewById(R.id.linelayoutImgFg2History).performClick();
		CargoSignHistoryActivity history = (CargoSignHistoryActivity) nextActivity();
		ListView rows = (ListView) history.findViewById(R.id.lstviewtHistorySign);
		assertEquals(2, rows.getAdapter().getCount());
		// Long-pressing row 0 and confirming removes it from the store and from the list adapter
		// alike.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		List<HistoryCargoReceiveInfoDao> left = HistoryCargoReceiveManager.getInstance().listHistory(false);
		assertEquals(1, left.size());
		assertEquals(1, rows.getAdapter().getCount());
		// Picking the remaining row and handing its result back to the main screen fills the sign
		// form from that history row.
		rows.performItemClick(null, 0, 0);
		returnResult(main, history);
		assertEquals(left.get(0).getSn(), text(R.id.editTxtFg2SearchKey));
		assertEquals("王五", text(R.id.txtSignName));
		// The fragment's static selectedHistory is null again once the form is filled, so a later
		// return does not reuse it.
		assertNull(mobi.welvoria.apps.android.adage.cdb.fragment.CargoSignFragment.selectedHistory);

		page.findViewById(R.id.linelayoutImgFg2History).performClick();
		Activity again = nextActivity();
		// The history screen's back icon finishes it.
		again.findViewById(R.id.linelayoutImgBack).performClick();
		assertTrue(again.isFinishing());
	}
}
