/*
 * Backs a list view of feedback history records. Each row is inflated once, its five text views
 * are cached in a FeedbackViewHolder stored as the view's tag, and the row is filled from the
 * record at its position. setFeedbacks copies new records on the calling thread and hands them to
 * a FeedbackRefreshRunnable, which swaps the list and notifies observers on the UI thread, where
 * getCount and getView read it.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;

public final class FeedbackAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Public, and reassigned by FeedbackRefreshRunnable. Change it only on the UI thread and
     * follow each change with notifyDataSetChanged.
     */
    public List<HistoryFeedbackInfoDao> feedbacks;

    /**
     * Copies the given records, so later changes to the caller's list don't reach the adapter; a
     * null list gives zero rows.
     */
    public FeedbackAdapter(Activity activity, List<HistoryFeedbackInfoDao> feedbacks) {
        this.feedbacks = new ArrayList<HistoryFeedbackInfoDao>();
        this.activity = activity;
        this.feedbacks.clear();
        if (feedbacks != null)
            this.feedbacks.addAll(feedbacks);
    }

    /**
     * A null argument empties the list. The copy replaces the list on the UI thread, together with
     * the refresh.
     */
    public void setFeedbacks(List<HistoryFeedbackInfoDao> feedbacks) {
        List<HistoryFeedbackInfoDao> copy = new ArrayList<HistoryFeedbackInfoDao>();
        if (feedbacks != null)
            copy.addAll(feedbacks);
        // Android list views expect adapter data to change only on the UI thread, followed by
        // notifyDataSetChanged; posting keeps both steps there even when the call comes from
        // another thread.
        activity.runOnUiThread(new FeedbackRefreshRunnable(this, copy));
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        HistoryFeedbackInfoDao feedbackInfoDao = feedbacks.get(position);
        return feedbackInfoDao;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not follow a record when a refresh reorders or
        // removes entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder = null;

        // A null convertView means no row can be recycled, so one is inflated and its views are
        // looked up once; a recycled row gets its holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_history_cargo_feedback, null);
            holder = new FeedbackViewHolder(this);

            holder.snText = (TextView) convertView.findViewById(R.id.txtCargoHistorySn);
            holder.eventText = (TextView) convertView.findViewById(R.id.txtCargoHistoryEvent);
            holder.timeText = (TextView) convertView.findViewById(R.id.txtCargoHistoryTime);
            holder.addressText = (TextView) convertView.findViewById(R.id.txtCargoHistoryAddress);
            holder.stateText = (TextView) convertView.findViewById(R.id.txtCargoHistoryState);

            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }

        // The placeholder is replaced by the record at position, which must be below getCount or
        // get throws.
        HistoryFeedbackInfoDao feedbackInfoDao = new HistoryFeedbackInfoDao();
        if (feedbacks != null) {
            feedbackInfoDao = feedbacks.get(position);

            holder.snText.setText(feedbackInfoDao.getSn());
            holder.eventText.setText(feedbackInfoDao.getEventTypeStr());
            holder.timeText.setText(feedbackInfoDao.getEventTime());
            // The address is province/city, with the non-empty ones of area and address appended.
            // For example, province P, city C, area "" and address "X" gives "P/C/X".
            if (feedbackInfoDao.getAreaStr() != null) {
                // With an area value, area and address are each appended only when not empty; for
                // example, area "A" and address "" give "P/C/A". A string of spaces counts as not
                // empty.
                if (feedbackInfoDao.getAreaStr().equalsIgnoreCase("") && feedbackInfoDao.getAddress().equalsIgnoreCase("")) {
                    holder.addressText.setText(feedbackInfoDao.getProvinceStr() + "/" + feedbackInfoDao.getCityStr());
                } else if (feedbackInfoDao.getAreaStr().equalsIgnoreCase("") && !feedbackInfoDao.getAddress().equalsIgnoreCase("")) {
                    holder.addressText.setText(feedbackInfoDao.getProvinceStr() + "/" + feedbackInfoDao.getCityStr() + "/" + feedbackInfoDao.getAddress());
                } else if (!feedbackInfoDao.getAreaStr().equalsIgnoreCase("") && feedbackInfoDao.getAddress().equalsIgnoreCase("")) {
                    holder.addressText.setText(feedbackInfoDao.getProvinceStr() + "/" + feedbackInfoDao.getCityStr() + "/" + feedbackInfoDao.getAreaStr());
                } else {
                    holder.addressText.setText(feedbackInfoDao.getProvinceStr() + "/" + feedbackInfoDao.getCityStr() + "/" + feedbackInfoDao.getAreaStr() + "/" + feedbackInfoDao.getAddress());
                }
            } else {
                // Without an area value, only the address decides: province P, city C and an empty
                // address give "P/C".
                if (feedbackInfoDao.getAddress().equalsIgnoreCase("")) {
                    holder.addressText.setText(feedbackInfoDao.getProvinceStr() + "/" + feedbackInfoDao.getCityStr());
                } else if (!feedbackInfoDao.getAddress().equalsIgnoreCase("")) {
                    holder.addressText.setText(feedbackInfoDao.getProvinceStr() + "/" + feedbackInfoDao.getCityStr() + "/" + feedbackInfoDao.getAddress());
                }
            }
            // Every branch above sets the address, so all five text views are written on each bind
            // and a recycled row keeps no text from an earlier record.
            holder.stateText.setText(feedbackInfoDao.getStatusStr());
        }

        return convertView;
    }
}
