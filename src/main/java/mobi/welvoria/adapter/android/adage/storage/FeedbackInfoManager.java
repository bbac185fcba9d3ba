/*
 * Persists feedback records for the signed-in user in an ActiveAndroid table and answers every
 * change with that user's current list. Each method re-reads the session user from SessionManager
 * first and returns null without one. deleteByRid, updateUploadStatus and saveAndTrim finish
 * through listByUser, which returns rows for the user's uid ordered by rid descending. Any query
 * exception is printed and swallowed, so a failed write looks the same to callers as a successful
 * one.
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
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

public class FeedbackInfoManager implements BaseManager {
	private String logTag = FeedbackInfoManager.class.getName();
	private static FeedbackInfoManager instance = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private Gson gson = new Gson();
	private UserInfo currentUser = null;

	private FeedbackInfoManager() {
	}

	/**
	 * Creates the instance once and refreshes its user from SessionManager on each call. The
	 * string-literal lock is shared with every other getInstance that uses the same literal.
	 */
	public static FeedbackInfoManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new FeedbackInfoManager();
			}
			instance.currentUser = SessionManager.getInstance()
					.getCurrentUser();
			return instance;
		}
	}

	/**
	 * With rid null the delete has no condition, so every feedback row is removed for all users.
	 * Otherwise rows with that rid go regardless of uid.
	 */
	public final List<FeedbackInfoDao> deleteByRid(String rid) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			From tsql = new Delete().from(FeedbackInfoDao.class);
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
	 * Updates uploadStatus and ext1 by rid. A null status or rid becomes the text "null" through
	 * String.valueOf, and a null ext1 becomes an empty string.
	 */
	public final List<FeedbackInfoDao> updateUploadStatus(String rid,
			String ext1, String uploadStatus) {
		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		try {
			if (ext1 == null) {
				ext1 = "";
			}
			Set set = new Update(FeedbackInfoDao.class).set(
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
	 * Only saves; unlike the history managers, it removes no duplicate and trims nothing.
	 */
	public final List<FeedbackInfoDao> saveAndTrim(FeedbackInfoDao record) {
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
	 * Returns null if no user is signed in or if the select throws.
	 */
	public final List<FeedbackInfoDao> listByUser() {

		currentUser = SessionManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			return null;
		}
		List<FeedbackInfoDao> records = null;
		try {
			From query = new Select().from(FeedbackInfoDao.class).where(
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
