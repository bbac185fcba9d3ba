/*
 * Backs a list view of documents and their upload state. Each row shows serial, type label, name,
 * a thumbnail from the file path, and a status text with an icon; one error status also shows a
 * message from getExt1. Rows are inflated once and reused through an UploadViewHolder kept in the
 * view's tag. setDocuments copies new records and has an UploadRefreshRunnable swap the list and
 * notify observers on the UI thread.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.welvoria.android.framework.component.media.W3ImageMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.apps.android.adage.cdb.R;

public final class UploadDocumentAdapter extends BaseAdapter {
    Activity activity;

    /**
     * Public, and reassigned by UploadRefreshRunnable; reads happen on the UI thread, so reassign
     * it only there and notify afterwards.
     */
    public List<DocumentInfoDao> documents;

    /**
     * Copies the records into the adapter's own list; null gives zero rows.
     */
    public UploadDocumentAdapter(Activity activity, List<DocumentInfoDao> documents) {
        this.documents = new ArrayList<DocumentInfoDao>();
        this.activity = activity;
        this.documents.clear();
        if (documents != null)
            this.documents.addAll(documents);
    }


    /**
     * A null argument empties the list. The copy replaces the list on the UI thread, together
     * with the change notice.
     */
    public void setDocuments(List<DocumentInfoDao> documents) {
        List<DocumentInfoDao> copy = new ArrayList<DocumentInfoDao>();
        if (documents != null)
            copy.addAll(documents);
        // Posting keeps the swap and notifyDataSetChanged together on the UI thread, so the list
        // view's count never changes without a notice.
        activity.runOnUiThread(new UploadRefreshRunnable(this, copy));
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and do not follow a record across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UploadViewHolder holder = null;

        // Only a fresh inflation looks up the eight views; recycled rows get them back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_uploadstate_cargo_doc, null);
            holder = new UploadViewHolder(this);
            holder.snText = (TextView) convertView.findViewById(R.id.txtCargoDocUploadSn);
            holder.typeText = (TextView) convertView.findViewById(R.id.txtCargoDocType);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtCargoUploadDocName);
            holder.resultText = (TextView) convertView.findViewById(R.id.txtCargoUploadResult);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.imgUploadDoc);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.imgUploadStatus);
            holder.errorLayout = (LinearLayout) convertView.findViewById(R.id.linelayoutUpLoadError);
            holder.errorText = (TextView) convertView.findViewById(R.id.txtCargoUploadErrorInfo);
            convertView.setTag(holder);
        } else {
            holder = (UploadViewHolder) convertView.getTag();
        }

        DocumentInfoDao documentInfoDao = new DocumentInfoDao();
        if (documents != null) {
            documentInfoDao = documents.get(position);

            holder.snText.setText(documentInfoDao.getSn());
            // Only "1" and "-1" set a type label; other values leave the type text untouched.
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
                    // A null thumbnail, or an exception while it loads, hides the image instead of
                    // breaking the row.
                    BitmapDrawable b = W3ImageMedia.getThumbBitmapDrawable(documentInfoDao.getFilePath(), 80, 0);
                    if (b != null) {
                        holder.thumbImage.setImageDrawable(b);
                        // The listener is rebuilt on each bind with the current position, so a
                        // recycled row reports the record it now shows.
                        holder.thumbImage.setOnClickListener(new UploadImageClickListener(this, position));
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

            // Statuses map to text and icon case-insensitively: "status_error" and
            // "status_error_net" both give 已失败 with the error icon, and "STATUS_FINISH" matches
            // "status_finish". An unknown status changes neither the text nor the icon.
            if (documentInfoDao.getUploadStatus().equalsIgnoreCase("status_error") || documentInfoDao.getUploadStatus().equalsIgnoreCase("status_error_net")) {
                holder.resultText.setText("已失败");
                holder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.img_upload_error));
            } else if (documentInfoDao.getUploadStatus().equalsIgnoreCase("status_finish")) {
                holder.resultText.setText("已成功");
                holder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.img_upload_finish));
            } else if (documentInfoDao.getUploadStatus().equalsIgnoreCase("status_uploading")) {
                holder.resultText.setText("上传中");
                holder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.img_upload_uploading));
            } else if (documentInfoDao.getUploadStatus().equalsIgnoreCase("status_waiting")) {
                holder.resultText.setText("待上传");
                holder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.img_upload_wait));
            }

            // Only "status_error" shows the error layout, with getExt1 as its text.
            // "status_error_net" shows the failed status but hides the layout, and every other
            // status hides it too, so a recycled row drops an old message.
            if (documentInfoDao.getUploadStatus().equalsIgnoreCase("status_error")) {
                holder.errorLayout.setVisibility(View.VISIBLE);
                holder.errorText.setText(documentInfoDao.getExt1());
            } else {
                holder.errorLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
