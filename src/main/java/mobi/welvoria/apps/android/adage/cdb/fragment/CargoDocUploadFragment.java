/*
 * Builds the cargo document upload screen: it inflates the layout, looks up its views, and
 * attaches click listeners and a search watcher. Each listener is a separate class that keeps a
 * reference back to this fragment. The listeners use the fragment's package-private fields. They
 * write documentType, hide the keyboard through inputMethodManager and start activities with the
 * request code fields. onActivityResult then sends each result back into the search box, the path
 * box or the bill type marks. A history pick is handed over through the static
 * selectedHistoryDocument, which is cleared once it has been read. The views and
 * inputMethodManager are assigned only in onCreateView, so clicks depend on that having run.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.support.FileUtil;

/**
 * Every listener and the watcher are built in field initializers, so all of them exist before
 * onCreateView attaches them. The four request code fields must stay distinct, because
 * onActivityResult tells results apart only by them.
 */
public final class CargoDocUploadFragment extends Fragment {
	
	/**
	 * 添加历史记录中所选单证
	 */
	public static HistoryDocumentInfoDao selectedHistoryDocument=null;
	/**
	 * 二维码扫描
	 */
	private ImageView barcodeImage;
	/**
	 * 同步图片
	 */
	private LinearLayout syncLayout;
	/**
	 * 上传管理
	 */
	private ImageView uploadListImage;
	/**
	 * 摄像头图标
	 */
	private LinearLayout cameraLayout;
	/**
	 * 回执单图片
	 */
	private ImageView returnBillImage;
	/**
	 * 灭失单图片
	 */
	private ImageView destroyBillImage;
	/**
	 * 路径选择
	 */
	private RelativeLayout chooseFileLayout;
	/**
	 * 路径文本框
	 */
	EditText routeText;

	/**
	 * 回执单选择
	 */
	private ImageView returnBillCheckImage;
	/**
	 * 灭失单选择
	 */
	private ImageView destroyBillCheckImage;
	
	/**
	 * Highlight behind the destroy bill option; updateBillStatus shows it only for type "-1".
	 */
	private ImageView destroyBillBgImage;
	
	/**
	 * Highlight behind the return bill option; updateBillStatus shows it only for type "1".
	 */
	private ImageView returnBillBgImage;
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	/**
	 * 查询关键字文本框
	 */
	AutoCompleteTextView searchKeyView;
	/**
	 * 扫描code
	 */
	final int requestScanCode = 10;
	/**
	 * 路径选择code
	 */
	final int requestRouteCode = 20;
	/**
	 * 图片选择
	 */
	final int requestImageCode = 30;
	/**
	 * 历史记录选择
	 */
	final int requestHistoryCode = 40;
	/**
	 * 输入法管理
	 */
	InputMethodManager inputMethodManager;
	/**
	 * 当前单证类型
	 */
	String documentType;
	/**
	 * 当前序列号
	 */
	String serialNumber;
	/**
	 * 单证格式化字符串
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * 当前操作文档
	 */
	DocumentInfoDao document = null;

	/**
	 * 日志标记
	 */
	String appTag = "adage";
	
	/**
	 * 路径字符串
	 */
	String filePath = "";

	/**
	 * 文件名
	 */
	String fileName = "";
	/**
	 * 文件大小
	 */
	String fileSize = "";
	
	/**
	 * 历史数据列表
	 */
	List<HistoryDocumentInfoDao> historyList = null;
	
	/**
	 * 提示
	 */
	String[] suggestions = null;
	
	/**
	 * Adapter behind the search box dropdown; SearchKeyTextWatcher replaces it with a new one on
	 * every edit.
	 */
	ArrayAdapter<String> suggestionAdapter;

