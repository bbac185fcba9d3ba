/*
 * Stores document records for the session user in an ActiveAndroid table and returns that user's
 * refreshed list after each write. Every method looks up the current user in SessionManager and
 * gives null when there is none. The delete, status update and save each end in listByUser, which
 * filters by uid and sorts by rid descending. Exceptions from any query are printed and ignored
 * rather than passed to the caller.
 */
package mobi.welvoria.adapter.android.adage.storage;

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
import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

public class DocumentInfoManager implements BaseManager {
	private String logTag = DocumentInfoManager.class.getName();
	private static DocumentInfoManager instance = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private Gson gson = new Gson();
	private UserInfo currentUser = null;

	private DocumentInfoManager() {
	}

	/**
	 * Creates the instance on first use and resets its user from the session each time. It
	 * synchronizes on the same interned literal as the other managers' getInstance.
	 */
	public static DocumentInfoManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new DocumentInfoManager();
			}
			instance.currentUser = SessionManager.getInstance()
					.getCurrentUser();
			return instance;
		}
	}

	/**
	 * A null rid skips the where clause and clears the whole table. A non-null rid deletes
	 * matching rows without checking uid.
	 */
	public final List<DocumentInfoDao> deleteByRid(String rid) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			From tsql = new Delete().from(DocumentInfoDao.class);
			if (rid != null) {
				tsql.where("rid=?", rid);
			}
			Log.e(logTag, tsql.toSql());
			tsql.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listByUser();
	}

	/**
	 * Writes uploadStatus and ext1 for the matching rid. A null status or rid is bound as the text
	 * "null", and a null ext1 is bound as an empty string.
	 */
	public final List<DocumentInfoDao> updateUploadStatus(String rid,
			String ext1, String uploadStatus) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			if (ext1 == null) {
				ext1 = "";
			}
			Set set = new Update(DocumentInfoDao.class).set(
					"uploadStatus=?,ext1=?", String.valueOf(uploadStatus),
					ext1).where("rid=?", String.valueOf(rid));
			Log.e(logTag, set.toSql());
			set.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listByUser();
	}

	/**
	 * Saves the record as given, without trimming. A failed or null save is only printed, and the
	 * caller still receives listByUser.
	 */
	public final List<DocumentInfoDao> saveAndTrim(DocumentInfoDao record) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			record.save();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listByUser();
	}

	/**
	 * The uid filter uses the session user read just above. The result is null if the query
	 * throws.
	 */
	public final List<DocumentInfoDao> listByUser() {

		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		List<DocumentInfoDao> records = null;
		try {
			From query = new Select().from(DocumentInfoDao.class).where(
					"uid=?",
					currentUser.getUid()
					).orderBy(" rid desc ");
			Log.e(logTag, query.toSql());
			records = query.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}
}
