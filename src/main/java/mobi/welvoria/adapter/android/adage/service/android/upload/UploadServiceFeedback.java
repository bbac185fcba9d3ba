/*
 * Keeps a per-user list of feedback upload records for an Android service and turns server replies
 * into stored upload statuses. bind attaches through the application context with
 * BIND_AUTO_CREATE, and onCreate publishes the instance and starts a thread built from
 * FeedbackUploadWorker. The static helpers take the service as an argument: findPendingDao picks a
 * retryable record from resultList, uploadFeedback submits it over a fresh HTTP client and records
 * the outcome through updateStatus, and checkContext tears the service down once its context
 * fails. Each mutating method clears resultList, releases connections, writes through
 * FeedbackInfoManager, caches the returned list and broadcasts.
 */
package mobi.welvoria.adapter.android.adage.service.android.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.ReFeedbackInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.ReFeedbackListInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.header.FeedbackInfo;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.service.FeedbackService;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.storage.FeedbackInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryFeedbackManager;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 
 *	@Description 信息反馈上传服务
 */
public class UploadServiceFeedback extends Service {

	static final String TAG = UploadServiceFeedback.class.getName();

  /**
   * feedbackSyncAction follows every add, status update and removal; feedbackCompleteAction is
   * sent only when a status becomes status_finish.
   */
  public static String feedbackSyncAction = "action_updownservice_feedback";
  public static String feedbackCompleteAction = "action_updownservice_completdonwload_feedback";
  
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
	 * is not alive.
	 */
	private static UploadServiceFeedback instance = null;

	private Thread workerThread = null;
	
