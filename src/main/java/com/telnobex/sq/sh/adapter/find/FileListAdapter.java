/*
 * Lists task attachments from a FileList list that this adapter creates and that callers fill
 * through getFiles. Each row is either a document row or a picture row. getView reuses a
 * TaskItemHolder, then branches on file type: type 2 shows the document icon and file name, and
 * any other type loads a picture from the company server through Glide. The editable flag decides
 * which child views get the shared click listener and which text and tags they carry.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.task.FileList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.LinkedList;
import java.util.List;

import app.config2.AppConfig;

public class FileListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created empty here and never reassigned, so getCount's null check does not fire. The list
     * changes only through the reference that getFiles hands out.
     */
    private List<FileList> files = new LinkedList<>();
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Fixed at construction. It switches document rows between delete and download, and picture
     * rows between a clickable uploaded label and an empty one.
     */
    private boolean editable;

    /**
     * @param clickListener：带进来的点击事件
     */
    public FileListAdapter(Context context, View.OnClickListener clickListener, boolean editable) {
        // The Context must be an Activity, since it is cast for the inflater and later passed to
        // Glide.with.
        this.context = context;
        this.clickListener = clickListener;
        this.editable = editable;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (files == null)
            return 0;
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TaskItemHolder serachHolder = null;

        if (convertView == null) {
            // The row height from DensityUtil.dp2px(45.0F) is set through AbsListView params,
            // because a null parent leaves the root without params.
            convertView = inflater.inflate(R.layout.item_taskfile_item, null);
            // The height from DensityUtil.dp2px(45.0F) is the same for every row.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(45.0F)));

            serachHolder = new TaskItemHolder();
            serachHolder.fileNameTv = (TextView) convertView.findViewById(R.id.file_name_tv);
            serachHolder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_file_img);
            serachHolder.excelImg = (ImageView) convertView.findViewById(R.id.file_excel_img);
            serachHolder.photoImg = (ImageView) convertView.findViewById(R.id.file_photo_img);
            serachHolder.actionTv = (TextView) convertView.findViewById(R.id.file_action_tv);
            serachHolder.fileItemLayout = (LinearLayout) convertView.findViewById(R.id.file_item_ll);

            convertView.setTag(serachHolder);
        } else {
            serachHolder = (TaskItemHolder) convertView.getTag();
        }

        if (serachHolder != null) {

            // A ClassCastException or NullPointerException here is caught and ignored. The row
            // then binds without the background color change.
            try {
                GradientDrawable target = (GradientDrawable) serachHolder.rootLayout.getBackground();
                int color = Color.parseColor("#fff5f5f5");
                target.setColor(color);
            } catch (Exception e) {

            }

            // 如果是文件类型
            if (files.get(position).getFiletype() == 2) {
                // The negative left padding of dp2px(10.0F) shifts the document icon's content
                // left.
                serachHolder.excelImg.setPadding(-com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F), 0, 0, 0);
                serachHolder.photoImg.setVisibility(View.GONE);
                serachHolder.excelImg.setVisibility(View.VISIBLE);
                serachHolder.fileNameTv.setText(files.get(position).getFilename());

                // Editable document rows put the listener on the name and delete icon. Read-only
                // rows put it on the whole row, hide the delete icon and label the action 下载.
                if (editable) {

                    serachHolder.actionTv.setText("删除");
                    serachHolder.fileNameTv.setOnClickListener(clickListener);
                    // This tag is a String made of the company server URL and the FileList's string form.
                    // It differs from the FileList object tagged on the same view in the picture
                    // branch.
                    serachHolder.fileNameTv.setTag(AppConfig.companyServerUrl + String.valueOf(files.get(position)));
                    serachHolder.deleteImg.setVisibility(View.VISIBLE);
                    serachHolder.deleteImg.setOnClickListener(clickListener);
                    // The delete icon is tagged with the bare file URL, without the
                    // companyServerUrl prefix that picture loading uses.
                    serachHolder.deleteImg.setTag(files.get(position).getFileurl());
                } else {

                    serachHolder.deleteImg.setVisibility(View.GONE);
                    serachHolder.fileItemLayout.setOnClickListener(clickListener);
                    // Stored under the key R.id.decode, so the FileList does not take the view's
                    // plain tag.
                    serachHolder.fileItemLayout.setTag(R.id.decode, files.get(position));

                    serachHolder.actionTv.setText("下载");
                }


            }
            else {
                // Any file type other than 2 is treated as a picture row.
                if (editable) {
                    serachHolder.fileNameTv.setText("已上传");
                    serachHolder.fileNameTv.setOnClickListener(clickListener);
                    serachHolder.fileNameTv.setTag(files.get(position));
                } else {
                    // Clearing the listener and the keyed tag keeps a recycled read-only document
                    // row from passing its old FileList to clicks.
                    serachHolder.fileNameTv.setText("");
                    serachHolder.fileItemLayout.setOnClickListener(null);
                    serachHolder.fileItemLayout.setTag(R.id.decode, null);
                }

                // The delete icon is shown and wired in picture rows whether or not the adapter is
                // editable.
                serachHolder.deleteImg.setVisibility(View.VISIBLE);
                serachHolder.deleteImg.setOnClickListener(clickListener);
                serachHolder.deleteImg.setTag(files.get(position).getFileurl());

                serachHolder.photoImg.setVisibility(View.VISIBLE);
                serachHolder.photoImg.setOnClickListener(clickListener);

                // Both caches are skipped, so each bind fetches the image from the server again. A
                // failed load shows img_loading_failed.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.img_loading_failed)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                // The load address is the company server URL followed by the file URL. The same string is
                // stored on the image below, so a click opens what is shown.
                Glide.with(context)
                        .load(AppConfig.companyServerUrl + files.get(position).getFileurl()).apply(options).into(serachHolder.photoImg);
                // Uses the key R.id.decode, the same key that read-only document rows put on
                // fileItemLayout.
                serachHolder.photoImg.setTag(R.id.decode, AppConfig.companyServerUrl + files.get(position).getFileurl());

                serachHolder.excelImg.setVisibility(View.GONE);
                serachHolder.actionTv.setText("删除");
            }
        }

        return convertView;
    }


    /**
     * Returns the backing list itself, not a copy. Callers add or remove entries here and then
     * notify the adapter to redraw.
     */
    public List<FileList> getFiles() {
        return files;
    }
}
