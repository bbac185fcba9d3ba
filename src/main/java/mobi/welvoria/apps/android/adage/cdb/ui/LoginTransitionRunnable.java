/*
 * Moves from the welcome screen to the login screen. It starts LoginActivity, finishes the welcome
 * activity, and then binds the feedback, sign and document upload services with the welcome
 * activity as context.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.Intent;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;

final class LoginTransitionRunnable implements Runnable {

    final WelcomeActivity activity;

    LoginTransitionRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // The services are bound after finish() is requested; each bind call receives the same
        // activity.
        UploadServiceFeedback.bind(activity);
        UploadServiceSign.bind(activity);
        UploadServiceDoc.bind(activity);
    }
}