	/**
	 * 重置按钮管理
	 */
	void updateBillStatus(String status) {
		// status must not be null, since equalsIgnoreCase is called on it. "1" shows the return
		// bill check and background and hides both destroy bill marks, and "-1" does the reverse.
		// Any other value, such as an unexpected type from a history record, hides all four marks,
		// so no option looks chosen.
		if (status.equalsIgnoreCase("1")) {
			returnBillBgImage.setVisibility(View.VISIBLE);
			returnBillCheckImage.setVisibility(View.VISIBLE);
			destroyBillCheckImage.setVisibility(View.GONE);
			destroyBillBgImage.setVisibility(View.GONE);
		} else if (status.equalsIgnoreCase("-1")) {
			destroyBillBgImage.setVisibility(View.VISIBLE);
			returnBillCheckImage.setVisibility(View.GONE);
			destroyBillCheckImage.setVisibility(View.VISIBLE);
			returnBillBgImage.setVisibility(View.GONE);
		}else{
			returnBillCheckImage.setVisibility(View.GONE);
			destroyBillCheckImage.setVisibility(View.GONE);
			returnBillBgImage.setVisibility(View.GONE);
			destroyBillBgImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 搜索内容监听器
	 */
	private TextWatcher searchWatcher = new SearchKeyTextWatcher(this);

	

	/**
	 * Only RESULT_OK results are handled, so a cancelled or failed result changes nothing. Each
	 * listener starts its activity with the request code field of its branch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 扫描返回
		 */
		if (resultCode == Activity.RESULT_OK && requestCode == requestScanCode) {
			// Setting the scanned text fires searchWatcher, so the suggestion list is rebuilt for
			// that code at once.
			String scanCode = data.getStringExtra("SCAN_RESULT");
			searchKeyView.setText(scanCode);
		} 
		/**
		 * 路径选择返回
		 */
		else 
			if (resultCode == Activity.RESULT_OK && requestCode == requestRouteCode) {
			// This result brings no new path; the box is refilled from the current filePath.
			routeText.setText(filePath);
		} 
		/**
		 * 图片选择返回
		 */
		else if(resultCode == Activity.RESULT_OK && requestCode == requestImageCode) {
			Uri uri = data.getData();
			// FileUtil turns the picker's content Uri into a file path. The path is kept in
			// filePath as well as shown, so the route branch above redisplays the same value.
			filePath = FileUtil.getPathFromUri(this.getActivity(), uri);
			routeText.setText(filePath);
		} 
		
		/**
		 * 历史记录选择返回
		 */
		else if(resultCode == Activity.RESULT_OK && requestCode == requestHistoryCode) {
			// The record comes through the static field rather than the result Intent, so it must
			// be set before this result arrives.
			HistoryDocumentInfoDao document=CargoDocUploadFragment.selectedHistoryDocument;
			// Like the scan branch, this setText fires searchWatcher and refreshes the
			// suggestions.
			searchKeyView.setText(document.getSn());
			// documentType is stored before updateBillStatus, so the kept type and the shown marks
			// agree.
			this.documentType=document.getType();
			this.updateBillStatus(document.getType());
			routeText.setText(document.getFilePath());
			// Cleared so that a later history result cannot reuse this record.
			CargoDocUploadFragment.selectedHistoryDocument=null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("Fg3Fragment", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_3, null);
		// Fetched before the listeners are attached, because the bill, scan and image listeners
		// and the search watcher hide the keyboard through it.
		inputMethodManager = (InputMethodManager) this.getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		// Each cast must match the view type in the layout, or a ClassCastException is thrown
		// here. In the wiring below, syncLayout gets a HistoryClickListener, which opens history
		// selection, and cameraLayout gets a CameraClickListener.
		syncLayout = (LinearLayout) view.findViewById(R.id.linelayoutImgFg3Synch);
		barcodeImage = (ImageView) view.findViewById(R.id.imgBarCodeFg3);
		searchKeyView = (AutoCompleteTextView) view.findViewById(R.id.editTxtFg3SearchKey);
		uploadListImage = (ImageView) view.findViewById(R.id.imgFg3UpLoadList);
		cameraLayout = (LinearLayout) view.findViewById(R.id.linelayoutCamera);
		returnBillImage = (ImageView) view.findViewById(R.id.imgReturnBill);
		destroyBillImage = (ImageView) view.findViewById(R.id.imgDestoryBill);
		returnBillCheckImage = (ImageView) view.findViewById(R.id.imgReturnBillCheck);
		destroyBillCheckImage = (ImageView) view.findViewById(R.id.imgDestoryBillCheck);
		chooseFileLayout = (RelativeLayout) view.findViewById(R.id.layoutChoseFileRoute);
		routeText = (EditText) view.findViewById(R.id.txtCargoDocRoute);
		destroyBillBgImage = (ImageView) view.findViewById(R.id.imgDestoryBillBg);
		returnBillBgImage = (ImageView) view.findViewById(R.id.imgReturnBillBg);
		submitButton = (Button) view.findViewById(R.id.btnSubmit);
		/**
		 * 同步监听
		 */
		syncLayout.setOnClickListener(syncListener);
		/**
		 * 扫描监听
		 */
		barcodeImage.setOnClickListener(scanListener);
		/**
		 * 上传队列监听
		 */
		uploadListImage.setOnClickListener(uploadListListener);

		/**
		 * 摄像头区域监听
		 */
		cameraLayout.setOnClickListener(historyListener);

		/**
		 * 灭失单监听
		 */
		destroyBillImage.setOnClickListener(destroyBillListener);

		/**
		 * 回执单监听
		 */
		returnBillImage.setOnClickListener(returnBillListener);
		

		/**
		 * 路径选择监听
		 */
		chooseFileLayout.setOnClickListener(pickImageListener);
		
		/**
		 * 提交
		 */
		submitButton.setOnClickListener(submitListener);
		
		/**
		 * 搜索关键字监听
		 */
		searchKeyView.addTextChangedListener(searchWatcher);
		/**
		 * 设定搜索关键字匹配长度
		 */
		searchKeyView.setThreshold(0);

		Log.e("Fg3Fragment", "onCreateView");

		return view;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("Fg3Fragment", "onSaveInstanceState");
	}
	
	/**
	 * 回执单监听
	 */
	private View.OnClickListener returnBillListener = new ReturnBillClickListener(this);
	/**
	 * 灭失单监听
	 */
	private View.OnClickListener destroyBillListener = new DestroyBillClickListener(this);
	/**
	 * 上传队列管理监听
	 */
	private View.OnClickListener uploadListListener = new UploadManagerClickListener(this);

	/**
	 * 摄像头区域监听
	 */
	private View.OnClickListener historyListener = new CameraClickListener(this);
	/**
	 * 同步按钮监听
	 */
	private View.OnClickListener syncListener = new HistoryClickListener(this);

	/**
	 * 上传
	 */
	private View.OnClickListener submitListener = new DocSubmitClickListener(this);

	/**
	 * 扫描
	 */
	private View.OnClickListener scanListener = new ScanClickListener(this);

	/**
	 * 路径选择监听
	 */
	private View.OnClickListener pickImageListener = new PickImageClickListener(this);
	/**
	 * 获取SD卡文件路径
	 */
	public static String getSdCardPath() {
		// Returns the external storage root as a string only when its state is MEDIA_MOUNTED.
		// Otherwise it logs and returns null, so callers must handle null.
		File file = null;
		boolean sdCardExit = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExit) {
			file = Environment.getExternalStorageDirectory();
		} else {
			Log.e("ERROR", "没有内存卡");
		}

		return file == null ? null : file.toString();
	}

}