	/**
	 * Binding through the application context ties the connection to the application rather than
	 * to the caller; failures are printed and swallowed.
	 */
	public static void bind(Context context) {
		try {
		  context.getApplicationContext().bindService(
		  new Intent(context,
		  UploadServiceFeedback.class),
		  new FeedbackServiceConnection(),
		  BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * The record most recently chosen by findPendingDao, or null when the last scan found none;
	 * releaseConnections compares against it.
	 */
	FeedbackInfoDao currentDao = null;
	DefaultHttpClient httpClient;
	public static int timeoutMillis = 5 * 1000;
	
	/**
	 * Cache of the storage list; the mutating methods null it first, so getDaoList returns null
	 * during a write.
	 */
	List<FeedbackInfoDao> resultList = null;
	/**
	 * Being an interned string literal, this monitor is the very object used by UploadServiceDoc's
	 * "sync_key", so both services serialize on one lock.
	 */
	private String syncLock = "sync_key";
	
	// Uploads the feedback entries of the given record and stores the resulting status
	static String uploadFeedback(UploadServiceFeedback service, FeedbackInfoDao dao) {
		List<FeedbackInfo> feedbackInfos = dao.getFeedbackInfos();
		// A new client per upload, kept on the service so releaseConnections can reach its
		// connection manager.
		service.httpClient = new DefaultHttpClient();
		ReFeedbackListInfo resultInfo = FeedbackService.submitFeedbacks(feedbackInfos, service.httpClient);
		String status;
		String message;
		if (resultInfo != null) {
			// Code "400" is the success path: the first result entry decides, e.g. first status
			// "404" with info "y" gives status_error and message "404:y", while an empty result
			// gives status_finish.
			if (resultInfo.getCode().equalsIgnoreCase("400")) {
				if (resultInfo.getResult() != null && resultInfo.getResult().size() > 0) {
					ReFeedbackInfo firstResult = resultInfo.getResult().get(0);
					if (!firstResult.getStatus().equalsIgnoreCase("200")) {
						status = "status_error";
						message = firstResult.getStatus() + ":" + firstResult.getInfo();
					} else {
						message = "";
						status = "status_finish";
					}
				} else {
					message = "";
					status = "status_finish";
				}
			} else if (!resultInfo.getCode().equalsIgnoreCase("701") && !resultInfo.getCode().equalsIgnoreCase("802")
					&& !resultInfo.getCode().equalsIgnoreCase("803")) {
				// Any code other than 400, 701, 802 or 803 is final: status_error with "code:msg".
				status = "status_error";
				message = resultInfo.getCode() + ":" + resultInfo.getMsg();
			} else {
				// Codes 701, 802 and 803 become status_error_net, which findPendingDao selects
				// again, so these are retried.
				status = "status_error_net";
				message = resultInfo.getCode() + ":" + resultInfo.getMsg();
			}
		} else {
			// A missing reply is likewise stored as a network error and stays eligible for retry.
			status = "status_error_net";
			message = "";
		}
		service.updateStatus(dao, message, status);
		return status;
	}

	// Stops the service when its application context is no longer usable
	static void checkContext(UploadServiceFeedback service) {
		try {
			service.getApplicationContext().getApplicationInfo();
		} catch (Exception e) {
			e.printStackTrace();
			// onDestroy is called before stopSelf, so instance is cleared and running is false,
			// which ends the worker loop after this pass.
			service.onDestroy();
			service.stopSelf();
		}
	}

	// Picks the last record still waiting for upload, reloading the list when it is empty
	static FeedbackInfoDao findPendingDao(UploadServiceFeedback service) {
		// Without a logged-in user the list is reloaded and nothing is returned.
		if (SessionManager.getInstance().getCurrentUser() != null) {
			if (service.resultList != null && service.resultList.size() > 0) {
				// Iterates from the end, so the last retryable record is chosen: for [error_net,
				// waiting, finish] index 1 is returned.
				for (int index = service.resultList.size() - 1; index >= 0; index--) {
					FeedbackInfoDao dao = service.resultList.get(index);
					String uploadStatus = dao.getUploadStatus();
					if (uploadStatus != null && (uploadStatus.equalsIgnoreCase("status_error_net")
							|| uploadStatus.equalsIgnoreCase("status_uploading")
							|| uploadStatus.equalsIgnoreCase("status_waiting"))) {
						service.currentDao = dao;
						Log.e(TAG, " # getFLI_status:" + service.currentDao.getUploadStatus());
						Log.e(TAG, " # getFLI_uid:" + service.currentDao.getUid());
						Log.e(TAG, " # getFLI_rid:" + service.currentDao.getRid());
						Log.e(TAG, " # getFLI_sn:" + service.currentDao.getSn());
						Log.e(TAG, " # getFLI_eventBigType:" + service.currentDao.getEventBigTypeStr());
						Log.e(TAG, " # getFLI_eventType:" + service.currentDao.getEventTypeStr());
						Log.e(TAG, " # getFLI_time:" + service.currentDao.getEventTime());
						return service.currentDao;
					}
				}
			} else {
				// An empty or missing cache is reloaded for the next call, while this call still
				// returns null.
				service.loadAll();
			}
		} else {
			service.loadAll();
		}
		service.currentDao = null;
		return null;
	}
	
  public static UploadServiceFeedback getInstance() {
	  return instance;
	}

  /** Called on log-out (MessageHandler); nothing attaches a listener to this service. */
  public final void setListener(Object listener) {
  }
  
  public final List<FeedbackInfoDao> getDaoList(){
	  return resultList;
  }

  /**
   * Fills a missing rid from the current time in milliseconds, uid and oid from the session user
   * if present, and status status_waiting, then saves history and record.
   */
  public final List<FeedbackInfoDao> addFeedback(FeedbackInfoDao dao){
		this.resultList=null;
		releaseConnections(dao);
		
		if(dao.getRid() == null){
			dao.setRid(String.valueOf(System.currentTimeMillis()));
		}
		
		if(dao.getUid() == null){
			UserInfo currentUser = SessionManager.getInstance().getCurrentUser();
			if(currentUser != null){
				dao.setUid(currentUser.getUid());
			}
		}
		if(dao.getOid() == null){
			UserInfo currentUser = SessionManager.getInstance().getCurrentUser();
			if(currentUser != null){
			  dao.setOid(currentUser.getOid());
			}
		}
		if(dao.getUploadStatus() == null){
			dao.setUploadStatus("status_waiting");
		}
		
		//负责保存同步历史
		HistoryFeedbackManager.getInstance().saveAndTrim(dao.getHistoryFeedbackInfoDao());
		
		this.resultList = FeedbackInfoManager.getInstance().saveAndTrim(dao);
		// Unlike adding a document, adding feedback sends the sync action, not the completion
		// action.
		sendBroadcast(new Intent(feedbackSyncAction));
    return resultList;
	}
  

	public final List<FeedbackInfoDao> updateStatus(FeedbackInfoDao dao, String prevStatus, String nowStatus){
		this.resultList=null;
		releaseConnections(dao);

		this.resultList = FeedbackInfoManager.getInstance().updateUploadStatus(dao.getRid(), prevStatus,nowStatus);
		sendBroadcast(new Intent(feedbackSyncAction));
		
		// nowStatus must be non-null, because equalsIgnoreCase is invoked on it.
		if(nowStatus.equalsIgnoreCase("status_finish")){
			sendBroadcast(new Intent(feedbackCompleteAction));
		}
		
		return resultList;
	}

	
	
	
	public final List<FeedbackInfoDao> fetchByRid(FeedbackInfoDao dao){
		this.resultList=null;
		releaseConnections(dao);
		// Deletes by rid through deleteByRid and caches the list it returns.
		this.resultList = FeedbackInfoManager.getInstance().deleteByRid(dao.getRid());
		sendBroadcast(new Intent(feedbackSyncAction));
		return resultList;
	}
  
	
	public final void loadAll(){
		this.resultList = FeedbackInfoManager.getInstance().listByUser();
	}
	
	
	
	/**
	 * With no current record, expired connections are closed unconditionally; otherwise only when
	 * uid and rid both match currentDao, ignoring case.
	 */
	public final void releaseConnections(FeedbackInfoDao dao){
		synchronized(syncLock){
			if(currentDao != null){
				if(currentDao.getUid() != null && currentDao.getUid().equalsIgnoreCase(dao.getUid())){
					if(currentDao.getRid() != null && currentDao.getRid().equalsIgnoreCase(dao.getRid())){
						try {
							if(httpClient != null)
								httpClient.getConnectionManager().closeExpiredConnections();
						} catch (Exception e2) {
              e2.printStackTrace();
						}
					}
				}
			} else {
				try {
					if(httpClient != null)
						httpClient.getConnectionManager().closeExpiredConnections();
				} catch (Exception e) {
          e.printStackTrace();
				}
			}
		}
	}

	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns no binder, so clients reach the service through getInstance instead.
		return null;
	}

	
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Log.e(TAG, "onCreate");
		// running is true before the thread starts, so the worker's first check sees it.
		running = true;
		if(workerThread == null){
			running = true;
			workerThread = new  Thread( new FeedbackUploadWorker(this));
			workerThread.start();
		}
	}

	
	
	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		running = false;
		instance = null;
		running = false;
		// A second onDestroy, as after checkContext followed by stopSelf, finds workerThread null;
		// the exception is swallowed here.
		try {
			workerThread.stop();
		} catch ( Exception e) {
			
		} finally {
			workerThread = null;
		}
		super.onDestroy();
	}

	
	
	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		Log.e(TAG, "onStart");
	}
	
	/**
	 * volatile so the worker thread observes the flag cleared by onDestroy.
	 */
	volatile boolean running = false;

	
	

	@Override
	public void sendBroadcast(final Intent intent) {
		// Each broadcast action is logged before it is sent.
		Log.e(TAG, intent.getAction());
		super.sendBroadcast(intent);
	}

}
