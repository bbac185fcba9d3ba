/*
 * Drives the main screen's feedback page. A waybill event report needs a category, event, time,
 * region, state and street before it is queued. It then either uploads to the test server or
 * records why it failed, and the history syncs from the server and refills the form. The helpers
 * fill fields in the order the page enforces: a category before its event type, and each dialog or
 * popup confirmed before the next. choose and pick read Robolectric's record of the latest dialog
 * or popup, so each must follow the click that opened it.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrelio.mobi.framework.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.storage.FeedbackInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryFeedbackManager;
import mobi.welvoria.apps.android.adage.ViewIds;
import mobi.welvoria.apps.android.adage.cdb.ui.CargoFeedbackHistoryActivity;
import mobi.welvoria.apps.android.adage.cdb.ui.MainActivity;

/** The feedback page as the main screen shows it: the event report, its upload and history. */
public class FeedbackTest extends AppTestBase {
	/**
	 * Set by open, so a test must call open before using the helpers.
	 */
	private MainActivity main;
	/**
	 * Page index 0 of the main screen, the feedback page.
	 */
	private View page;

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, so any text-change listeners fire just as for typing.
	 */
	private void type(int id, String value) {
		((TextView) page.findViewById(id)).setText(value);
	}

	private void open() {
		main = startLoggedIn();
		page = page(main, 0);
	}

	/** Chooses an item of the dialog that the view opens. */
	private void choose(int id, int item) {
		// The reset comes first so that dialog() finds the dialog this click opens. item is a list
		// position, so 1 picks the second entry.
		ShadowAlertDialog.reset();
		page.findViewById(id).performClick();
		shadowOf(dialog()).clickOnItem(item);
	}

	/** The popup picker the view opens, confirmed as it starts. */
	private void pick(int id) {
		page.findViewById(id).performClick();
		// Clicks OK without moving any wheel, so the field gets the value the picker opened at.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(ViewIds.buttonOk).performClick();
	}

	/** Fills the whole report for the waybill and submits it. */
	private void submit(String sn) {
		type(R.id.editTxtSearchKey, sn);
		// The category must come before the event type; otherwise the type only shows a toast.
		page.findViewById(R.id.imgFromOrigin).performClick();
		// Then come the event type, time, region and state, followed by the free-text reason, note
		// and street, all before submit.
		choose(R.id.layoutChoseType, 1);
		pick(R.id.layoutChoseTime);
		pick(R.id.layoutChoseCountry);
		choose(R.id.layoutChoseState, 2);
		type(R.id.txtReason, "堵车");
		type(R.id.txtNote, "司机已联系");
		type(R.id.txtStreet, "张江路88号");
		page.findViewById(R.id.btnSubmit).performClick();
	}

