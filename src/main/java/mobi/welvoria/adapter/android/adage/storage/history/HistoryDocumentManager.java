/*
 * Maintains a short recent-document history, scoped to the session user's uid and oid, in an
 * ActiveAndroid table. Before a record is saved, saveAndTrim deletes rows whose sn matches it and
 * then enough rows from the unordered history to make room. All deletes go through deleteByRid,
 * which re-runs listHistory on each call. Every method starts by refreshing the user from
 * SessionManager and returns null when there is none. Exceptions are printed and swallowed, and
 * each write hands back listHistory(true).
 */
package mobi.welvoria.adapter.android.adage.storage.history;

import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.storage.BaseManager;

/**
 * Recent-document history per uid and oid. saveAndTrim removes rows with the same sn and trims to
 * pageSize - 1 before saving.
 */
public class HistoryDocumentManager implements BaseManager {
	private String logTag = HistoryDocumentManager.class.getName();
	private static HistoryDocumentManager instance = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private Gson gson = new Gson();
	private UserInfo currentUser = null;
	/**
	 * Row cap for one user's history. The trim keys both its threshold and the rows it keeps off
	 * this value.
	 */
	private int pageSize = 10;

	private HistoryDocumentManager() {
	}

	/**
	 * Builds the singleton on first call and resets its user each time, under the string lock that
	 * the other managers share.
	 */
	public static HistoryDocumentManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new HistoryDocumentManager();
			}
			instance.currentUser = SessionManager.getInstance()
					.getCurrentUser();
			return instance;
		}
	}

	/**
	 * A null rid deletes the whole table. Rids are not checked against uid or oid here.
	 */
	public final List<HistoryDocumentInfoDao> deleteByRid(String rid) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			From tsql = new Delete().from(HistoryDocumentInfoDao.class);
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

	public final List<HistoryDocumentInfoDao> saveAndTrim(
			HistoryDocumentInfoDao record) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			// drop entries with the same sn, then keep at most pageSize records
			List<HistoryDocumentInfoDao> records = listHistory(false);
			// Indices come from the snapshot taken before deleting, so removing matches does not
			// skip rows. The sn comparison ignores case, so "ab1" and "AB1" count as the same
			// entry.
			if (records != null && records.size() > 0) {
				for (int i = 0; i < records.size(); i++) {
					if (records.get(i).getSn().equalsIgnoreCase(record.getSn())) {
						deleteByRid(records.get(i).getRid());
					}
				}
			}
			// Fetched again because the duplicate pass may have removed rows.
			records = listHistory(false);
			if (records != null && records.size() > 0
					&& records.size() >= pageSize) {
				// Deletes from the front of the unordered list. With 13 rows and pageSize 10,
				// indices 0 to 3 go, leaving 9 before the new record is saved.
				for (int i = 0; i <= records.size() - pageSize; i++) {
					deleteByRid(records.get(i).getRid());
				}
			}
			// If a cleanup step throws, execution jumps to the catch and this save never runs.
			record.save();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listHistory(true);
	}

	/**
	 * A true order sorts by rid descending. The false case leaves order to SQLite and is what the
	 * trim loop indexes into.
	 */
	public final List<HistoryDocumentInfoDao> listHistory(boolean order) {

		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		List<HistoryDocumentInfoDao> records = null;
		try {
			From query = new Select().from(HistoryDocumentInfoDao.class).where(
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
