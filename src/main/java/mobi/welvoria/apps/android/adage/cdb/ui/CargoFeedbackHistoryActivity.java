/*
 * Lists saved cargo feedback records and starts a status refresh for them. onCreate builds the
 * progress dialog, the list adapter and the click handlers. fetchHistoryBySn then loads the stored
 * records, joins their serial numbers into one comma-separated string, and hands it to a
 * FeedbackStatusSyncTask along with this activity. The listeners are built in the constructor, so
 * they hold this activity before onCreate runs.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.info.CargoResultInfo;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryFeedbackManager;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.adapter.FeedbackAdapter;

public class CargoFeedbackHistoryActivity extends Activity {
	FeedbackAdapter adapter;
	List<HistoryFeedbackInfoDao> records;
	CargoResultInfo cargoResult;
    ProgressDialog progressDialog;
    private LinearLayout backLayout;
    private ListView historyList;
    private AdapterView.OnItemLongClickListener longClickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener backClickListener;
	
	public CargoFeedbackHistoryActivity() {
		cargoResult = null;
		progressDialog = null;
		longClickListener = new FeedbackHistoryLongClickListener(this);
		itemClickListener = new FeedbackHistoryItemClickListener(this);
		backClickListener = new FeedbackHistoryCloseListener(this);
	}

    /**
     * Puts a comma after every sn except the last. For example, sns A, B and C give "A,B,C", and a
     * single record gives just its sn.
     */
    private void fetchHistoryBySn()
    {
        records = HistoryFeedbackManager.getInstance().listHistory(false);
        String ids = "";
        for(int i = 0; i < records.size(); i++)
            if(i == records.size() - 1)
                ids = ids + records.get(i).getSn();
            else
                ids = ids + records.get(i).getSn() + ",";

        // With no records the string stays empty and no sync task is started.
        if(!ids.equalsIgnoreCase(""))
        {
            FeedbackStatusSyncTask task = new FeedbackStatusSyncTask(this, ids, "11");
            task.execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history_record);
        // Created before fetchHistoryBySn starts the sync task, which receives this activity.
        progressDialog = new ProgressDialog(this);
        backLayout = (LinearLayout)findViewById(R.id.linelayoutImgBack);
        historyList = (ListView)findViewById(R.id.lstviewtHistoryFeedback);
        // records is still null on first creation; fetchHistoryBySn assigns it afterwards.
        adapter = new FeedbackAdapter(this, records);
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(itemClickListener);
        historyList.setOnItemLongClickListener(longClickListener);
        backLayout.setOnClickListener(backClickListener);
        fetchHistoryBySn();
    }
}
