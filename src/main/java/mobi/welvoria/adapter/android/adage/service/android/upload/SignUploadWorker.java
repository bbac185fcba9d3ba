/*
 * Runs the sign upload loop for UploadServiceSign on its worker thread. It loads the stored
 * records. Then, on each round while service.running is true and Wi-Fi uploads are allowed, it
 * picks the pending record nearest the end of service.cargoList and marks it uploading. It posts
 * the record's receive infos through CargoReceiveService.signShipments and writes back the status
 * that the reply maps to. updateStatus replaces cargoList, so the next round sees the new
 * statuses. Rounds are UPLOAD_INTERVAL_MS apart.
 */
package mobi.welvoria.adapter.android.adage.service.android.upload;

import android.util.Log;

import java.util.List;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.util.AppUtils;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.ReCargoReceiveInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.ReCargoReceiveResultInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.header.CargoReceiveInfo;
import mobi.welvoria.adapter.android.adage.service.CargoReceiveService;

import org.apache.http.impl.client.DefaultHttpClient;

final class SignUploadWorker implements Runnable {

	final UploadServiceSign service;

	SignUploadWorker(UploadServiceSign service) {
		this.service = service;
	}

	@Override
	public final void run() {

		service.loadAll();

		while (service.running) {
			// 服务上下文失效时停止服务
			try {
				// Reading the application info throws if the context is gone; in that case the
				// service is torn down and stopped, and onDestroy sets running to false.
				service.getApplicationContext().getApplicationInfo();
			} catch (Exception e) {
				e.printStackTrace();
				service.onDestroy();
				service.stopSelf();
			}

			if (AppUtils.isWifiAllowed()) {
				// With no signed-in user, or with an empty or null list, the list is reloaded and
				// nothing is uploaded this round.
				if (SessionManager.getInstance().getCurrentUser() == null) {
					service.loadAll();
					service.currentDao = null;
				} else {
					if (service.cargoList == null || service.cargoList.size() <= 0) {
						service.loadAll();
						service.currentDao = null;
					} else {
						boolean validFound = false;
						// The scan runs from the end of the list, so the last record in
						// status_error_net, status_uploading or status_waiting is picked. Records
						// in any other status, such as status_error or status_finish, are never
						// retried.
						for (int i = service.cargoList.size() - 1; i >= 0; i--) {
							CargoReceiveInfoDao d = service.cargoList.get(i);
							String status = d.getUploadStatus();
							if (status != null
									&& (status.equalsIgnoreCase(
											"status_error_net")
											|| status.equalsIgnoreCase(
													"status_uploading")
											|| status.equalsIgnoreCase(
													"status_waiting"))) {
								service.currentDao = d;
								validFound = true;
								break;
							}
						}
						if (!validFound) {
							service.currentDao = null;
						}
					}
				}

				if (service.currentDao != null) {
					Log.e(UploadServiceSign.TAG, " # getFLI_status:" + service.currentDao.getUploadStatus());
					Log.e(UploadServiceSign.TAG, " # getFLI_uid:" + service.currentDao.getUid());
					Log.e(UploadServiceSign.TAG, " # getFLI_rid:" + service.currentDao.getRid());
					Log.e(UploadServiceSign.TAG, " # getFLI_sn:" + service.currentDao.getSn());
					Log.e(UploadServiceSign.TAG, " # getFLI_name:" + (service.currentDao.getName() == null ? "" : service.currentDao.getName()));
					Log.e(UploadServiceSign.TAG, " # getFLI_quantity:" + service.currentDao.getQuantity());
					Log.e(UploadServiceSign.TAG, " # getFLI_sign:" + service.currentDao.getSign());
					Log.e(UploadServiceSign.TAG, " # getFLI_signtel:" + service.currentDao.getSignIdOrTel());
					Log.e(UploadServiceSign.TAG, " # getFLI_signtime:" + service.currentDao.getSignTime());

					// A record marked uploading is still picked on later rounds, so an upload cut
					// off midway is tried again.
					service.updateStatus(service.currentDao, null,
							"status_uploading");

					try {
						List<CargoReceiveInfo> cargoReceiveInfos = service.currentDao.getCargoReceiveInfos();

						// A new client is stored on the service so that closeConnections can close
						// its expired connections.
						service.httpClient = new DefaultHttpClient();
						ReCargoReceiveResultInfo result = CargoReceiveService.signShipments(
								cargoReceiveInfos,
								service.httpClient);

						String reason = ""; 
						
						// Defaults to a network error, which the scan above retries; a null result
						// keeps this default with an empty reason.
						String status = "status_error_net";
						if (result != null) {
							// Code 400 is read from the first entry. For example, an entry with
							// status 500 and info X becomes status_error with the reason "500:X".
							// An entry with status 200, or a 400 with no entries, counts as
							// finished.
							if (result.getCode().equalsIgnoreCase("400")) {
								if (result.getResult() != null && result.getResult().size() > 0) {
									ReCargoReceiveInfo f = result.getResult().get(0);
									if (!f.getStatus().equalsIgnoreCase("200")) {
										status = "status_error";
										reason = f.getStatus() + ":" + f.getInfo();
									} else {
										status = "status_finish";
										reason = "";
									}
								} else {
									status = "status_finish";
									reason = "";
								}
							} else {
								// Codes 701, 802 and 803 stay retryable network errors; any other
								// code becomes a final status_error. Both record the reason as
								// code:msg.
								if (result.getCode().equalsIgnoreCase("701")
										|| result.getCode().equalsIgnoreCase("802")
										|| result.getCode().equalsIgnoreCase("803")) {

									status = "status_error_net";
									reason = result.getCode() + ":" + result.getMsg();
								} else {
									status = "status_error";
									reason = result.getCode() + ":" + result.getMsg();
								}
							}
						} else {
							status = "status_error_net";
							reason = "";
						}

						service.updateStatus(service.currentDao,
								reason,
								status);

					} catch (Exception e) {
						e.printStackTrace();
						// Any exception, including one thrown by signShipments, marks the record
						// as a network error so that a later round picks it again.
						service.updateStatus(service.currentDao, "未知错误",
								"status_error_net");
					}
				}
			}
			try {
				// An interrupt is swallowed; only running ends the loop.
				Thread.sleep(UploadServiceSign.UPLOAD_INTERVAL_MS);
			} catch (Exception e) {
			}
		}
	}
}
