/*
 * Keeps a per-user list of document upload records for an Android service and turns server replies
 * into stored upload statuses. bind attaches through the application context with
 * BIND_AUTO_CREATE, and onCreate publishes the instance and starts a thread built from
 * UploadDocWorker. The static helpers take the service as an argument: findPendingDao picks a
 * retryable record from resultList, uploadDocument sends it over a fresh HTTP client and records
 * the outcome through updateStatus, and checkContext tears the service down once its context
 * fails. Each mutating method clears resultList, releases connections, writes through
 * DocumentInfoManager, caches the returned list and broadcasts.
 */
package mobi.welvoria.adapter.android.adage.service.android.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.ReDocumentInfo;
import mobi.welvoria.adapter.android.adage.po.document.ReDocumentResultInfo;
import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.po.document.header.DocumentInfo;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.service.DocumentService;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.storage.DocumentInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryDocumentManager;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 
 *	@Description 文档上传服务
 */
public class UploadServiceDoc extends Service {


	static final String TAG = UploadServiceDoc.class.getName();
	/**
	 * docSyncAction follows status updates and removals; docCompleteAction follows addDocument and
	 * any status set to status_finish.
	 */
	public static String docSyncAction = "action_updownservice_doc";
  public static String docCompleteAction = "action_updownservice_completdonwload_doc";
	
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
	 * is not alive.
	 */
	private static UploadServiceDoc instance = null;

	private Thread workerThread = null;
	
