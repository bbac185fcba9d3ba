/*
 * Shows the saved document history in a list, with tap, long-press and back handlers delegated to
 * listener classes that receive this activity. onCreate wires the views and the adapter first. It
 * then loads the history from HistoryDocumentManager and passes it to the adapter.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryDocumentManager;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.adapter.HistoryDocumentAdapter;

public class CargoDocHistoryActivity extends Activity {
	private LinearLayout backLayout;
	private ListView historyList;
	HistoryDocumentAdapter adapter;
	/**
	 * Package-private, like adapter, so classes in this package that are given the activity, such
	 * as the listeners, can reach it.
	 */
	List<HistoryDocumentInfoDao> records;
	
	private AdapterView.OnItemLongClickListener longClickListener = new CargoDocHistoryLongClickListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new DocHistoryItemClickListener(
			this);
	private View.OnClickListener backClickListener = new DocHistoryCloseListener(
			this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargodoc_history_record);
        backLayout = (LinearLayout)findViewById(R.id.linelayoutImgBack);
        historyList = (ListView)findViewById(R.id.lstviewtHistoryDoc);
        backLayout.setOnClickListener(backClickListener);
        // records is still null at this point; the loaded list reaches the adapter through
        // setDocuments below.
        adapter = new HistoryDocumentAdapter(this, records);
        historyList.setAdapter(adapter);
        historyList.setOnItemLongClickListener(longClickListener);
        historyList.setOnItemClickListener(itemClickListener);
        
        // The fresh list replaces the field, and setDocuments hands that same reference to the
        // adapter.
        records = HistoryDocumentManager.getInstance().listHistory(false);
        adapter.setDocuments(records);
    }
}
