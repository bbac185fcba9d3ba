/*
 * Shows the saved cargo sign-receipt history in a list, with long-press, tap and back handlers
 * delegated to listener classes that receive this activity. onCreate sets up the views and the
 * adapter first. It then loads the history from HistoryCargoReceiveManager and gives it to the
 * adapter through setItems.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.HistoryCargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryCargoReceiveManager;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.adapter.HistoryCargoSignAdapter;

public class CargoSignHistoryActivity extends Activity {
	private LinearLayout backLayout;
	private ListView historyList;
	HistoryCargoSignAdapter adapter;
	/**
	 * Package-private, like adapter, so the listener classes in this package can reach the loaded
	 * list.
	 */
	List<HistoryCargoReceiveInfoDao> records;
	
	private AdapterView.OnItemLongClickListener longClickListener = new SignHistoryLongClickListener(
			this);
	private View.OnClickListener backClickListener = new SignHistoryCloseListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new SignHistoryItemClickListener(
			this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_sign_history_record);
        backLayout = (LinearLayout)findViewById(R.id.linelayoutImgBack);
        historyList = (ListView)findViewById(R.id.lstviewtHistorySign);
        backLayout.setOnClickListener(backClickListener);
        // records is still null here; the loaded list arrives through setItems below.
        adapter = new HistoryCargoSignAdapter(this, records);
        historyList.setAdapter(adapter);
        historyList.setOnItemLongClickListener(longClickListener);
        historyList.setOnItemClickListener(itemClickListener);
        
        // The new list replaces the field, and the adapter gets the same reference.
        records = HistoryCargoReceiveManager.getInstance().listHistory(false);
        adapter.setItems(records);
    }
}
