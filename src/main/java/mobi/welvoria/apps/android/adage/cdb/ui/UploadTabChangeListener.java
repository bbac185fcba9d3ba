/*
 * Switches the visible upload-record layout when a tab is chosen: it hides all three layouts, then
 * shows the one whose tab layout id matches and loads fresh data for it from the matching upload
 * service into its adapter.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.views.OnTabSelectedListener;

final class UploadTabChangeListener implements OnTabSelectedListener {
	final UploadManagerAcitivity activity;

	UploadTabChangeListener(UploadManagerAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int tab) {
		// Because every layout is hidden first, an id that matches none of the branches leaves all
		// three hidden.
		activity.feedbackLayout.setVisibility(View.GONE);
		activity.signLayout.setVisibility(View.GONE);
		activity.docLayout.setVisibility(View.GONE);
		//根据不同的tab，显示对应的布局，1，2，3
		if (tab == R.layout.item_middletabbar1_task) {
			activity.feedbackLayout.setVisibility(View.VISIBLE);
			activity.feedbackList = UploadServiceFeedback.getInstance().getDaoList();
			activity.feedbackAdapter.setItems(activity.feedbackList);

		}else if(tab == R.layout.item_middletabbar2_task){
			activity.signLayout.setVisibility(View.VISIBLE);//点签收则显示签收布局
			// The sign data comes from getCargoList() rather than getDaoList(), unlike the other
			// two tabs.
			activity.signList = UploadServiceSign.getInstance().getCargoList();
			activity.signAdapter.setItems(activity.signList);
		}else if(tab == R.layout.item_middletabbar3_task){
			activity.docLayout.setVisibility(View.VISIBLE);
			activity.docList = UploadServiceDoc.getInstance().getDaoList();
			activity.docAdapter.setDocuments(activity.docList);
		}
	}

}
