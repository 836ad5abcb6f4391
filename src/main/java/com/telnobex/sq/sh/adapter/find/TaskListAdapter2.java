/*
 * Renders task rows. Every row shows the URL-decoded content, a status icon from finalStat and
 * isDelay, a creator label from addType, the creation time and an urgency badge. When listType is
 * 100 the row collapses to one line with a gray icon, and its category name is looked up in
 * taskCategories. Every other listType shows the deadline, a cover image from the first
 * attachment, up to three attachment slots and the trend and reply counts. Images load through
 * Glide from AppConfig.companyServerUrl plus each file's url. The constructor computes columnWidth
 * and the inflater once, and getView depends on both.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.task.Files;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TaskListAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TaskList> tasks;

    /**
     * Read only when listType is 100; in that mode it is iterated, so it must be non-null.
     */
    List<TaskData> taskCategories;

    int listType;
    /**
     * One quarter of the display width in pixels, used as the side of each square attachment
     * thumbnail. For example, a 1080px-wide screen gives 270px.
     */
    int columnWidth;


    public TaskListAdapter2(Context context, List<TaskList> tasks, int listType, List<TaskData> taskCategories) {
        this.context = context;
        this.tasks = tasks;
        this.listType = listType;
        this.taskCategories = taskCategories;
        // With a null context, inflater stays null and columnWidth stays 0, so getView needs a
        // non-null Activity context.
        if (context != null) {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();
            int wid = dm.widthPixels;
            columnWidth = wid / 4;
            inflater = ((Activity) context).getLayoutInflater();
        }

    }

    /**
     * Parses time as "yyyy-MM-dd HH:mm:ss". If its year matches the current year, the output
     * pattern leaves out the year. The "+" in either pattern is not a pattern letter, so
     * SimpleDateFormat copies it literally, and replace then swaps it for lastTime. With lastTime
     * "", the date and time end up separated by two spaces.
     */
    String formatTime(String time, String lastTime) {
        String create = "";
        Calendar now = Calendar.getInstance();
        try {
            now.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            SimpleDateFormat dateFormatOld = new SimpleDateFormat("yyyy");
            SimpleDateFormat dateFormatOld2;

            if (dateFormatOld.format(now.getTime()).equals(dateFormatOld.format(new Date())))
                dateFormatOld2 = new SimpleDateFormat("MM月dd日 + HH:mm");
            else {
                now.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
                dateFormatOld2 = new SimpleDateFormat("yyyy年MM月dd日 + HH:mm");
            }
            create = dateFormatOld2.format(now.getTime());
            create = create.replace("+", lastTime);

        } catch (ParseException e) {

        }

        // On a ParseException the catch does nothing, so an unparsable time yields "".
        return create;

    }

    /**
     * finalStat may be null. Its values "0", "4" and "3" take priority, and the delay icon
     * appears only when none of them match and isDelay is "1".
     */
    void setStatusIcon(String finalStat, String isDelay, TaskItemHolder holder) {
        if ("0".equals(finalStat)) {
            Glide.with(context).load(R.drawable.deleted_task).into(
                    holder.timeDelayImg);
        } else if ("4".equals(finalStat)) {
            Glide.with(context).load(R.drawable.time_done).into(
                    holder.timeDelayImg);
        } else if ("3".equals(finalStat)) {
            Glide.with(context).load(R.drawable.time_donging).into(
                    holder.timeDelayImg);
        } else if (!TextUtils.isEmpty(isDelay) && isDelay.equals("1")) {
            Glide.with(context).load(R.drawable.time_delay).into(
                    holder.timeDelayImg);
        } else {
            // Reached for any other finalStat, including null or empty, when the task is not
            // delayed.
            Glide.with(context).load(R.drawable.time_undone).into(
                    holder.timeDelayImg);
        }

    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        TaskItemHolder holder;

        if (converView == null) {
            converView = inflater.inflate(R.layout.item_tasklist_item, null);
            converView
                    .setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new TaskItemHolder();
            holder.taskContent = (TextView) converView.findViewById(R.id.task_content);
            holder.timeDelayImg = (ImageView) converView.findViewById(R.id.time_delay_img);
            holder.timeEnd = (TextView) converView.findViewById(R.id.time_end_tv);
            holder.fileFstTv = (TextView) converView.findViewById(R.id.file_fst_tv);
            holder.fileSedTv = (TextView) converView.findViewById(R.id.file_sed_tv);
            holder.fileThrTv = (TextView) converView.findViewById(R.id.file_thr_tv);
            holder.taskUserName = (TextView) converView.findViewById(R.id.task_user_name);
            holder.timeActionTv = (TextView) converView.findViewById(R.id.time_action_tv);
            holder.dynamicCount = (TextView) converView.findViewById(R.id.dynamic_count_tv);
            holder.replyCount = (TextView) converView.findViewById(R.id.reply_count_tv);
            holder.photoFstImg = (ImageView) converView.findViewById(R.id.photo_fst_img);
            holder.photoSedImg = (ImageView) converView.findViewById(R.id.photo_sed_img);
            holder.photoThrImg = (ImageView) converView.findViewById(R.id.photo_thr_img);
            holder.taskImgLayout = (LinearLayout) converView.findViewById(R.id.task_img_ll);
            holder.fileFstLayout = (LinearLayout) converView.findViewById(R.id.file_fst_ll);
            holder.fileSedLayout = (LinearLayout) converView.findViewById(R.id.file_sed_ll);
            holder.fileThrLayout = (LinearLayout) converView.findViewById(R.id.file_thr_ll);
            holder.replayDynamicLayout = (LinearLayout) converView.findViewById(R.id.replay_dynamic_ll);
            holder.releaseLayout = (LinearLayout) converView.findViewById(R.id.release_ll);
            holder.includeArea = (LinearLayout) converView.findViewById(R.id.include_area);
            holder.taskCateTv = (TextView) converView.findViewById(R.id.task_cate_tv);
            holder.urgentTv = (TextView) converView.findViewById(R.id.urgentTV);
            holder.srcImage = (ImageView) converView.findViewById(R.id.srcImage);

            converView.setTag(holder);
        } else {
            holder = (TaskItemHolder) converView.getTag();
        }

        if (holder != null) {
            holder.taskContent.setText(AppUtils.urlDecode(tasks.get(position).getContents()));

            // Both branches pick the icon the same way and differ only in the creator label. With
            // a non-empty finalStat, addType "2" and other values add an assigned or copied
            // suffix; otherwise they add the same "initiated" suffix. getAddType() must be
            // non-null because equals is called on it.
            if (!TextUtils.isEmpty(tasks.get(position).getFinalStat())) {
                setStatusIcon(tasks.get(position).getFinalStat(), tasks.get(position).getIsDelay(), holder);
                // addType "1" shows a fixed label without the creator's name.
                if (((TaskList) getItem(position)).getAddType().equals("1")) {
                    holder.taskUserName.setText("我发起的");
                    int marginColor = Color.parseColor("#ff2181d2");
                } else if (((TaskList) getItem(position)).getAddType().equals("2")) {
                    holder.taskUserName.setText(tasks.get(position).getCreateUser() + " 指派");
                    int marginColor = Color.parseColor("#ff2181d2");
                } else {
                    holder.taskUserName.setText(tasks.get(position).getCreateUser() + " 抄送");
                    int marginColor = Color.parseColor("#ff2181d2");
                }
            } else {
                setStatusIcon(tasks.get(position).getFinalStat(), tasks.get(position).getIsDelay(), holder);

                if (((TaskList) getItem(position)).getAddType().equals("1")) {
                    holder.taskUserName.setText("我发起的");
                    int marginColor = Color.parseColor("#ff2181d2");
                } else if (((TaskList) getItem(position)).getAddType().equals("2")) {
                    holder.taskUserName.setText(tasks.get(position).getCreateUser() + "发起的");
                    int marginColor = Color.parseColor("#ff2181d2");
                } else {
                    holder.taskUserName.setText(tasks.get(position).getCreateUser() + "发起的");
                    int marginColor = Color.parseColor("#ff2181d2");
                }
            }
            // Passes "" as lastTime, so the "+" placeholder is simply removed from the creation
            // time.
            holder.timeActionTv.setText(formatTime(tasks.get(position).getCreateTime(), "") + "");
            // Maps "0", "1" and "2" to a label with a green, yellow or red circle background. A
            // blank value or any other value leaves urgentTv as it was.
            if (!StringUtils.isBlank(tasks.get(position).getUrgentType())) {
                String urgentType = (tasks.get(position).getUrgentType());
                if ("0".equals(urgentType)) {
                    holder.urgentTv.setText("一般");
                    holder.urgentTv.setBackgroundResource(R.drawable.btn_green_circle);
                } else if ("1".equals(urgentType)) {
                    holder.urgentTv.setText("严重");
                    holder.urgentTv.setBackgroundResource(R.drawable.btn_yellow_circle);
                } else if ("2".equals(urgentType)) {
                    holder.urgentTv.setText("紧急");
                    holder.urgentTv.setBackgroundResource(R.drawable.btn_red_circle);
                }
            }


            // listType 100 is the compact mode: one line of content, and the deadline, trend/reply
            // area and include area are hidden.
            if (listType == 100) {
                // The gray task icon is drawn as a 20dp square to the left of the content, with
                // 10dp of padding.
                Drawable drawable = context.getResources().getDrawable(R.drawable.task_gray);
                drawable.setBounds(0, 0, DensityUtil.dp2px(20), DensityUtil.dp2px(20));//第一0是距左边距离，第二0是距上边距离，20分别是长宽
                holder.taskContent.setCompoundDrawables(drawable, null, null, null);//只放左边
                holder.taskContent.setCompoundDrawablePadding(DensityUtil.dp2px(10));
                holder.taskContent.setMaxLines(1);
                holder.timeEnd.setVisibility(View.GONE);
                holder.replayDynamicLayout.setVisibility(View.GONE);
                holder.includeArea.setVisibility(View.GONE);
                holder.releaseLayout.setPadding(0, 0, 0, DensityUtil.dp2px(10));

                // Linear search by id; the first category whose id equals the task's categoryId
                // sets the label. If none matches, taskCateTv keeps its previous text, and
                // data.getId() must be non-null.
                for (TaskData data : taskCategories) {

                    if (data.getId().equals(tasks.get(position).getCategoryId())) {
                        holder.taskCateTv.setText(data.getName());
                        break;
                    }
                }

            } else {
                // An empty limitTime shows the no-time-limit text. Otherwise formatTime puts
                // limitWeek where its "+" placeholder was and a deadline suffix is appended.
                if (TextUtils.isEmpty(tasks.get(position).getLimitTime())) {
                    holder.timeEnd.setText("不限时");

                } else {
                    holder.timeEnd.setVisibility(View.VISIBLE);
                    holder.timeEnd.setText(formatTime(tasks.get(position).getLimitTime(),
                            tasks.get(position).getLimitWeek()) + " 截止");
                }

                // A null file list becomes an empty iterator, so the slot loop below simply does
                // nothing.
                Iterator<Files> fileIter = tasks.get(position).getFiles() == null
                        ? Collections.<Files>emptyIterator() : tasks.get(position).getFiles().iterator();

                // All six attachment slots are hidden before the loop, so a recycled row shows
                // only the slots this task's files turn back on.
                holder.photoFstImg.setVisibility(View.GONE);
                holder.photoSedImg.setVisibility(View.GONE);
                holder.photoThrImg.setVisibility(View.GONE);
                holder.fileFstLayout.setVisibility(View.GONE);
                holder.fileSedLayout.setVisibility(View.GONE);
                holder.fileThrLayout.setVisibility(View.GONE);

                /******************* 任务图 ********************************/
                if (tasks.get(position).getFiles() != null && tasks.get(position).getFiles().size() > 0) {
                    // The cover uses the first file whatever its type. It skips the memory cache,
                    // caches only the decoded resource on disk, and shows img_loading_failed on
                    // error.
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    // The address is AppConfig.companyServerUrl joined directly to the file's url.
                    Glide.with(context).load(AppConfig.companyServerUrl +
                            tasks.get(position).getFiles().get(0).getFileurl())
                            .apply(options)
                            .into(holder.srcImage);
                } else {
                    // Clearing drops any cover a recycled row was still showing or loading,
                    // leaving the view empty.
                    Glide.with(context).clear(holder.srcImage);
                }
                /******************* 任务图 ********************************/

                int fileCount = 0;
                // fileCount picks the slot: 0, 1 or 2. Files past the third are counted but shown
                // nowhere. A filetype of "1" fills that slot's image view; any other type shows
                // that slot's file-name row instead. For example, [image, doc, image, image] shows
                // photo 1, the doc's name in slot 2, photo 3, and drops the fourth. getFiletype()
                // must be non-null.
                while (fileIter.hasNext()) {
                    Files file = fileIter.next();
                    // Square columnWidth thumbnails with 5dp margins on every side, built fresh
                    // for each file even when that file is not an image.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            columnWidth, columnWidth);
                    lp.setMargins(DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5));

                    if (fileCount == 0 && file.getFiletype().equals("1")) {
                        holder.photoFstImg.setVisibility(View.VISIBLE);
                        holder.photoFstImg.setLayoutParams(lp);

                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl +
                                file.getFileurl())
                                .apply(options)
                                .into(holder.photoFstImg);

                    } else if (fileCount == 0) {
                        holder.photoFstImg.setVisibility(View.GONE);
                        holder.fileFstLayout.setVisibility(View.VISIBLE);
                        // Concatenating with "" turns a null filename into the text "null" rather
                        // than throwing.
                        holder.fileFstTv.setText(file.getFilename() + "");

                    }

                    if (fileCount == 1 && file.getFiletype().equals("1")) {
                        holder.photoSedImg.setVisibility(View.VISIBLE);
                        holder.photoSedImg.setLayoutParams(lp);
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl +
                                file.getFileurl())
                                .apply(options)
                                .into(holder.photoSedImg);
                    } else if (fileCount == 1) {
                        holder.photoSedImg.setVisibility(View.GONE);
                        holder.fileSedLayout.setVisibility(View.VISIBLE);
                        holder.fileSedTv.setText(file.getFilename() + "");
                    }

                    if (fileCount == 2 && file.getFiletype().equals("1")) {
                        holder.photoThrImg.setVisibility(View.VISIBLE);
                        holder.photoThrImg.setLayoutParams(lp);
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl +
                                file.getFileurl())
                                .apply(options)
                                .into(holder.photoThrImg);
                    } else if (fileCount == 2) {
                        holder.photoThrImg.setVisibility(View.GONE);
                        holder.fileThrLayout.setVisibility(View.VISIBLE);
                        holder.fileThrTv.setText(file.getFilename() + "");
                    }
                    ++fileCount;
                }
                holder.dynamicCount.setText(
                        tasks.get(position).getTrendscount() + "条动态");
                holder.replyCount.setText(
                        tasks.get(position).getReplaycount() + "条回复");
            }

        }
        return converView;
    }

}
