/*
 * Hosts the cargo sign form: looking up a shipment by SN, entering quantities, measures and signer
 * details, and queueing the sign record for upload. onCreateView inflates the layout, binds the
 * widgets into package-level fields and attaches helper listeners. Each listener holds this
 * fragment and reads or writes those fields directly. Results from the scanner and the history
 * screen return through onActivityResult and are told apart by scanRequestCode and
 * historyRequestCode. The static selectedHistory is read on a history result and set back to null
 * after use.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.info.CargoResultInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.utils.DateSelectCallback;

/**
 * 货物签收的功能实现
 */
public final class CargoSignFragment extends Fragment {
	private ImageView barcodeImage;
	/**
	 * Shared with CargoQueryTask. It is created in onCreateView, so it is null until the view
	 * exists.
	 */
	ProgressDialog progressDialog;
	private ImageView uploadListImage;
	/**
	 * BarcodeClickListener starts the scanner with this code, and onActivityResult routes the
	 * result by it.
	 */
	final int scanRequestCode = 10; // 调用二维码扫描的requestCode
	/**
	 * SignHistoryClickListener starts the history screen with this code, and onActivityResult
	 * routes the result by it.
	 */
	final int historyRequestCode = 20; // 调用历史记录的requestCode
	/**
	 * Its text feeds both the lookup and the submit. SnSearchWatcher replaces its suggestion
	 * adapter on every edit.
	 */
	AutoCompleteTextView snInput; // SN查询的输入框
	private ImageView refreshImage;
	private Button submitButton;
	/**
	 * Static, so one value is shared by every instance of this fragment. onActivityResult
	 * dereferences it on a history RESULT_OK, so it must be non-null by then.
	 */
	public static HistoryCargoReceiveInfoDao selectedHistory = null;
	private LinearLayout historyLayout;
	// 输入参数
	String cargoSn = "", cargoName = "", quantity = "", quantityUnit = "", childQuantity = "",
			childQuantityUnit = "", cube = "", weight = "", signName = "", signIdOrTel = "", signTime = "";
	// 提交上传的签收信息
	CargoReceiveInfoDao cargoReceiveInfo = null;
	// 查询结果
	CargoResultInfo cargoResult = null;
	/**
	 * Reloaded from the history manager by SnSearchWatcher on each text change. It is null until
	 * the first edit.
	 */
	List<HistoryCargoReceiveInfoDao> historyList = null;
	/**
	 * Scratch array sized to historyList. Only its first count slots are filled, and
	 * SnSearchWatcher copies just those into the adapter.
	 */
	String[] snCandidates = null;
	ArrayAdapter<String> snAdapter;
	// Cargo的信息项
	EditText nameInput;
	EditText quantityInput;
	TextView quantityUnitText;
	EditText childQuantityInput;
	TextView childQuantityUnitText;
	EditText cubeInput;
	EditText weightInput;
	// 签收信息
	EditText signNameInput;
	EditText signCardInput;
	EditText signTimeInput;
	// 格式化
	DecimalFormat quantityFormat = new DecimalFormat("0"); // 件数转码
	/**
	 * "0.000" rounds and pads to three places ("2" becomes "2.000"), matching the three-decimal
	 * limit the cube and weight watchers enforce while typing. quantityFormat ("0") above drops
	 * all decimals.
	 */
	DecimalFormat threeDecimalFormat = new DecimalFormat("0.000"); // 点位格式化
	// 输入法控制
	InputMethodManager inputMethodManager;

	/**
	 * 货运签收时间选择点击事件
	 */
	private View.OnClickListener timeClickListener = new SignTimeClickListener(this);
	/**
	 * 货运签收时间选择回调
	 */
	DateSelectCallback timeCallback = new SignTimeCallback(this);

