/*
 * Calls the receipt queue and sign history managers directly, below the UI. Their write methods
 * return the logged-in user's list after the change, so each return value is checked in place.
 * Queue rows are listed newest first and belong to one uid. History keeps one row per shipment
 * number and at most ten rows.
 */
package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.storage.CargoReceiveInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryCargoReceiveManager;

/** The queues and histories as the app's managers store them. */
public class StorageTest extends AppTestBase {

	/**
	 * The rid picks the row for updates and deletes; the uid decides whose list the row appears
	 * in.
	 */
	private static CargoReceiveInfoDao receipt(String rid, String uid, String sn) {
		CargoReceiveInfoDao receipt = new CargoReceiveInfoDao();
		receipt.setRid(rid);
		receipt.setUid(uid);
		receipt.setOid("1005170000021800");
		receipt.setSn(sn);
		return receipt;
	}

	@Test
	public void queueListsTheUsersRowsNewestFirstUpdatesAndDeletesByRid() {
		startLoggedIn();
		CargoReceiveInfoManager queue = CargoReceiveInfoManager.getInstance();
		queue.saveAndTrim(receipt("100", "4426", "SN20150001"));
		queue.saveAndTrim(receipt("200", "4426", "SN20150002"));
		// Rid 300 belongs to uid 5120, so the logged-in user's list holds only two rows, and
		// newest first puts 200 at index 0.
		List<CargoReceiveInfoDao> rows = queue.saveAndTrim(receipt("300", "5120", "SN20150003"));
		assertEquals(2, rows.size());
		assertEquals("200", rows.get(0).getRid());
		// Rid 100 is the older row, now at index 1. Passing null as the reason stores an empty
		// ext1, not null.
		rows = queue.updateUploadStatus("100", null, "status_error");
		assertEquals("status_error", rows.get(1).getUploadStatus());
		assertEquals("", rows.get(1).getExt1());
		rows = queue.deleteByRid("200");
		assertEquals(1, rows.size());
		assertEquals("SN20150001", rows.get(0).getSn());
	}

	@Test
	public void historyKeepsOneRowPerNumberAndTrimsTheOldest() {
		startLoggedIn();
		HistoryCargoReceiveManager history = HistoryCargoReceiveManager.getInstance();
		// Thirteen numbers saved against a cap of ten leave SN4 to SN13.
		for (int i = 1; i <= 13; i++) {
			history.saveAndTrim(receipt(String.valueOf(1000 + i), "4426", "SN" + i).getHistoryCargoReceiveInfoDao());
		}
		CargoReceiveInfoDao again = receipt("2000", "4426", "SN13");
		again.setSign("赵六");
		// Saving SN13 again replaces its old row (rid 1013) instead of adding one, and moves it to
		// the front with the new signer.
		List<HistoryCargoReceiveInfoDao> rows = history.saveAndTrim(again.getHistoryCargoReceiveInfoDao());
		assertEquals(10, rows.size());
		assertEquals("2000", rows.get(0).getRid());
		assertEquals("赵六", rows.get(0).getSign());
		for (HistoryCargoReceiveInfoDao row : rows) {
			assertTrue(!row.getSn().equals("SN1") && !row.getSn().equals("SN2") && !row.getRid().equals("1013"));
		}
	}

	@Test
	public void withoutAUserTheManagersAnswerNothing() {
		startLoggedIn();
		// Once the stored user is removed, both managers return null, not an empty list.
		new UserInfo().remove();
		assertNull(CargoReceiveInfoManager.getInstance().listByUser());
		assertNull(HistoryCargoReceiveManager.getInstance().listHistory(true));
	}
}
