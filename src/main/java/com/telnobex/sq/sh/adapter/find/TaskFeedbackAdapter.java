/*
 * Lists task feedback entries. Each row shows a formatted creation date, the creator with role, an
 * answer area chosen by the task's feedback type, a title, the content text and a grid of attached
 * images. getView binds these in a fixed order, and the feedback-type step sets the label that the
 * title step falls back on. Images come from a comma-separated path string laid out in a
 * four-column grid, and tapping one opens a preview window at that index. Views are recycled
 * through a TaskItemHolder tag, so each bind sets the visibility of every answer widget.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.telnobex.sq.bean.respone.task.FeedbackOptionsBean;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.GridImageAdapter;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.telnobex.sq.sh.view.layoutmanage.FullyGridLayoutManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import listener.PictureItemClickListener;

public class TaskFeedbackAdapter extends BaseAdapter {
    private List<TaskList> tasks;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Overwritten in getView from each task before it is tested, so the constructor value only
     * lasts until the first row is bound.
     */
    private int feedbackType;
    /**
     * Label for the current row's feedback type, set while binding and shown as the title when the
     * task has none.
     */
    private String feedbackTypeLabel;
    private List<FeedbackOptionsBean> feedbackOptions = new ArrayList<>();
    private ImgShowWin imagePreviewWin;
    private FeedBackTaskAdapter feedbackAdapter;

    public TaskFeedbackAdapter(Context context, List<TaskList> tasks, int feedbackType, View.OnClickListener clickListener) {
        this.context = context;
        this.tasks = tasks;
        this.clickListener = clickListener;
        this.feedbackType = feedbackType;

        if (context != null) {
            // A quarter of the screen width in pixels, e.g. 1080 px gives 270; the context must be
            // an Activity for the inflater cast.
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels) / 4;
            inflater = ((Activity) context).getLayoutInflater();
        }
    }

    int itemWidth;

    private void setupImageGrid(TaskItemHolder holder, List<String> paths) {
        // Four columns, vertical, not reversed; a new layout manager and grid adapter are set on
        // every bind.
        FullyGridLayoutManager imgGrid = new FullyGridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
        holder.imageList.setLayoutManager(imgGrid);
        // recycled rows already carry the spacing decoration
        if (holder.imageList.getItemDecorationCount() == 0) {
            holder.imageList.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(context, 8), false));
        }
        GridImageAdapter adapter = new GridImageAdapter(context, null, null);
        adapter.setMaxSize(999);
        adapter.setPaths(paths);
        holder.imageList.setAdapter(adapter);
        // A tap opens the preview at the tapped index within the same path list.
        adapter.setItemClickListener(new PictureItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 点击事件
                showImagePreview(v, paths, position);
            }
        });
    }

    /**
     * Parses dateText as yyyy-MM-dd HH:mm:ss and drops the year when it matches the current year.
     * The literal "+" in the output pattern is then replaced by day, so the day text sits between
     * the date and the time. Input that fails to parse returns an empty string.
     */
    String formatDate(String dateText, String day) {
        String dstr = "";

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat temDate5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(temDate5.parse(dateText));
            SimpleDateFormat year = new SimpleDateFormat("yyyy");

            if (year.format(calendar.getTime()).equals(year.format(new Date()))) {

                SimpleDateFormat format = new SimpleDateFormat("MM月dd日 + HH:mm");
                dstr = format.format(calendar.getTime());

            } else {
                calendar.setTime(temDate5.parse(dateText));
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 + HH:mm");
                dstr = format.format(calendar.getTime());
            }
            // The replacement runs after formatting, so letters in day are never read as
            // SimpleDateFormat pattern symbols.
            dstr = dstr.replace("+", day);
        } catch (ParseException ex) {

        }

        return dstr;
    }

    void bindImages(TaskItemHolder holder, int position) {

        // getFileImages holds comma-separated image paths; e.g. "a.jpg,b.jpg" yields two grid
        // cells.
        String imgUlr = tasks.get(position).getFileImages();
        if (TextUtils.isEmpty(imgUlr)) {
            // Clearing the adapter keeps a recycled row from showing images of an earlier task.
            holder.imageList.setAdapter(null);
            holder.imageList.setVisibility(View.GONE);
            return;
        }
        holder.imageList.setVisibility(View.VISIBLE);

        String[] strSplit = imgUlr.split(",");

        // Arrays.asList gives a fixed-size view of the split array.
        List<String> paths = Arrays.asList(strSplit);

        setupImageGrid(holder, paths);
    }


    @Override
    public int getCount() {
        if (tasks == null) {
            return 0;
        }
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the date, creator, answer area, title, content and images in that order;
     * feedbackTypeLabel is set in the answer step and read in the title step, so that order must
     * be kept.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TaskItemHolder holder = null;
        TaskList task = tasks.get(position);

        feedbackType = tasks.get(position).getFeedbackType();
        List<FeedbackOptionsBean> options = tasks.get(position).getFeedbackOptions();


        if (view == null) {

            view = inflater.inflate(R.layout.item_taskfeedlist_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new TaskItemHolder();
            holder.lineView = view.findViewById(R.id.line_view);
            holder.titleLayout = (LinearLayout) view.findViewById(R.id.title_feed_rl);
            holder.dateText = (TextView) view.findViewById(R.id.task_date);
            holder.creatorText = (TextView) view.findViewById(R.id.task_feed_creat);

            holder.titleText = (TextView) view.findViewById(R.id.title_feed_tv);
            holder.labelsView = (LabelsView) view.findViewById(R.id.labels);
            holder.optionList = (RecyclerView) view.findViewById(R.id.rv_list);

            holder.descText = (TextView) view.findViewById(R.id.dsc_feed_tv);
            holder.imageLayout = (LinearLayout) view.findViewById(R.id.img_ll);
            holder.imageList = (RecyclerView) view.findViewById(R.id.recycler_image);

            view.setTag(holder);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }
        if (holder != null) {

            // The line view sits in a FrameLayout; the first row gets a 30dp top margin, and every
            // row gets 10dp on the left.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.lineView.getLayoutParams();

            if (position == 0) {
                lp.setMargins(DensityUtil.dp2px(10), DensityUtil.dp2px(30), 0, 0);
            } else {
                lp.setMargins(DensityUtil.dp2px(10), 0, 0, 0);
            }


            String taskDate = formatDate(task.getGmtCreate(), task.getDonWeek());

            holder.dateText.setText(taskDate);
            String taskCreater = task.getUserName() + "(" + task.getRoleName() + ")";
            holder.creatorText.setText(taskCreater);

            // The options pick the display: type 1 gives single-choice labels, type 2 multi-choice
            // labels, type 3 a fixed list, and any other type or no options plain text.
            if (options != null && options.size() > 0) {

                if (feedbackType == 1) {
                    feedbackTypeLabel = "单选";
                    holder.labelsView.setVisibility(View.VISIBLE);
                    holder.descText.setVisibility(View.GONE);
                    holder.optionList.setVisibility(View.GONE);

                    holder.labelsView.setIndicator(true);
                    holder.labelsView.setSelectType(LabelsView.SelectType.SINGLE);


                    holder.labelsView.setLabels(options, (label, position1, data) -> singleLabelText(label, position1, data));

                    // Options whose value is the string "true" are preselected; each match calls
                    // setSelects with only its own index.
                    for (int j = 0; j < options.size(); j++) {
                        if (org.apache.commons.lang3.StringUtils.equals("true", options.get(j).getOptionValue())) {
                            holder.labelsView.setSelects(new int[]{j});
                        }
                    }

                } else if (feedbackType == 2) {
                    feedbackTypeLabel = "多选";
                    holder.labelsView.setVisibility(View.VISIBLE);
                    holder.descText.setVisibility(View.GONE);
                    holder.optionList.setVisibility(View.GONE);


                    holder.labelsView.setIndicator(true);
                    holder.labelsView.setSelectType(LabelsView.SelectType.MULTI);

                    holder.labelsView.setLabels(options, (label, position1, data) -> multiLabelText(label, position1, data));


                    // All "true" indexes are gathered and selected in one call.
                    List<Integer> mSelectLabels = new ArrayList<>();
                    for (int k = 0; k < options.size(); k++) {
                        if ("true".equals(options.get(k).getOptionValue())) {
                            mSelectLabels.add(k);
                        }
                    }


                    holder.labelsView.setSelects(mSelectLabels);

                } else if (feedbackType == 3) {
                    feedbackTypeLabel = "固定内容";

                    holder.optionList.setVisibility(View.VISIBLE);
                    holder.descText.setVisibility(View.GONE);
                    holder.labelsView.setVisibility(View.GONE);

                    LinearLayoutManager imgGrid = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    holder.optionList.setLayoutManager(imgGrid);

                    // A new FeedBackTaskAdapter is built on each bind; the field keeps only the
                    // one for the row bound last.
                    feedbackAdapter = new FeedBackTaskAdapter(options, false);
                    holder.optionList.setAdapter(feedbackAdapter);

                } else {
                    feedbackTypeLabel = "文本";
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.labelsView.setVisibility(View.GONE);
                    holder.optionList.setVisibility(View.GONE);

                }
            } else {
                feedbackTypeLabel = "文本";
                holder.descText.setVisibility(View.VISIBLE);
                holder.labelsView.setVisibility(View.GONE);
                holder.optionList.setVisibility(View.GONE);

            }


            // Without a feedback title, the row shows the type label on a light gray background
            // with 3dp rounded corners.
            if (TextUtils.isEmpty(task.getFeedbackTitle())) {
                //title不一定存在
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.titleLayout.setBackground(AppUtils.createRoundRectDrawable((DensityUtil.dp2px(3)), Color.parseColor("#fff7f7f7")));
                holder.titleText.setText(feedbackTypeLabel);
                holder.descText.setText(task.getContent());
            } else {
                holder.titleText.setText(task.getFeedbackTitle());
                holder.descText.setText(task.getContent());
            }

            bindImages(holder, position);


        }

        return view;
    }


    void showImagePreview(View v, List<String> paths, int position) {

        // Each tap creates a new preview window, shown at the top and anchored to the tapped view.
        imagePreviewWin = new ImgShowWin(context, paths, position);
        imagePreviewWin.showAtLocation(v, Gravity.TOP, 0, 0);
    }


    /**
     * Both label providers show the option name; the label view and position are not used.
     */
    private static CharSequence singleLabelText(TextView label, int position, FeedbackOptionsBean data) {

        return data.getOptionName();
    }

    private static CharSequence multiLabelText(TextView label, int position, FeedbackOptionsBean data) {

        return data.getOptionName();
    }
}
