/*
 * Runs the feedback upload loop on a worker thread. It loads the records once, then repeats while
 * service.running is true: UploadServiceFeedback checks its context and chooses a pending record,
 * which is marked uploading and then uploaded. Each round sleeps timeoutMillis.
 */
package mobi.welvoria.adapter.android.adage.service.android.upload;

import mobi.welvoria.adapter.android.adage.util.AppUtils;

final class FeedbackUploadWorker implements Runnable {

	final UploadServiceFeedback service;

	FeedbackUploadWorker(UploadServiceFeedback service) {
		this.service = service;
	}

	@Override
	public final void run() {

		service.loadAll();

		while (service.running) {
			UploadServiceFeedback.checkContext(service);

			// Uploads happen only while AppUtils.isWifiAllowed() is true; otherwise the round just
			// sleeps.
			if (AppUtils.isWifiAllowed()) {
				UploadServiceFeedback.findPendingDao(service);
				if (service.currentDao != null) {
					service.updateStatus(service.currentDao, null,
							"status_uploading");

					try {
						UploadServiceFeedback.uploadFeedback(service, service.currentDao);
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception from the upload is written back as a network error with a
						// generic reason.
						service.updateStatus(service.currentDao, "未知错误",
								"status_error_net");
					}
				}
			}
			try {
				Thread.sleep(UploadServiceFeedback.timeoutMillis);
			} catch (Exception e) {
			}
		}
	}
}
