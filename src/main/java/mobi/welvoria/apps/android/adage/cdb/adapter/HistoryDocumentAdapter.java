/*
 * Backs a list view of document history records, each row showing serial, a type label, name and a
 * thumbnail read from the record's file path. Rows are inflated once and reused through a
 * HistoryViewHolder kept in the view's tag. setDocuments copies new records and posts them to a
 * HistoryRefreshRunnable, which swaps the list and notifies observers on the UI thread.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.welvoria.android.framework.component.media.W3ImageMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.HistoryDocumentInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;

public final class HistoryDocumentAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Public, and replaced by HistoryRefreshRunnable; setDocuments always passes a fresh non-null
     * list.
     */
    public List<HistoryDocumentInfoDao> documents;

    /**
     * Copies the records, so the caller's list can change afterwards without affecting the rows;
     * null yields zero rows.
     */
    public HistoryDocumentAdapter(Activity activity,
                                  List<HistoryDocumentInfoDao> documents) {
        this.documents = new ArrayList<HistoryDocumentInfoDao>();
        this.activity = activity;
        this.documents.clear();
        if (documents != null)
            this.documents.addAll(documents);
    }

    /**
     * Replaces the entries, and a null argument leaves the list empty. The copy replaces the list
     * on the UI thread, together with the change notice.
     */
    public void setDocuments(List<HistoryDocumentInfoDao> documents) {
        List<HistoryDocumentInfoDao> copy = new ArrayList<HistoryDocumentInfoDao>();
        if (documents != null)
            copy.addAll(documents);
        // The runnable runs on the UI thread, where the list view reads the adapter, so the count
        // it sees changes only together with the change notice.
        activity.runOnUiThread(new HistoryRefreshRunnable(this, copy));
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        HistoryDocumentInfoDao documentInfoDao = documents.get(position);
        return documentInfoDao;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;

        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_history_cargo_doc, null);
            holder = new HistoryViewHolder(this);

            holder.snText = (TextView) convertView.findViewById(R.id.txtCargoDocHistorySn);
            holder.typeText = (TextView) convertView.findViewById(R.id.txtCargoDocHistoryType);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtCargoHistoryDocName);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.imgHistoryDoc);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        HistoryDocumentInfoDao documentInfoDao = new HistoryDocumentInfoDao();
        if (documents != null) {
            documentInfoDao = documents.get(position);

            holder.snText.setText(documentInfoDao.getSn());
            // Type "1" shows 回单 and "-1" shows 破损单; any other value sets no type text.
            if (documentInfoDao.getType().equalsIgnoreCase("1"))
                holder.typeText.setText("回单");
            else if (documentInfoDao.getType().equalsIgnoreCase("-1"))
                holder.typeText.setText("破损单");
            holder.nameText.setText(documentInfoDao.getName());

            // If no file is at the path, the thumbnail is hidden, so a recycled row shows no
            // earlier document.
            File file = new File(documentInfoDao.getFilePath());
            if (file.exists()) {
                try {
                    // A null drawable, or any exception while the thumbnail is read, hides the
                    // image instead of failing the row.
                    BitmapDrawable b = W3ImageMedia.getThumbBitmapDrawable(documentInfoDao.getFilePath(), 80, 0);

                    if (b != null) {
                        holder.thumbImage.setImageDrawable(b);
                        // A fresh listener carrying the current position is attached on every
                        // bind, so a recycled row's image reports the row it now shows.
                        holder.thumbImage.setOnClickListener(new HistoryImageClickListener(this, position));
                        holder.thumbImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.thumbImage.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    holder.thumbImage.setVisibility(View.GONE);
                }

            } else {
                holder.thumbImage.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
