/*
 * Shows upload records on three tabs for feedback, sign and document data, each a layout with its
 * own ListView, adapter and list. onCreate binds the adapters, installs the tab bar and picks the
 * start tab from the "activityfrom" extra. UploadTabChangeListener then shows one layout and loads
 * its list, and six receivers, registered in onStart and removed in onStop, reload a list when its
 * upload service broadcasts a sync or completion action. Long presses on rows go to one listener
 * per list.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.adapter.CargoSignAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.FeedbackListAdapter;
import mobi.welvoria.apps.android.adage.cdb.adapter.UploadDocumentAdapter;
import mobi.welvoria.apps.android.adage.cdb.views.OnTabSelectedListener;
import mobi.welvoria.apps.android.adage.cdb.views.TabBar;

/**
 * 上传记录管理 页面类
 */
public class UploadManagerAcitivity extends Activity {


	private TabBar tabBar;//页签的ItemView.
	
	//三个页签对应的布局
	LinearLayout feedbackLayout;//反馈页面
	LinearLayout signLayout;//签收页面view
	LinearLayout docLayout;//单证页面view
	
	
	private LinearLayout imgBackLayout;//返回图标按钮
	private ListView feedbackListView;//反馈数据listview
	/**
	 * The adapters and lists are package-private because the receivers and the tab listener in
	 * this package replace a list and push it into its adapter.
	 */
	FeedbackListAdapter feedbackAdapter;//反馈数据的adapter
	List<FeedbackInfoDao> feedbackList;//反馈数据的list
	private ListView signListView;//签收数据listview
	CargoSignAdapter signAdapter;//签收数据的adapter
	List<CargoReceiveInfoDao> signList;//签收数据的list
	private ListView docListView;//单证数据listview
	UploadDocumentAdapter docAdapter;//单证数据docListView的adapter
	List<DocumentInfoDao> docList;//单证数据的list

	//页签的ItemView的顺序,定义在此。
	private ArrayList<Integer> tabIds;
	/**
	 * Set in onCreate from the "activityfrom" extra; only "fg1fragment", "fg2fragment" or
	 * "fg3fragment", compared without case, leads to a setItems call.
	 */
	private String activityFrom;//fragment跳转传来的参数
	
	/**
	 * Each receiver is built once per instance, so onStop can unregister the same object that
	 * onStart registered.
	 */
	private BroadcastReceiver feedbackReceiver = new UploadFeedbackReceiver(this);
	private BroadcastReceiver feedbackRefreshReceiver = new UploadFeedbackRefreshReceiver(this);
	private BroadcastReceiver signReceiver = new UploadSignReceiver(this);
	private BroadcastReceiver signRefreshReceiver = new UploadSignRefreshReceiver(this);
	private BroadcastReceiver docReceiver = new UploadDocReceiver(this);
	private BroadcastReceiver docRefreshReceiver = new UploadDocRefreshReceiver(this);
	
	//一些监听,给上面的对应控件绑定到这里了
	private AdapterView.OnItemLongClickListener signLongClickListener = new SignUploadLongClickListener(this);
	private AdapterView.OnItemLongClickListener feedbackLongClickListener = new FeedbackUploadLongClickListener(this);
	private AdapterView.OnItemLongClickListener docLongClickListener = new DocUploadLongClickListener(this);
	private View.OnClickListener backClickListener = new UploadBackClickListener(this);
	private OnTabSelectedListener tabChangeListener = new UploadTabChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls below, or every lookup returns
		// null.
		setContentView(R.layout.activity_upload_record);
		activityFrom = this.getIntent().getStringExtra("activityfrom");//获取fragment抛出的参数
		tabBar = (TabBar) findViewById(R.id.middleTabbar);//对应的ItemView的id
		feedbackLayout = (LinearLayout) findViewById(R.id.linelayoutCargoFeedback);//与fg1fragment相关的view
		signLayout = (LinearLayout) findViewById(R.id.linelayoutCargoSign);//与fg2fragment相关的view
		docLayout = (LinearLayout) findViewById(R.id.linelayoutCargoDoc);//与fg3fragment相关的view
		imgBackLayout = (LinearLayout) findViewById(R.id.linelayoutImgBack);//返回图标按钮
		feedbackListView = (ListView) findViewById(R.id.lstviewCargoFeedback);//反馈数据listview
		signListView = (ListView) findViewById(R.id.lstviewCargoSign);//签收数据listview
		docListView = (ListView) findViewById(R.id.lstviewCargoDoc);//单证数据listview
		
