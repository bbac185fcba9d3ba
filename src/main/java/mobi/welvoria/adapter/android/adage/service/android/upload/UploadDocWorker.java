package mobi.welvoria.adapter.android.adage.service.android.upload;

import mobi.welvoria.adapter.android.adage.util.AppUtils;

/**
 * Upload loop for UploadServiceDoc. On each pass, if Wi-Fi is allowed, it picks one pending
 * document, marks it uploading and syncs it. Any exception marks it status_error_net.
 */
final class UploadDocWorker implements Runnable {
	
	final UploadServiceDoc service;
	
	UploadDocWorker(UploadServiceDoc service) {
		this.service = service;
	}
	@Override
	public final void run() {
		
		service.loadAll();

		while (service.running) {
			UploadServiceDoc.checkContext(service);
			
			if (AppUtils.isWifiAllowed()) {
				UploadServiceDoc.findPendingDao(service);
				if (service.currentDao != null) {
					service.updateStatus(service.currentDao, null,
							"status_uploading");

					try {
						UploadServiceDoc.uploadDocument(service, service.currentDao);
					} catch (Exception e) {
						e.printStackTrace();
						service.updateStatus(service.currentDao, "未知错误",
								"status_error_net");
					}
				}
			}
			try {
				// An interrupted sleep is ignored. Only running = false ends the loop.
				Thread.sleep(UploadServiceDoc.timeoutMillis);
			} catch (Exception e) {
			}
		}
	}
}
