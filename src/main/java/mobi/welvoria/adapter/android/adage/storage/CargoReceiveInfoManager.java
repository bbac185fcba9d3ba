/*
 * Keeps the session user's cargo receive records in a local ActiveAndroid table and hands back
 * that user's list after every change. Each public method first reads the current user from
 * SessionManager and returns null when nobody is signed in. deleteByRid, updateUploadStatus and
 * saveAndTrim run their write and then call listByUser, so callers get the refreshed list with the
 * highest rid first. Write failures are printed and swallowed, so the list comes back even when
 * the write did not take effect.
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
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

public class CargoReceiveInfoManager implements BaseManager {
	private String logTag = CargoReceiveInfoManager.class.getName();
	private static CargoReceiveInfoManager instance = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private Gson gson = new Gson();
	private UserInfo currentUser = null;

	private CargoReceiveInfoManager() {
	}

	/**
	 * Lazily creates the one shared instance and overwrites its user on every call. The lock is an
	 * interned string literal, so every getInstance here that uses the same literal competes for
	 * one monitor.
	 */
	public static CargoReceiveInfoManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new CargoReceiveInfoManager();
			}
			instance.currentUser = SessionManager.getInstance()
					.getCurrentUser();
			return instance;
		}
	}

	/**
	 * A null rid adds no where clause, so the delete removes every row in the table, for all
	 * users. A given rid is matched whatever uid the row carries.
	 */
	public final List<CargoReceiveInfoDao> deleteByRid(String rid) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			From tsql = new Delete().from(CargoReceiveInfoDao.class);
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
	 * Sets uploadStatus and ext1 on rows whose rid matches. String.valueOf turns a null rid or
	 * status into the text "null", while a null ext1 is stored as an empty string.
	 */
	public final List<CargoReceiveInfoDao> updateUploadStatus(String rid,
			String ext1, String uploadStatus) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			if (ext1 == null) {
				ext1 = "";
			}
			Set set = new Update(CargoReceiveInfoDao.class).set(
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
	 * Saves the record through its own save call, with no duplicate check or trimming. The
	 * record's uid decides whether it appears in the returned list. A null record throws inside
	 * the try, so only the list comes back.
	 */
	public final List<CargoReceiveInfoDao> saveAndTrim(
			CargoReceiveInfoDao record) {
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
	 * Selects rows whose uid equals the session user's uid and sorts them by rid descending.
	 * Returns null when no user is signed in or when the query throws; otherwise it returns the
	 * query's list.
	 */
	public final List<CargoReceiveInfoDao> listByUser() {

		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		List<CargoReceiveInfoDao> records = null;
		try {
			From query = new Select().from(CargoReceiveInfoDao.class).where(
					"uid=?",
					currentUser.getUid() 
					).orderBy(
					" rid desc ");
			Log.e(logTag, query.toSql());
			records = query.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}
}