		//绑定adapter
		feedbackAdapter = new FeedbackListAdapter(this, feedbackList);
		feedbackListView.setAdapter(feedbackAdapter);
		// signList and docList, like feedbackList, are still null here, so each adapter is built
		// with a null list until the tab listener or a receiver supplies one.
		signAdapter = new CargoSignAdapter(this, signList);
		signListView.setAdapter(signAdapter);
		docAdapter = new UploadDocumentAdapter(this, docList);
		docListView.setAdapter(docAdapter);
		
		//3个视图的页签的ItemView,定义了具体的顺序
		tabIds = new ArrayList<Integer>();
		// The order fixes each tab's index: 0 is feedback, 1 is sign and 2 is documents, matching
		// the layout checks in UploadTabChangeListener.
		tabIds.add(R.layout.item_middletabbar1_task);
		tabIds.add(R.layout.item_middletabbar2_task);
		tabIds.add(R.layout.item_middletabbar3_task);
		
		// Set before setItems, so the listener is in place by the time the items and initial
		// selection are installed.
		tabBar.setOnTabSelectedListener(tabChangeListener);//页签的切换
			
		//把页签的视图设置到页签的bar上，并且根据来源设置选中的页签
		if(activityFrom.equalsIgnoreCase("fg1fragment")){
			// The index follows the tabIds order; for example, "FG2Fragment" matches the second
			// test and selects index 1, the sign tab. A missing extra leaves activityFrom null,
			// and the first equalsIgnoreCase call then throws NullPointerException.
			tabBar.setItems(tabIds, 0);
		}else if(activityFrom.equalsIgnoreCase("fg2fragment")){
			tabBar.setItems(tabIds, 1);
		}else if(activityFrom.equalsIgnoreCase("fg3fragment")){
			tabBar.setItems(tabIds, 2);
		}
		tabBar.lockSelection();
		
		imgBackLayout.setOnClickListener(backClickListener);//按钮返回
		feedbackListView.setOnItemLongClickListener(feedbackLongClickListener);//反馈数据的长按
		signListView.setOnItemLongClickListener(signLongClickListener);
		docListView.setOnItemLongClickListener(docLongClickListener);
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each list gets two filters: its sync action goes to the plain receiver and its
		// completion action to the Refresh receiver. Broadcasts sent while the activity is stopped
		// are not received, and onStart reloads nothing, so a list only catches up on the next
		// broadcast or tab change.
		registerReceiver(feedbackReceiver, new IntentFilter(UploadServiceFeedback.feedbackSyncAction));
		registerReceiver(feedbackRefreshReceiver, new IntentFilter(UploadServiceFeedback.feedbackCompleteAction));
		registerReceiver(signReceiver, new IntentFilter(UploadServiceSign.ACTION_UPDATE_SIGN));
		registerReceiver(signRefreshReceiver,  new IntentFilter(UploadServiceSign.ACTION_COMPLETE_DOWNLOAD_SIGN));
		registerReceiver(docReceiver, new IntentFilter(UploadServiceDoc.docSyncAction));
		registerReceiver(docRefreshReceiver, new IntentFilter(UploadServiceDoc.docCompleteAction));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Must mirror onStart receiver for receiver, since unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(feedbackRefreshReceiver);
		unregisterReceiver(feedbackReceiver);
		unregisterReceiver(signReceiver);
		unregisterReceiver(signRefreshReceiver);
		unregisterReceiver(docReceiver);
		unregisterReceiver(docRefreshReceiver);
	}
	
	
}
