/*
 * Holds a capped feedback history for the session user's uid and oid in an ActiveAndroid table,
 * and lets later feedback be written onto an existing entry by sn. saveAndTrim deletes rows that
 * share the new record's sn and then the oldest overflow taken from an unordered read, each
 * through deleteByRid, and saves the record last. updateFeedback overwrites the feedback columns
 * of existing rows in place. Every method refreshes the user from SessionManager and returns null
 * when none is signed in. Query exceptions are printed and swallowed, and each write returns
 * listHistory(true).
 */
package mobi.welvoria.adapter.android.adage.storage.history;

import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.activeandroid.query.Set;
import com.activeandroid.query.Update;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.info.CargoFeedbackInfo;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.storage.BaseManager;

/**
 * Feedback history per uid and oid. saveAndTrim removes rows with the same sn and trims to
 * pageSize - 1 before saving.
 */
public class HistoryFeedbackManager implements BaseManager {
	private String logTag = HistoryFeedbackManager.class.getName();
	private static HistoryFeedbackManager instance = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private Gson gson = new Gson();
	private UserInfo currentUser = null;
	/**
	 * Maximum history rows kept. The trim deletes down to one below this so that the save lands on
	 * it.
	 */
	private int pageSize = 10;

	private HistoryFeedbackManager() {
	}

	/**
	 * Creates the singleton on demand and resets its user on each call. The monitor is the
	 * interned string literal shared with the other managers.
	 */
	public static HistoryFeedbackManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new HistoryFeedbackManager();
			}
			instance.currentUser = SessionManager.getInstance()
					.getCurrentUser();
			return instance;
		}
	}

	/**
	 * Deletes by rid alone, with no uid or oid condition. A null rid leaves no where clause and
	 * wipes the table.
	 */
	public final List<HistoryFeedbackInfoDao> deleteByRid(String rid) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			From tsql = new Delete().from(HistoryFeedbackInfoDao.class);
			if (rid != null) {
				tsql.where("rid=?", rid);
			}
			Log.e(logTag, tsql.toSql());
			tsql.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listHistory(true);
	}

	/**
	 * Overwrites the nine feedback columns on the session user's history rows whose sn matches. It
	 * never adds a row, so an sn that is absent from the history changes nothing, and a null sn is
	 * bound as the text "null".
	 */
	public final List<HistoryFeedbackInfoDao> updateFeedback(String sn,
			CargoFeedbackInfo feedback) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			// Rows are matched by sn within the current uid and oid, and each null field is
			// written as the text "null". A null feedback throws inside the try, so nothing is
			// updated and the list is still returned.
			Set set = new Update(HistoryFeedbackInfoDao.class).set(
					"event=?,eventTime=?,province=?,city=?,area=?,address=?,status=?,reason=?,remark=?",
					String.valueOf(feedback.getEvent()),
					String.valueOf(feedback.getEventTime()),
					String.valueOf(feedback.getProvince()),
					String.valueOf(feedback.getCity()),
					String.valueOf(feedback.getArea()),
					String.valueOf(feedback.getAddress()),
					String.valueOf(feedback.getStatus()),
					String.valueOf(feedback.getReason()),
					String.valueOf(feedback.getRemark())).where(
					"sn=? and uid=? and oid=?", String.valueOf(sn), currentUser.getUid(), currentUser.getOid());
			Log.e(logTag, set.toSql());
			set.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listHistory(true);
	}

	public final List<HistoryFeedbackInfoDao> saveAndTrim(
			HistoryFeedbackInfoDao record) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			// drop entries with the same sn, then keep at most pageSize records
			List<HistoryFeedbackInfoDao> records = listHistory(false);
			// The loop reads from the pre-delete snapshot, so indices stay valid while rows are
			// removed. A stored row with a null sn makes equalsIgnoreCase throw, and the catch
			// then skips the save.
			if (records != null && records.size() > 0) {
				for (int i = 0; i < records.size(); i++) {
					if (records.get(i).getSn().equalsIgnoreCase(record.getSn())) {
						deleteByRid(records.get(i).getRid());
					}
				}
			}
			// Read again so that the overflow count excludes the duplicates just deleted.
			records = listHistory(false);
			if (records != null && records.size() > 0
					&& records.size() >= pageSize) {
				// With 12 rows and pageSize 10, rows 0 to 2 of the unordered list are deleted,
				// and the save then makes 10.
				for (int i = 0; i <= records.size() - pageSize; i++) {
					deleteByRid(records.get(i).getRid());
				}
			}
			// Saved only after both cleanup passes succeed. On any exception the method still
			// returns the list without the new record.
			record.save();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listHistory(true);
	}

	/**
	 * With order true the rows are sorted by rid descending. With false they come in SQLite's
	 * order, which decides which rows the trim loop removes.
	 */
	public final List<HistoryFeedbackInfoDao> listHistory(boolean order) {

		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		List<HistoryFeedbackInfoDao> records = null;
		try {
			From query = new Select().from(HistoryFeedbackInfoDao.class).where(
					"uid=? and oid=?", currentUser.getUid(),
					currentUser.getOid());
			if (order) {
				query = query.orderBy(" rid desc");
			}
			Log.e(logTag, query.toSql());
			records = query.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}
}