	@Test
	public void aCategoryIsHighlightedAndOffersItsEvents() {
		open();
		// With no category chosen yet, the event type asks for one and opens no dialog.
		page.findViewById(R.id.layoutChoseType).performClick();
		assertTrue(showedToast("请先选择事件!"));
		page.findViewById(R.id.imgToDestination).performClick();
		ImageView chosen = (ImageView) page.findViewById(R.id.imgToDestination);
		// The chosen category's background comes from the selected circle drawable and the others
		// from the normal one. The check compares the resource each background was created from.
		assertEquals(R.drawable.icon_circle_selected, shadowOf(chosen.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icon_circle_normal,
				shadowOf(page.findViewById(R.id.imgFromOrigin).getBackground()).getCreatedFromResId());
		// Choosing the category also puts its label in the event type field.
		assertEquals("途中", text(R.id.txtEventType));
		page.findViewById(R.id.imgAtDestination).performClick();
		// Item 5 of the at-destination events and item 3 of the states each put their label in
		// their field.
		choose(R.id.layoutChoseType, 5);
		assertEquals("后续反馈", text(R.id.txtEventType));
		choose(R.id.layoutChoseState, 3);
		assertEquals("交通事故", text(R.id.txtState));
	}

	@Test
	public void locateAsksTheServerForTheAddressOfThePosition() {
		open();
		LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// GPS must be enabled, or the locate button asks to open the settings instead.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		page.findViewById(R.id.linelayoutImgLocation).performClick();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.13);
		here.setLongitude(113.32);
		here.setTime(System.currentTimeMillis());
		// The fix goes to the page's location listener. The street field fills only after the
		// server answers, so the test polls.
		shadowOf(locations).simulateLocation(here);
		waitFor(() -> text(R.id.txtStreet).equals("广东省广州市天河区天河路385号"));
	}

	@Test
	public void locateWithGpsOffOffersTheLocationSettings() {
		open();
		LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// With GPS disabled, the locate button only shows a dialog, and its positive button opens
		// the system location settings.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		page.findViewById(R.id.linelayoutImgLocation).performClick();
		AlertDialog ask = dialog();
		assertEquals("GPS未开启,是否打开?", shadowOf(ask).getMessage().toString());
		press(ask, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
	}

	@Test
	public void submitNeedsTheReportThenQueuesItWithItsNoteAndClears() {
		open();
		page.findViewById(R.id.btnSubmit).performClick();
		// An empty report is refused with a toast before anything is queued.
		assertTrue(showedToast("请完善货况反馈信息!"));
		network(ConnectivityManager.TYPE_MOBILE);
		submit("SN20150001");
		// After queueing, the number and event type fields are cleared.
		assertTrue(showedToast("已添加至上传队列"));
		assertEquals("", text(R.id.editTxtSearchKey));
		assertEquals("", text(R.id.txtEventType));
		FeedbackInfoDao queued = FeedbackInfoManager.getInstance().listByUser().get(0);
		// The record stores codes rather than labels. Event and state are codes, the note is the
		// remark, and the province is the code of the region the picker opened at.
		assertEquals("36002", queued.getEvent());
		assertEquals("SE1003", queued.getStatus());
		assertEquals("司机已联系", queued.getRemark());
		assertEquals("堵车", queued.getReason());
		assertEquals("310000", queued.getProvince());
		type(R.id.editTxtSearchKey, "SN20150002");
		page.findViewById(R.id.imgFromOrigin).performClick();
		choose(R.id.layoutChoseType, 1);
		// The reset means the next showedToast sees only this submit's toast. This report has no
		// time, region or state yet.
		ShadowToast.reset();
		page.findViewById(R.id.btnSubmit).performClick();
		assertTrue(showedToast("请完善货况反馈信息!"));
		pick(R.id.layoutChoseTime);
		page.findViewById(R.id.layoutChoseCountry).performClick();
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(ViewIds.picker3)).setCurrentItem(1);
		picker.findViewById(ViewIds.buttonOk).performClick();
		choose(R.id.layoutChoseState, 2);
		type(R.id.txtStreet, "张江路88号");
		page.findViewById(R.id.btnSubmit).performClick();
		String address = "上海市/上海市/黄浦区/张江路88号";
		// The upload queue row and history row 1, the second report, must both show the same
		// joined address.
		page.findViewById(R.id.imgFg1UpLoadList).performClick();
		ListView queue = (ListView) nextActivity().findViewById(R.id.lstviewCargoFeedback);
		assertEquals(address, ((TextView) queue.getAdapter().getView(0, null, queue).findViewById(R.id.txtCargoUploadAddress)).getText().toString());
		page.findViewById(R.id.linelayoutImgFg1Synch).performClick();
		ListView history = (ListView) nextActivity().findViewById(R.id.lstviewtHistoryFeedback);
		// The history list fills asynchronously, so the test waits until both reports are there.
		waitFor(() -> history.getAdapter().getCount() == 2);
		assertEquals(address, ((TextView) history.getAdapter().getView(1, null, history).findViewById(R.id.txtCargoHistoryAddress)).getText().toString());
		AutoCompleteTextView sn = (AutoCompleteTextView) page.findViewById(R.id.editTxtSearchKey);
		// The prefix offers earlier numbers, and the first one submitted is item 0.
		sn.setText("SN2");
		assertEquals("SN20150001", sn.getAdapter().getItem(0));
	}

	@Test
	public void uploadSendsTheReportOrKeepsTheReason() {
		open();
		// Over wifi the report uploads, and the server keeps it in a list under its waybill
		// number.
		network(ConnectivityManager.TYPE_WIFI);
		submit("SN20150002");
		waitFor(() -> "status_finish".equals(FeedbackInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
		JsonObject received = server.feedbacks.get("SN20150002").get(0);
		assertEquals("司机已联系", received.get("remark").getAsString());
		assertEquals("张江路88号", received.get("address").getAsString());

		// The server rejects this number. The record keeps status_error, with the code and message
		// joined by a colon in ext1.
		submit("SN404");
		waitFor(() -> "status_error".equals(FeedbackInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
		assertEquals("404:运单不存在", FeedbackInfoManager.getInstance().listByUser().get(0).getExt1());

		// With the server stopped, the failure is recorded as status_error_net.
		server.stop();
		submit("SN20150003");
		waitFor(() -> "status_error_net".equals(FeedbackInfoManager.getInstance().listByUser().get(0).getUploadStatus()));
	}

	@Test
	public void historyShowsTheServersNewestEventRefillsTheFormAndDeletes() {
		open();
		network(ConnectivityManager.TYPE_WIFI);
		submit("SN20150003");
		waitFor(() -> server.feedbacks.containsKey("SN20150003"));
		// A newer report for the same waybill, inserted first in the server's list so the history
		// sync has to pick it up.
		JsonObject newer = new JsonObject();
		newer.addProperty("event", "36102");
		newer.addProperty("eventTime", "2030-01-02 03:04:05");
		newer.addProperty("province", "440000");
		newer.addProperty("city", "440300");
		newer.addProperty("area", "440305");
		newer.addProperty("address", "科技园");
		newer.addProperty("status", "SE1008");
		newer.addProperty("reason", "");
		newer.addProperty("remark", "已签收");
		server.feedbacks.get("SN20150003").add(0, newer);

		page.findViewById(R.id.linelayoutImgFg1Synch).performClick();
		CargoFeedbackHistoryActivity history = (CargoFeedbackHistoryActivity) nextActivity();
		// Opening the history syncs with the server. The event time of local history entry 0
		// switches to the newer report's once the sync completes.
		waitFor(() -> "2030-01-02 03:04:05".equals(HistoryFeedbackManager.getInstance().listHistory(true).get(0).getEventTime()));
		ListView rows = (ListView) history.findViewById(R.id.lstviewtHistoryFeedback);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("2030-01-02 03:04:05", ((TextView) row.findViewById(R.id.txtCargoHistoryTime)).getText().toString());
		// Tapping the row sets the result that returnResult hands to main. Main maps the codes
		// back to labels: the event, the region names joined by "/", the state, and the remark as
		// the note.
		rows.performItemClick(null, 0, 0);
		returnResult(main, history);
		assertEquals("SN20150003", text(R.id.editTxtSearchKey));
		assertEquals("到达收货点", text(R.id.txtEventType));
		assertEquals("广东省/深圳市/南山区", text(R.id.txtCountry));
		assertEquals("按时到达", text(R.id.txtState));
		assertEquals("已签收", text(R.id.txtNote));

		page.findViewById(R.id.linelayoutImgFg1Synch).performClick();
		CargoFeedbackHistoryActivity again = (CargoFeedbackHistoryActivity) nextActivity();
		ListView list = (ListView) again.findViewById(R.id.lstviewtHistoryFeedback);
		// The history holds one entry, so confirming the delete of row 0 empties it. The back
		// button then finishes the activity.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(HistoryFeedbackManager.getInstance().listHistory(false).isEmpty());
		again.findViewById(R.id.linelayoutImgBack).performClick();
		assertTrue(again.isFinishing());
	}
}
