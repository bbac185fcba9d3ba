/*
 * Starts the barcode capture screen for a result when the scan icon is clicked. Starting it
 * through owner rather than its activity ties the request code to the fragment.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import com.lanrelio.mobi.framework.barcode.CaptureActivity;

/**
 * scan click listener.
 * 
 */
final class FeedbackScanClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	FeedbackScanClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// 点击扫描图标后跳转到扫描输入页面
		Intent intent = new Intent(owner.getActivity(), CaptureActivity.class);
		// The scan result returns to this fragment's onActivityResult with REQUEST_SCAN.
		owner.startActivityForResult(intent, owner.REQUEST_SCAN);
	}
}
