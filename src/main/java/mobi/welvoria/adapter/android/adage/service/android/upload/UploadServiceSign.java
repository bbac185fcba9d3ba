/*
 * Holds the sign records waiting for upload and runs SignUploadWorker on its own thread while the
 * service exists. onCreate publishes the instance through getInstance and starts the worker;
 * onDestroy clears running and the instance. The add, update and remove methods each write through
 * CargoReceiveInfoManager, replace cargoList with the list it returns and broadcast a refresh
 * action. loadAll reloads the list through listByUser. cargoList, currentDao and httpClient are
 * shared between callers and the worker thread.
 */
package mobi.welvoria.adapter.android.adage.service.android.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.storage.CargoReceiveInfoManager;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryCargoReceiveManager;

import org.apache.http.impl.client.DefaultHttpClient;

public class UploadServiceSign extends Service {
	/**
	 * Sent after every status change or removal; ACTION_COMPLETE_DOWNLOAD_SIGN follows a newly
	 * added record or a status of status_finish.
	 */
	public static String ACTION_UPDATE_SIGN = "action_updownservice_sign";
	public static String ACTION_COMPLETE_DOWNLOAD_SIGN = "action_updownservice_completdonwload_sign";


	/**
	 * Pause between worker rounds: 5 * 1000 ms is five seconds.
	 */
	public static int UPLOAD_INTERVAL_MS = 5 * 1000;

	DefaultHttpClient httpClient;
	static final String TAG = UploadServiceSign.class.getName();

	/**
	 * Lock object for closeConnections; only that method synchronizes on it.
	 */
	private String syncLock = "sync_key";

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null while no service is
	 * created.
	 */
	private static UploadServiceSign sInstance;

	List<CargoReceiveInfoDao> cargoList = null;
	CargoReceiveInfoDao currentDao = null;

	private Thread workerThread = null;

	volatile boolean running = false;

	public static UploadServiceSign getInstance() {
		return sInstance; 
	}

	/** Called on log-out (MessageHandler); nothing attaches a listener to this service. */
	public final void setListener(Object listener) {
	}
	 
	/**
	 * Binds through the application context with BIND_AUTO_CREATE, which creates the service if
	 * needed; failures are only printed.
	 */
	public static void bind(Context ctx) {
		try {
			ctx.getApplicationContext().bindService(
					new Intent(ctx, UploadServiceSign.class),
					new SignServiceConnection(),
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<CargoReceiveInfoDao> getCargoList() {
		return cargoList;
	}

	/**
	 * Fills missing fields before saving. The rid comes from the current time in milliseconds, and
	 * uid and oid come from the signed-in user if there is one. The status becomes status_waiting,
	 * which the worker picks up.
	 */
	public List<CargoReceiveInfoDao> addCargoReceiveInfo(CargoReceiveInfoDao daoInfo) {
		cargoList = null;
		closeConnections(daoInfo);
		if (daoInfo.getRid() == null) {
			daoInfo.setRid(String.valueOf(System.currentTimeMillis()));
		}
		if (daoInfo.getUid() == null) {
			UserInfo ui = SessionManager.getInstance().getCurrentUser();
			if (ui != null) {
				daoInfo.setUid(ui.getUid());
			}
		}
		if (daoInfo.getOid() == null) {
			UserInfo ui = SessionManager.getInstance().getCurrentUser();
			if (ui != null) {
				daoInfo.setOid(ui.getOid());
			}
		}
		if (daoInfo.getUploadStatus() == null) {
			daoInfo.setUploadStatus("status_waiting");
		}

		// The history copy is saved first; cargoList then takes the list returned by the main
		// save.
		HistoryCargoReceiveManager.getInstance().saveAndTrim(daoInfo.getHistoryCargoReceiveInfoDao());
		cargoList = CargoReceiveInfoManager.getInstance().saveAndTrim(daoInfo);
		this.sendBroadcast(new Intent(ACTION_COMPLETE_DOWNLOAD_SIGN));
		return cargoList;
	}

	public List<CargoReceiveInfoDao> updateStatus(CargoReceiveInfoDao daoInfo, String errorInfo, String status) {
		cargoList = null;
		closeConnections(daoInfo);

		// errorInfo may be null, as when the worker marks a record uploading.
		cargoList = CargoReceiveInfoManager.getInstance().updateUploadStatus(daoInfo.getRid(), errorInfo, status);
		this.sendBroadcast(new Intent(ACTION_UPDATE_SIGN));
		// status must not be null, since equalsIgnoreCase is called on it.
		if (status.equalsIgnoreCase("status_finish")) {
			this.sendBroadcast(new Intent(ACTION_COMPLETE_DOWNLOAD_SIGN));
		}
		return cargoList;
	}

	public List<CargoReceiveInfoDao> removeCargoReceiveInfo(CargoReceiveInfoDao daoInfo) {
		cargoList = null;
		closeConnections(daoInfo);

		cargoList = CargoReceiveInfoManager.getInstance().deleteByRid(daoInfo.getRid());
		this.sendBroadcast(new Intent(ACTION_UPDATE_SIGN));
		return cargoList;
	}
	  
	public void loadAll() {
		cargoList = CargoReceiveInfoManager.getInstance().listByUser(); 
	}

	// 关闭 HTTP 客户端中已过期的连接
	public void closeConnections(CargoReceiveInfoDao d) {
		synchronized (syncLock) {
			if (currentDao != null) {
				// Expired connections are closed only when d has the same uid and rid as the
				// record in upload, or when no record is in upload.
				if (currentDao.getUid() != null
						&& currentDao.getUid().equalsIgnoreCase(d.getUid())
						&& currentDao.getRid() != null
						&& currentDao.getRid().equalsIgnoreCase(d.getRid())) {
					try {
						if (httpClient != null) {
							httpClient.getConnectionManager().closeExpiredConnections();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					if (httpClient != null) {
						httpClient.getConnectionManager().closeExpiredConnections();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;

		Log.e(TAG, "onCreate");

		running = true;

		// A worker is started only while the field is null, so an existing worker is not
		// duplicated.
		if (workerThread == null) { 
			running = true;
			workerThread = new Thread(new SignUploadWorker(this));
			workerThread.start();
		}
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");

		// Clearing running lets the worker loop end at its next check even if stopping the thread
		// fails.
		running = false;
		sInstance = null;
		running = false;
		try {
			workerThread.stop();
		} catch (Exception e) {
		} finally {
			workerThread = null;
		}

		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Log.e(TAG, "onStart");
	}

	@Override
	public void sendBroadcast(Intent intent) {
		// Every broadcast from this service passes through here and is logged with its action.
		Log.e(TAG, intent.getAction());
		super.sendBroadcast(intent);
	}

}
