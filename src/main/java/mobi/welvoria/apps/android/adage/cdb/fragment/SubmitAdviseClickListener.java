/*
 * Checks the feedback form on click. Only when every check passes does it start a new
 * FeedbackSubmitTask for the settings fragment.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

final class SubmitAdviseClickListener implements View.OnClickListener {
		final SettingsFragment settingsFragment;

		SubmitAdviseClickListener(SettingsFragment settingsFragment) {
			this.settingsFragment = settingsFragment;
		}

		@Override
		public void onClick(View v) {
			// 键盘
			settingsFragment.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			// The checks run in order and stop at the first failure: empty phone, then empty
			// feedback, then feedback over 200 characters. For example, a 201-character message
			// with a phone number gets only the length toast, while exactly 200 characters is
			// submitted.
			if (settingsFragment.phoneText.getText().toString().equalsIgnoreCase("")) {
				ToastUtil.makeText(settingsFragment.getActivity(), "请填写手机号", Toast.LENGTH_SHORT).show();
			} else {
				if (settingsFragment.adviseText.getText().toString().equalsIgnoreCase("")) {
					ToastUtil.makeText(settingsFragment.getActivity(), "请填写反馈意见", Toast.LENGTH_SHORT).show();
				} else {
					if (settingsFragment.adviseText.getText().length() > 200) {
						ToastUtil.makeText(settingsFragment.getActivity(), "意见不能超过200字符", Toast.LENGTH_SHORT).show();
					} else {
						(new FeedbackSubmitTask(settingsFragment)).execute();
					}
				}
			}
		}
	}
