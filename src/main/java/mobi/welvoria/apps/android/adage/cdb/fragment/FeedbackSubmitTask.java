/*
 * Sends the opinion text and phone number from SettingsFragment to OpinionService off the UI
 * thread, with a timestamp. A non-cancelable progress dialog covers the call. When a result comes
 * back, the inputs are cleared and the result's message is shown as a toast.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;
import mobi.welvoria.adapter.android.adage.service.OpinionService;

/**
 * Task to submit opinion.
 * 
 */
final class FeedbackSubmitTask extends AsyncTask<Object, Object, Object> {

	final SettingsFragment owner;

	private CommonInfo result = null;

	/**
	 * The time is formatted when the task object is created, not when doInBackground runs. The
	 * pattern gives year-month-day, then 24-hour time with seconds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date now = new Date(System.currentTimeMillis());
	String timeText = dateFormat.format(now);

	FeedbackSubmitTask(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		OpinionService.getInstance();
		// The returned CommonInfo is kept in the field and handed to onPostExecute.
		result = OpinionService.submitOpinion(owner.adviseText.getText().toString(), timeText,
				owner.phoneText.getText().toString());
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonInfo info = (CommonInfo) result;
		super.onPostExecute(info);
		// Any exception from dismissing is ignored, so the result handling below still runs.
		try {
			owner.progressDialog.dismiss();
		} catch (Exception e) {
		}

		// With a null result, the inputs keep their text and no toast appears.
		if (info != null) {
			owner.adviseText.setText("");
			owner.phoneText.setText("");
			ToastUtil.makeText(owner.getActivity(), info.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// This runs on the UI thread before doInBackground. The dialog cannot be cancelled, so it
		// stays until onPostExecute dismisses it.
		owner.progressDialog.setMessage("正在提交意见...");
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.setIndeterminate(false);
		if (!owner.progressDialog.isShowing()) {
			owner.progressDialog.show();
		}
	}
}
