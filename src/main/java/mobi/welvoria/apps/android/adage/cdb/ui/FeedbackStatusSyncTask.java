/*
 * Refreshes the status of the feedback history records from the server. onPreExecute shows the
 * activity's progress dialog, and doInBackground queries shipments by sn and type, storing the
 * reply in activity.cargoResult. onPostExecute then merges the first feedback of each matching
 * shipment into local storage and rebinds the adapter. The task reads and replaces the activity's
 * records, adapter, progressDialog and cargoResult directly, so all of them must already be set up
 * before execute() is called.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.adage.po.cargo.info.CargoResultInfo;
import mobi.welvoria.adapter.android.adage.service.CargoService;
import mobi.welvoria.adapter.android.adage.storage.history.HistoryFeedbackManager;

final class FeedbackStatusSyncTask extends AsyncTask {
    final CargoFeedbackHistoryActivity activity;
    private String sn;
    private String type;

    public FeedbackStatusSyncTask(CargoFeedbackHistoryActivity activity, String sn, String type) {
        super();
        this.activity = activity;
        this.sn = sn;
        this.type = type;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Runs off the UI thread; the reply is also kept on the activity so that code outside this
        // task can read it.
        activity.cargoResult = CargoService.getInstance().queryShipments(sn, type);
        return activity.cargoResult;
    }

    @Override
    protected final void onPostExecute(Object result) {
        CargoResultInfo resultInfo = (CargoResultInfo) result;
        // Any exception from dismiss is swallowed, so the list still gets refreshed.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        // With no reply or no result list, the adapter gets the unchanged records and no change
        // notification is sent.
        if (resultInfo == null || resultInfo.getResult() == null) {
            activity.adapter.setFeedbacks(activity.records);
            return;
        }
        // Each record takes the first shipment whose sn matches it ignoring case and which has at
        // least one feedback. For example, records [A, B] with a reply [b with feedbacks [f1, f2]]
        // skip A; at B, updateFeedback("B", f1) runs and the inner loop breaks.
        for (int k = 0; k < activity.records.size(); k++) {
            if (resultInfo.getResult() == null) {
                continue;
            }
            for (int i1 = 0; i1 < resultInfo.getResult().size(); i1++) {
                if (!activity.records.get(k).getSn().equalsIgnoreCase(resultInfo.getResult().get(i1).getSn())
                        || resultInfo.getResult().get(i1).getFeedbacks() == null
                        || resultInfo.getResult().get(i1).getFeedbacks().size() == 0) {
                    continue;
                }
                // records is replaced here, so later passes of k index the list returned by
                // updateFeedback and not the original one.
                activity.records = HistoryFeedbackManager.getInstance().updateFeedback(activity.records.get(k).getSn(), resultInfo.getResult().get(i1).getFeedbacks().get(0));
                break;
            }
        }
        activity.adapter.setFeedbacks(activity.records);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog.setMessage("\u6B63\u5728\u83B7\u53D6\u8BA2\u5355\u6700\u65B0\u72B6\u6001");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
