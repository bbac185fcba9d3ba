/*
 * Submits FeedbackFragment's form. It copies the serial number, reason, remark and street text
 * into the fragment, then checks the serial number, event time, event, region and status. If any
 * is missing it shows a toast and nothing is queued. Otherwise fillFeedback builds owner.feedback,
 * coordinates from lastLocation are attached, and the feedback goes to the UploadServiceFeedback
 * singleton. After that the form and the selections behind it are cleared.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;

/**
 * Cargo Feedback submit click listener.
 * 
 */
final class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeedbackFragment owner;

	FeedbackSubmitClickListener(FeedbackFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The text fields are copied into the fragment before the check, so fillFeedback reads
		// current input.
		owner.serialNumber = owner.searchInput.getText().toString();
		owner.reason = owner.reasonEdit.getText().toString();
		owner.remark = owner.noteEdit.getText().toString();
		owner.address = owner.streetEdit.getText().toString();
		// serialNumber 为null、eventTime为null、eventTime为空、serialNumber为空、event为null、geoInfo为null、status为null的时候，提示不能添加到上传队列
		if (owner.serialNumber == null || owner.eventTime == null || owner.eventTime.equalsIgnoreCase("")
				|| owner.serialNumber.equalsIgnoreCase("") || owner.event == null || owner.geoInfo == null
				|| owner.status == null) {
			// The form is left as it is, so the user can complete it.
			ToastUtil.makeText(owner.getActivity(), "请完善货况反馈信息!", Toast.LENGTH_SHORT).show();
		} else {
			// create a cargo feedback instance.
			FeedbackFragment.fillFeedback(owner);
			// add to upload manager.
			if (owner.lastLocation == null) {
				// Without a location fix both coordinates are set to null. With a fix, each double
				// becomes its decimal string, for example 31.5 becomes "31.5".
				owner.feedback.setLat(null);
				owner.feedback.setLng(null);
				UploadServiceFeedback.getInstance().addFeedback(owner.feedback);
			} else {
				owner.feedback.setLat(String.valueOf(owner.lastLocation.getLatitude()));
				owner.feedback.setLng(String.valueOf(owner.lastLocation.getLongitude()));
				UploadServiceFeedback.getInstance().addFeedback(owner.feedback);
			}
			// The toast only confirms that the feedback was handed to the upload queue.
			ToastUtil.makeText(owner.getActivity(), "已添加至上传队列", Toast.LENGTH_SHORT).show();
			// clear all input content.
			owner.searchInput.setText("");
			// Each value is reset with its field, so the next entry needs a new event, time,
			// region and status choice.
			owner.updateTypeSelection("");
			owner.eventTypeEdit.setText("");
			owner.event = null;
			owner.timeEdit.setText("");
			owner.eventTime = null;
			owner.countryEdit.setText("");
			owner.geoInfo = null;
			owner.streetEdit.setText("");
			owner.stateEdit.setText("");
			owner.status = null;
			owner.reasonEdit.setText("");
			owner.noteEdit.setText("");
		}
	}

}