	/**
	 * A scan result sets only snInput. That fires SnSearchWatcher but starts no lookup. A history
	 * result copies the stored record into every cargo and signer field. Any other request code,
	 * or a result other than RESULT_OK, changes nothing.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == scanRequestCode) {
			// The key "SCAN_RESULT" must match the extra the scanner activity puts in its result.
			String result = intent.getStringExtra("SCAN_RESULT");
			snInput.setText(result);
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == historyRequestCode) {
			// History values are copied as stored text, without the quantityFormat and
			// threeDecimalFormat passes CargoQueryTask applies.
			snInput.setText(selectedHistory.getSn());
			nameInput.setText(selectedHistory.getName());
			quantityInput.setText(selectedHistory.getQuantity());
			// The stored unit must be non-null here, since equalsIgnoreCase is called on it. An
			// empty unit falls back to 箱, and below an empty child unit falls back to 件, as in the
			// lookup.
			if(!selectedHistory.getQuantityUem().equalsIgnoreCase("")) {
				quantityUnitText.setText(selectedHistory.getQuantityUem());
			} else {
				quantityUnitText.setText("箱");
			}
			childQuantityInput.setText(selectedHistory.getChildQuantity());
			if(!selectedHistory.getChildQuantityUem().equalsIgnoreCase("")) {
				childQuantityUnitText.setText(selectedHistory.getChildQuantityUem());
			} else {
				childQuantityUnitText.setText("件");
			}
			cubeInput.setText(selectedHistory.getCube());
			weightInput.setText(selectedHistory.getWeight());
			// Signer name and ID are restored, but neither sign time nor owner.signTime is. A time
			// still has to be picked before submit accepts the form.
			signNameInput.setText(selectedHistory.getSign());
			signCardInput.setText(selectedHistory.getSignIdOrTel());
			// Cleared so a later history result cannot reuse this record.
			selectedHistory = null;
		}
	}

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated without a parent; the fragment manager attaches the returned view.
		View v = inflater.inflate(R.layout.fragment_2, null);
		// The dialog and input manager exist only from here on. The search, time and SN listeners
		// use them, so they work only after the view is created.
		progressDialog = new ProgressDialog(this.getActivity());
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		historyLayout = (LinearLayout) v
				.findViewById(R.id.linelayoutImgFg2History);
		barcodeImage = (ImageView) v.findViewById(R.id.imgBarCodeFg2);
		snInput = (AutoCompleteTextView) v
				.findViewById(R.id.editTxtFg2SearchKey);
		uploadListImage = (ImageView) v.findViewById(R.id.imgFg2UpLoadList);
		nameInput = (EditText) v.findViewById(R.id.txtCargoName);
		quantityInput = (EditText) v.findViewById(R.id.txtCargoQualityFirst);
		quantityUnitText = (TextView) v.findViewById(R.id.txtCargoQualityFirstUem);
		childQuantityInput = (EditText) v
				.findViewById(R.id.txtCargoQualitySecond);
		childQuantityUnitText = (TextView) v
				.findViewById(R.id.txtCargoQualitySecondUem);
		cubeInput = (EditText) v.findViewById(R.id.txtCargoCubic);
		weightInput = (EditText) v.findViewById(R.id.txtCargoWeight);
		signNameInput = (EditText) v.findViewById(R.id.txtSignName);
		signCardInput = (EditText) v.findViewById(R.id.txtSignCardNum);
		refreshImage = (ImageView) v.findViewById(R.id.imgFg2Refresh);
		submitButton = (Button) v.findViewById(R.id.btnSubmit);
		signTimeInput = (EditText) v.findViewById(R.id.txtSignTime);
		// The listener fields are filled by field initializers when the fragment is constructed.
		// Those run before onCreateView, even though some are declared further down, so every
		// listener is non-null here.
		historyLayout.setOnClickListener(historyClickListener);
		barcodeImage.setOnClickListener(barcodeClickListener);
		uploadListImage.setOnClickListener(uploadListClickListener);
		// 点击按钮查询货物签收的最新信息
		refreshImage.setOnClickListener(searchClickListener);
		submitButton.setOnClickListener(submitClickListener);
		signTimeInput.setOnClickListener(timeClickListener);
		// SN输入控制
		snInput.setThreshold(0);
		// Called on every text change, including the setText calls from a scan or history result
		// and the reset after a submit.
		snInput.addTextChangedListener(snWatcher);
		/*
		 * 体积与重量最多保留三位小数
		 */
		cubeInput.addTextChangedListener(new CubeDecimalWatcher(this));
		weightInput.addTextChangedListener(new WeightDecimalWatcher(this));
		return v;
	}

	/**
	 * sn search watcher
	 */
	private TextWatcher snWatcher = new SnSearchWatcher(this);
	/**
	 * 查询货物签收的click事件
	 */
	private View.OnClickListener searchClickListener = new SearchClickListener(this);
	/**
	 * barcode click event
	 */
	private View.OnClickListener barcodeClickListener = new BarcodeClickListener(this);
	/**
	 * 上传货运签收的内容列表的click事件
	 */
	private View.OnClickListener uploadListClickListener = new UploadListClickListener(this);
	/**
	 * 货物签收的查询历史纪录
	 */
	private View.OnClickListener historyClickListener = new SignHistoryClickListener(this);
	/**
	 * 提交数据的点击事件
	 */
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);
}