	/**
	 * Binding through the application context ties the connection to the application rather than
	 * to the caller; any failure is printed and swallowed.
	 */
	public static void bind(Context context) {
		try {
		  context.getApplicationContext().bindService(
		  new Intent(context,
		  UploadServiceDoc.class),
		  new DocServiceConnection(),
		  BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * The record most recently chosen by findPendingDao, or null when the last scan found none;
	 * releaseConnections matches against it.
	 */
	DocumentInfoDao currentDao = null;
	/**
	 * Replaced with a new client on every upload, so releaseConnections acts on whichever client
	 * the latest upload created.
	 */
	DefaultHttpClient httpClient;
	public static int timeoutMillis = 5 * 1000;
	
	/**
	 * Cache of the list returned by storage; the mutating methods set it to null first, so
	 * getDaoList returns null while a write is in progress.
	 */
	List<DocumentInfoDao> resultList = null;
	/**
	 * A string literal is interned by the JVM, so this monitor is the same object as every other
	 * "sync_key" literal, including the one in UploadServiceFeedback.
	 */
	private String syncLock = "sync_key";
	
	// Uploads the documents of the given record and stores the resulting status
	static String uploadDocument(UploadServiceDoc service, DocumentInfoDao dao) {
		List<DocumentInfo> documentInfos = dao.getDocumentInfos();
		// Kept on the service so releaseConnections can reach the connection manager of the upload
		// in flight.
		service.httpClient = new DefaultHttpClient();
		ReDocumentResultInfo resultInfo = DocumentService.uploadPods(documentInfos, dao.getFilePath(),
				service.httpClient);
		String status;
		String message;
		if (resultInfo != null) {
			// Code "400" is the success path: the first result entry decides, e.g. first status
			// "500" with info "x" gives status_error and message "500:x", while an empty result
			// gives status_finish.
			if (resultInfo.getCode().equalsIgnoreCase("400")) {
				if (resultInfo.getResult() != null && resultInfo.getResult().size() > 0) {
					ReDocumentInfo firstResult = resultInfo.getResult().get(0);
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
				// Codes 701, 802 and 803 become status_error_net, a state that findPendingDao
				// selects again, so these uploads are retried.
				status = "status_error_net";
				message = resultInfo.getCode() + ":" + resultInfo.getMsg();
			}
		} else {
			// No reply at all is also treated as a network error and stays eligible for retry.
			status = "status_error_net";
			message = "";
		}
		service.updateStatus(dao, message, status);
		return status;
	}

	// Stops the service when its application context is no longer usable
	static void checkContext(UploadServiceDoc service) {
		try {
			service.getApplicationContext().getApplicationInfo();
		} catch (Exception e) {
			e.printStackTrace();
			// onDestroy runs before stopSelf, so instance is cleared and running is false, which
			// ends the worker loop after this pass.
			service.onDestroy();
			service.stopSelf();
		}
	}

	// Picks the last record still waiting for upload, reloading the list when it is empty
	static DocumentInfoDao findPendingDao(UploadServiceDoc service) {
		// With no logged-in user the list is reloaded and nothing is returned.
		if (SessionManager.getInstance().getCurrentUser() != null) {
			if (service.resultList != null && service.resultList.size() > 0) {
				// Scans from the end, so the last matching record wins: for [waiting, finish,
				// error_net] index 2 is chosen.
				for (int index = service.resultList.size() - 1; index >= 0; index--) {
					DocumentInfoDao dao = service.resultList.get(index);
					String uploadStatus = dao.getUploadStatus();
					if (uploadStatus != null && (uploadStatus.equalsIgnoreCase("status_error_net")
							|| uploadStatus.equalsIgnoreCase("status_uploading")
							|| uploadStatus.equalsIgnoreCase("status_waiting"))) {
						service.currentDao = dao;
						Log.e(TAG, " # getFLI_status:" + service.currentDao.getUploadStatus());
						Log.e(TAG, " # getFLI_uid:" + service.currentDao.getUid());
						Log.e(TAG, " # getFLI_rid:" + service.currentDao.getRid());
						Log.e(TAG, " # getFLI_sn:" + service.currentDao.getSn());
						Log.e(TAG, " # getFLI_name:" + (service.currentDao.getName() == null ? "" : service.currentDao.getName()));
						Log.e(TAG, " # getFLI_filepath:" + service.currentDao.getFilePath());
						Log.e(TAG, " # getFLI_size:" + service.currentDao.getSize());
						return service.currentDao;
					}
				}
			} else {
				// An empty or missing cache is reloaded for the next call, but this call still
				// returns null.
				service.loadAll();
			}
		} else {
			service.loadAll();
		}
		service.currentDao = null;
		return null;
	}
	
  public static UploadServiceDoc getInstance() {
	  return instance;
	}

  /** Called on log-out (MessageHandler); nothing attaches a listener to this service. */
  public final void setListener(Object listener) {
  }
  
  public final List<DocumentInfoDao> getDaoList(){
	  return resultList;
  }

  /**
   * Fills a missing rid from the current time in milliseconds, uid and oid from the session user
   * when there is one, and status status_waiting, before saving.
   */
  public final List<DocumentInfoDao> addDocument(DocumentInfoDao dao){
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
		HistoryDocumentManager.getInstance().saveAndTrim(dao.getHistoryDocumentInfoDao());
		
		this.resultList = DocumentInfoManager.getInstance().saveAndTrim(dao);
		
    // Adding a document broadcasts the completion action, not the sync action.
    sendBroadcast(new Intent(docCompleteAction));

    return resultList;
	}
  

	public final List<DocumentInfoDao> updateStatus(DocumentInfoDao dao, String prevStatus, String nowStatus){
		this.resultList=null;
		releaseConnections(dao);

		this.resultList = DocumentInfoManager.getInstance().updateUploadStatus(dao.getRid(), prevStatus,nowStatus);
		sendBroadcast(new Intent(docSyncAction));
		
		// nowStatus must be non-null, since equalsIgnoreCase is called on it.
		if(nowStatus.equalsIgnoreCase("status_finish")){
			sendBroadcast(new Intent(docCompleteAction));
		}
		
		return resultList;
	}

	
	
	
	public final List<DocumentInfoDao> fetchByRid(DocumentInfoDao dao){
		this.resultList=null;
		releaseConnections(dao);
		// Removes the record through deleteByRid and caches the list it returns.
		this.resultList = DocumentInfoManager.getInstance().deleteByRid(dao.getRid());
		sendBroadcast(new Intent(docSyncAction));
		return resultList;
	}
  
	
	public final void loadAll(){
		this.resultList = DocumentInfoManager.getInstance().listByUser();
	}
	
	
	
	/**
	 * With no current record, expired connections are closed unconditionally; otherwise only when
	 * uid and rid both equal those of currentDao, ignoring case.
	 */
	public final void releaseConnections(DocumentInfoDao dao){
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
		// No binder is returned, so bound callers reach the service through getInstance.
		return null;
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Log.e(TAG, "onCreate");
		// running is set before the thread starts, so the worker sees true from its first check.
		running = true;
		if(workerThread == null){
			running = true;
			workerThread = new  Thread( new UploadDocWorker(this));
			workerThread.start();
		}
	}

	
	
	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		running = false;
		instance = null;
		running = false;
		// If onDestroy runs twice, as after checkContext followed by stopSelf, workerThread is
		// already null and the resulting exception is swallowed here.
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
	 * volatile makes writes from the main thread visible to the worker thread.
	 */
	volatile boolean running = false;

	
	

	@Override
	public void sendBroadcast(final Intent intent) {
		// Logs every action before sending it.
		Log.e(TAG, intent.getAction());
		super.sendBroadcast(intent);
	}

}
