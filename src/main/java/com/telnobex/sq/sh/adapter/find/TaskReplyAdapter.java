/*
 * Renders task replies. Each row shows an author, a time, optional text and at most one
 * attachment, which is either an image or a named file. getView takes one TaskList per position
 * and recycles rows through a TaskItemHolder stored in the view tag. It sets visibility in steps
 * where later checks override earlier ones: text content first, then reply type, then attachment
 * type. The delete icon, the image and the file row all report to the one click listener given to
 * the constructor, which identifies the reply from the tags set here. formatTime turns "yyyy-MM-dd
 * HH:mm:ss" into a month-day form and adds the year only when it differs from the current one.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import app.config2.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskReplyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference. A null list gives zero rows in getCount.
     */
    private List<TaskList> replies;
    private View.OnClickListener clickListener;

    public TaskReplyAdapter(Context context, List<TaskList> replies, View.OnClickListener clickListener) {
        this.context = context;
        this.replies = replies;
        this.clickListener = clickListener;
        // The cast requires an Activity context.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Formats a reply time with a 24-hour clock and no AM/PM word. For example, a reply at 09:05
     * in the current year gives month and day followed by 09:05, while one from another year gets
     * the year in front. A parse failure returns "".
     */
    String formatTime(String time) {
        Calendar calendar = Calendar.getInstance();
        String show = "";
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            SimpleDateFormat yearF = new SimpleDateFormat("yyyy");
            String now = yearF.format(calendar.getTime());
            String futuer = yearF.format(new Date());
            if (now.equals(futuer)) {
                show = new SimpleDateFormat("MM月dd日 HH:mm").format(calendar.getTime());
            } else {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
                show = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(calendar.getTime());
            }
        } catch (ParseException e) {
        }

        return show;
    }

    @Override
    public int getCount() {
        if (replies == null) {
            return 0;
        }
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskList taskList = replies.get(position);
        TaskItemHolder taskItemHolder1 = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskreplay_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            taskItemHolder1 = new TaskItemHolder();
            taskItemHolder1.replyUserTv = (TextView) convertView.findViewById(R.id.replay_user_tv);
            taskItemHolder1.bottomLine = convertView.findViewById(R.id.bottom_line);
            taskItemHolder1.replyTimeTv = (TextView) convertView.findViewById(R.id.replay_time_tv);
            taskItemHolder1.deleteReplyImg = (ImageView) convertView.findViewById(R.id.delete_replay_img);
            taskItemHolder1.replyContentTv = (TextView) convertView.findViewById(R.id.replay_content_text);

            taskItemHolder1.replyContentRl = (RelativeLayout) convertView.findViewById(R.id.replay_content_rl);
            taskItemHolder1.taskImgLl = (LinearLayout) convertView.findViewById(R.id.task_img_ll);
            taskItemHolder1.replyFirstImg = (ImageView) convertView.findViewById(R.id.repay_fst_img);

            taskItemHolder1.replyTypeImg = (ImageView) convertView.findViewById(R.id.replay_type_img);


            taskItemHolder1.fileFirstLl = (LinearLayout) convertView.findViewById(R.id.file_fst_ll);
            taskItemHolder1.fileFirstTv = (TextView) convertView.findViewById(R.id.file_fst_tv);


            convertView.setTag(taskItemHolder1);
        } else {
            taskItemHolder1 = (TaskItemHolder) convertView.getTag();
        }

        if (taskItemHolder1 != null) {
            // The last row hides its divider. For example, with 5 replies only position 4 hides
            // it.
            if (position == replies.size() - 1)
                taskItemHolder1.bottomLine.setVisibility(View.GONE);
            else
                taskItemHolder1.bottomLine.setVisibility(View.VISIBLE);

            // Text is shown only when present, after passing through AppUtils.urlDecode. The
            // reply-type and attachment checks below may hide it again.
            if (TextUtils.isEmpty(taskList.getRepcontent()))
                taskItemHolder1.replyContentTv.setVisibility(View.GONE);
            else {
                taskItemHolder1.replyContentTv.setVisibility(View.VISIBLE);
                taskItemHolder1.replyContentTv.setText(AppUtils.urlDecode(taskList.getRepcontent()));
            }
            // getReptype must be non-null. Type "1" folds the raw, undecoded repcontent into the
            // user-name line, and hides both the separate text view and the delete icon.
            if (taskList.getReptype().equals("1")) {
                taskItemHolder1.replyContentTv.setVisibility(View.GONE);
                taskItemHolder1.deleteReplyImg.setVisibility(View.GONE);
                taskItemHolder1.replyUserTv.setText(taskList.getUserName() + taskList.getRepcontent());

                // The type icon is set on every row: dynamic_blue for type "1", and news_blue
                // otherwise.
                Glide.with(context).load(R.drawable.dynamic_blue).into(taskItemHolder1.replyTypeImg);

            } else {
                // Only rows whose crtUserId equals AppConfig.loginUserId get the delete button.
                // The shared click listener finds the reply through the view tag (serialId) and
                // the R.id.decode tag (position).
                if (taskList.getCrtUserId().equals(AppConfig.loginUserId)) {
                    taskItemHolder1.replyContentTv.setVisibility(View.VISIBLE);
                    taskItemHolder1.replyUserTv.setText(taskList.getUserName());
                    taskItemHolder1.deleteReplyImg.setVisibility(View.VISIBLE);
                    taskItemHolder1.deleteReplyImg.setTag(taskList.getSerialId());
                    taskItemHolder1.deleteReplyImg.setTag(R.id.decode, position);
                    taskItemHolder1.deleteReplyImg.setOnClickListener(clickListener);

                } else {
                    taskItemHolder1.replyContentTv.setVisibility(View.VISIBLE);
                    taskItemHolder1.deleteReplyImg.setVisibility(View.GONE);
                    taskItemHolder1.replyUserTv.setText(taskList.getUserName());
                }
                Glide.with(context).load(R.drawable.news_blue).into(taskItemHolder1.replyTypeImg);

            }
            // The time is refreshed on every bind, because recycled rows keep the previous reply's
            // text.
            taskItemHolder1.replyTimeTv.setText(formatTime(taskList.getCrtTime()));


            // Both attachment areas are hidden first, because a recycled row may still show the
            // previous reply's image or file. The filetype check then turns on at most one of
            // them.
            taskItemHolder1.fileFirstLl.setVisibility(View.GONE);
            taskItemHolder1.taskImgLl.setVisibility(View.GONE);


            // Filetype1 "1" shows an image loaded from AppConfig.companyServerUrl plus fileurl1. The
            // R.id.decode tag keeps fileurl1 without that prefix.
            if (taskList.getFiletype1().equals("1")) {
                taskItemHolder1.replyContentTv.setVisibility(View.GONE);
                taskItemHolder1.taskImgLl.setVisibility(View.VISIBLE);

                RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed);
                Glide.with(context).load(AppConfig.companyServerUrl + taskList.getFileurl1()).apply(requestOptions).into(taskItemHolder1.replyFirstImg);
                taskItemHolder1.replyFirstImg.setOnClickListener(clickListener);
                taskItemHolder1.replyFirstImg.setTag(R.id.decode, taskList.getFileurl1());


            } else if (taskList.getFiletype1().equals("2")) {
                // Filetype1 "2" shows the file name. The whole TaskList goes into the row's plain
                // tag, so the listener has every file field of this reply.
                taskItemHolder1.replyContentTv.setVisibility(View.GONE);
                taskItemHolder1.fileFirstLl.setVisibility(View.VISIBLE);
                taskItemHolder1.fileFirstLl.setOnClickListener(clickListener);
                taskItemHolder1.fileFirstLl.setTag(taskList);
                taskItemHolder1.fileFirstTv.setText(taskList.getFilename1());
            }

        }

        return convertView;

    }

}
