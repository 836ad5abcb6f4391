/*
 * Lists a task's attached files, drawing each Files item either as an uploaded image (filetype 1)
 * or as a local file with a spreadsheet icon. The caller supplies one click listener, and it is
 * attached to the delete icon, the file name and, for images, the thumbnail. The R.id.decode tag
 * on the name view is 1 for uploaded images and 2 otherwise. The plain tags carry the full URL,
 * relative file URL or local path for that row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;

import java.util.List;

public class TaskFileAdapter extends BaseAdapter {
    private Context context;
    private List<Files> files;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    /**
     * The context must be an Activity for the inflater cast; it is also the Glide context for
     * loading images.
     */
    public TaskFileAdapter(Context context, List<Files> files, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.files = files;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Files data = files.get(position);
        TaskItemHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskfile_item, null);
            // Each row is 45 dp high.
            convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45)));
            holder = new TaskItemHolder();

            holder.fileNameTv = (TextView) convertView.findViewById(R.id.file_name_tv);
            holder.deleteFileImg=convertView.findViewById(R.id.delete_file_img);
            holder.fileExcelImg=convertView.findViewById(R.id.file_excel_img);
            holder.filePhotoImg=convertView.findViewById(R.id.file_photo_img);
            holder.fileActionTv=convertView.findViewById(R.id.file_action_tv);
            holder.deleteFileRl=convertView.findViewById(R.id.delete_file_rl);
            convertView.setTag(holder);
        } else {
            holder = (TaskItemHolder) convertView.getTag();
        }

        if (holder != null) {
           // Any exception while recolouring the root background is caught and dropped, for
           // example when the background is absent or not a GradientDrawable, so the rest of the
           // row still binds.
           try {
               GradientDrawable gradientDrawable=(GradientDrawable)holder.fileRoot.getBackground();
               gradientDrawable.setColor(Color.parseColor("#fff5f5f5"));
           }catch (Exception w){

           }
            // The delete controls are shown and the action text hidden on every bind, whatever the
            // file type.
            holder.fileActionTv.setVisibility(View.GONE);
            holder.deleteFileImg.setVisibility(View.VISIBLE);
            holder.deleteFileRl.setVisibility(View.VISIBLE);
            // Type 1 is an image addressed under AppConfig.companyServerUrl; any other value takes
            // the local-file branch.
            if(data.getFiletype()==1){
                holder.fileNameTv.setText("已上传");
                holder.fileNameTv.setTag(AppConfig.companyServerUrl+data.getFileurl());
                holder.fileNameTv.setTag(R.id.decode,1 );
                // The delete icon holds the relative fileurl, not the full URL, in both branches.
                holder.deleteFileImg.setTag(data.getFileurl());
                holder.fileExcelImg.setVisibility(View.GONE);
                holder.filePhotoImg.setVisibility(View.VISIBLE);
                holder.filePhotoImg.setTag(R.id.decode,AppConfig.companyServerUrl+data.getFileurl());

                // The image URL is AppConfig.companyServerUrl with the file URL appended, the same string
                // stored in the tags above.
                String url=AppConfig.companyServerUrl+data.getFileurl();
                // Disk caching is off, so the image is fetched again instead of read from Glide's
                // disk cache; a failed load shows img_loading_failed.
                RequestOptions requestOptions = new RequestOptions().
                        error(R.drawable.img_loading_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide
                        .with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(holder.filePhotoImg);
                holder.filePhotoImg.setOnClickListener(clickListener);
            }else {
                holder.fileNameTv.setText(data.getFilename());
                // Local files tag the name view with the local path and set decode type 2, so a
                // tap can be handled differently from an uploaded image.
                holder.fileNameTv.setTag(data.getLocalUrl());
                holder.fileNameTv.setTag(R.id.decode, 2);
                holder.deleteFileImg.setTag(data.getFileurl());
                holder.fileExcelImg.setVisibility(View.VISIBLE);
                holder.filePhotoImg.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.excel_icon).into(holder.fileExcelImg);
            }


            // Both listeners are reattached on every bind, so recycled rows report taps to the
            // same listener.
            holder.deleteFileImg.setOnClickListener(clickListener);
            holder.fileNameTv.setOnClickListener(clickListener);

        }
        return convertView;
    }
}
