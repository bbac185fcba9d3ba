/*
 * Keeps a capped recent-receive history for the session user's uid and oid in an ActiveAndroid
 * table. saveAndTrim reads the unordered history, removes rows with the same sn and then the
 * overflow through deleteByRid, and saves the new record last. Each deleteByRid call re-reads the
 * history itself, and saveAndTrim drops that result. Every method re-reads the user from
 * SessionManager and returns null without one, and every write returns listHistory(true).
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
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.storage.BaseManager;

/**
 * Receive history per uid and oid. saveAndTrim keeps one row per sn, compared case-insensitively,
 * and trims to pageSize - 1 before each save.
 */
public class HistoryCargoReceiveManager implements BaseManager {
	private String logTag = HistoryCargoReceiveManager.class.getName();
	private static HistoryCargoReceiveManager instance = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private Gson gson = new Gson();
	private UserInfo currentUser = null;
	/**
	 * Changing this moves both the trim threshold and the number of rows left once the new record
	 * is saved.
	 */
	private int pageSize = 10;

	private HistoryCargoReceiveManager() {
	}

	public static HistoryCargoReceiveManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new HistoryCargoReceiveManager();
			}
			instance.currentUser = SessionManager.getInstance()
					.getCurrentUser();
			return instance;
		}
	}

	/**
	 * Unlike listHistory, this has no uid or oid filter: a given rid is deleted whoever owns it,
	 * and a null rid empties the table.
	 */
	public final List<HistoryCargoReceiveInfoDao> deleteByRid(String rid) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			From tsql = new Delete().from(HistoryCargoReceiveInfoDao.class);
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

	public final List<HistoryCargoReceiveInfoDao> saveAndTrim(
			HistoryCargoReceiveInfoDao record) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			// drop entries with the same sn, then keep at most pageSize records
			List<HistoryCargoReceiveInfoDao> records = listHistory(false);
			// The loop walks the list fetched before any delete, so deletions do not shift its
			// indices. A null sn on the new record matches nothing, but a null stored sn throws;
			// the catch then skips the rest, including the save.
			if (records != null && records.size() > 0) {
				for (int i = 0; i < records.size(); i++) {
					if (records.get(i).getSn().equalsIgnoreCase(record.getSn())) {
						deleteByRid(records.get(i).getRid());
					}
				}
			}
			// Re-read after the duplicate deletes so that the overflow count reflects the rows
			// that remain.
			records = listHistory(false);
			// With exactly pageSize rows the loop runs only for i = 0 and deletes one row.
			if (records != null && records.size() > 0
					&& records.size() >= pageSize) {
				// The overflow count leaves room for the new record, so 15 rows with pageSize 10
				// deletes the first 6.
				for (int i = 0; i <= records.size() - pageSize; i++) {
					deleteByRid(records.get(i).getRid());
				}
			}
			// The save comes after both cleanup passes, so an exception in either pass leaves the
			// new record unsaved.
			record.save();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listHistory(true);
	}

	/**
	 * With order false no orderBy is added, and rows come back in whatever order SQLite returns.
	 * saveAndTrim uses that order to pick which rows to drop.
	 */
	public final List<HistoryCargoReceiveInfoDao> listHistory(boolean order) {

		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		List<HistoryCargoReceiveInfoDao> records = null;
		try {
			From query = new Select().from(HistoryCargoReceiveInfoDao.class)
					.where("uid=? and oid=?", currentUser.getUid(),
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
