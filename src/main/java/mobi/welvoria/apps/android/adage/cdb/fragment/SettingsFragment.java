/*
 * Builds the settings screen and fills in the current user's name and account, the installed
 * version name and a gesture icon. It also wires buttons for changing account, logging out,
 * sending feedback, checking for updates and resetting the gesture password, plus a toggle on the
 * icon. The work behind each button lives in listener classes that hold this fragment and read its
 * package-private fields inputMethodManager, adviseText and phoneText. All three are assigned in
 * onCreateView, so clicks work only after the view is built. The account chooser calls
 * loadUserInfo again, so the labels follow an account change.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.util.AppUtils;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.apps.android.adage.cdb.R;

public final class SettingsFragment extends Fragment {

	/**
	 * 用户名Text
	 */
	private TextView userNameText;
	/**
	 * 用户平台Text
	 */
	private TextView platformText;
	/**
	 * 更改账户
	 */
	private Button changeAccountButton;
	/**
	 * 登出
	 */
	private Button logOutButton;
	/**
	 * 反馈意见
	 */
	private Button submitAdviseButton;
	/**
	 * 版本更新
	 */
	private Button checkVersionButton;
	/**
	 * 意见输入Text
	 */
	EditText adviseText;
	/**
	 * 联系电话
	 */
	EditText phoneText;
	/**
	 * Progress ...
	 */
	ProgressDialog progressDialog;
	/**
	 * 重置手势密码
	 */
	private Button resetPasswordButton;
	/**
	 * WIFI开关
	 */
	private ImageView wifiImage;
	/**
	 * 软件版本号
	 */
	private TextView versionText;
	/**
	 * LOG
	 */
	private String logTag = "Fg4Fragment";

	/**
	 * 输入法管理
	 */
	InputMethodManager inputMethodManager;
	
	/**
	 * Takes the current user from SessionManager and fills both labels. When no user is set, the
	 * labels keep their previous text. Must run after onCreateView has assigned the labels.
	 */
	void loadUserInfo() {
		SessionManager.getInstance();
		UserInfo user = SessionManager.getCurrentUser();
		if (user != null) {
			userNameText.setText("当前用户:" + user.getUname());
			platformText.setText("使用帐户:" + user.getOname());
		}
	}

	/**
	 * 检查手势
	 */
	void updateGestureIcon() {
		// The on icon is used only when AppUtils.getWifiSetting() equals "true" ignoring case; any
		// other value gives the off icon. wifiImage must already be looked up, which is why
		// onCreateView calls this right after finding it.
		if (AppUtils.getWifiSetting().equalsIgnoreCase("true")) {
			wifiImage.setBackgroundResource(R.drawable.icon_gesture_pw_on);
		} else {
			wifiImage.setBackgroundResource(R.drawable.icon_gesture_pw_off);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.e(logTag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(logTag, "oncreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_4, null);
		// A new ProgressDialog is created for each view, tied to the hosting activity.
		progressDialog = new ProgressDialog(getActivity());
		// Fetched before any listener is attached, because the account, logout and feedback
		// listeners hide the keyboard through it.
		inputMethodManager = (InputMethodManager) this.getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		userNameText = (TextView) view.findViewById(R.id.txtUserName);
		platformText = (TextView) view.findViewById(R.id.txtUserPlatform);
		changeAccountButton = (Button) view.findViewById(R.id.btnChangeAccount);
		logOutButton = (Button) view.findViewById(R.id.btnLogOut);
		submitAdviseButton = (Button) view.findViewById(R.id.btnSubmitAdvise);
		checkVersionButton = (Button) view.findViewById(R.id.btnCheckVersion);
		adviseText = (EditText) view.findViewById(R.id.txtAdvise);
		phoneText = (EditText) view.findViewById(R.id.txtPhone);
		resetPasswordButton = (Button) view.findViewById(R.id.btnRestPW);
		wifiImage = (ImageView) view.findViewById(R.id.imgWIFI);
		// change 手势
		updateGestureIcon();
		versionText = (TextView) view.findViewById(R.id.txtVN);

		changeAccountButton.setOnClickListener(changeAccountListener);
		logOutButton.setOnClickListener(logOutListener);

		submitAdviseButton.setOnClickListener(submitAdviseListener);
		checkVersionButton.setOnClickListener(checkVersionListener);

		/**
		 * 重置手势密码
		 */
		resetPasswordButton.setOnClickListener(new GestureSetClickListener(this));

		/**
		 * WIFI开关监听
		 */
		wifiImage.setOnClickListener(new ToggleSettingClickListener(this));

		// versionName replaces the "1.0" fallback. If the package lookup throws, the stack trace
		// is printed and "1.0" is shown instead.
		PackageManager packageManager = getActivity().getPackageManager();
		String nowVersionCode = "1.0";

		try {
			PackageInfo packInfo = packageManager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			int vn = packInfo.versionCode;
			nowVersionCode = packInfo.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		versionText.setText("当前版本:" + nowVersionCode);

		// 加载用户信息
		loadUserInfo();

		Log.e(logTag, "onCreateView");
		return view;
	}

	/**
	 * Field-initialized listeners hold this fragment from construction, while the gesture and
	 * toggle listeners are created anew in each onCreateView.
	 */
	private View.OnClickListener checkVersionListener = new CheckVersionClickListener(this);

	private View.OnClickListener submitAdviseListener = new SubmitAdviseClickListener(this);

	/**
	 * 更改账户Listener
	 */
	private View.OnClickListener changeAccountListener = new ChangeAccountClickListener(this);
	/**
	 * 退出登录
	 */
	private View.OnClickListener logOutListener = new LogOutClickListener(this);

}
