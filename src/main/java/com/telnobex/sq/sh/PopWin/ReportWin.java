/*
 * Full-screen popup showing one Xappdic report's description, data refresh time and tag chips. The
 * constructor stores the click listener and the data, then calls initData. initData first runs
 * initListeners, which builds the chips and wires the close controls, and then fills in the time
 * and description text. Chip clicks go to the caller's listener, each chip carrying its tag text.
 * The close area and the cancel button dismiss the window, and taps on the report area are
 * absorbed.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xappdic;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

import java.util.Arrays;

public class ReportWin extends BasePopupWindow {

    @BindView(R.id.report_rl)
    RelativeLayout report_rl;
    @BindView(R.id.close_report)
    RelativeLayout close_report;
    @BindView(R.id.report_cancel)
    Button report_cancel;
    @BindView(R.id.report_txtv)
    TextView report_txtv;
    @BindView(R.id.time_report)
    TextView time_report;
    @BindView(R.id.recommend_txtv)
    TextView recommend_txtv;
    @BindView(R.id.data_collge_lll)
    LineLinearLayout data_collge_lll;
    /**
     * Must be non-null before initData runs, since every step there reads from it.
     */
    Xappdic reportData;
    private View.OnClickListener clickListener;

    public ReportWin(Context context, Xappdic reportData, View.OnClickListener v) {
        super(context);
        // Stored before initData so that addTagViews can attach it to each chip.
        this.clickListener = v;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.reportData = reportData;
        initData();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.report_win);
    }

    private void initListeners() {
        // TextUtils.isEmpty treats both null and "" as empty; either one hides the chip area and
        // its heading.
        if (!TextUtils.isEmpty(reportData.getTagNames())) {
            addTagViews();
            recommend_txtv.setVisibility(View.VISIBLE);
        } else {
            data_collge_lll.setVisibility(View.GONE);
            recommend_txtv.setVisibility(View.GONE);
        }


        close_report.setOnClickListener(v1 -> {
            onCloseClicked(v1);
        });
        // Setting any listener makes report_rl clickable, so taps on it are consumed there and do
        // not reach views behind it.
        report_rl.setOnClickListener(ReportWin::onReportClicked);
        report_cancel.setOnClickListener(v -> {
            onCancelClicked(v);
        });
    }

    private void initData() {

        initListeners();
        // A null or empty refresh time hides the time row rather than showing the label with
        // nothing after it.
        if (reportData.getDataFreshTime() == null || reportData.getDataFreshTime().equals("")) {
            time_report.setVisibility(View.GONE);
        } else {
            time_report.setVisibility(View.VISIBLE);
            time_report.setText("数据更新时间：" + reportData.getDataFreshTime());
        }

        if (reportData.getDescribe() != null) {
            // Turns each two-character backslash-n sequence into a real line break, so text sent
            // as A\nB shows on two lines.
            report_txtv.setText(reportData.getDescribe().replace("\\n", "\n"));
        }
    }

    /**
     * 动态添加选项
     */
    public void addTagViews() {
        // Clearing first means a repeat call replaces the chips instead of adding duplicates.
        data_collge_lll.removeAllViews();
        // Splits on commas: "Sales,Stock" gives two chips. String.split drops trailing empty
        // pieces, so "A,B," also gives two, but ",A" gives an empty chip first.
        for (String option : Arrays.asList(reportData.getTagNames().split(","))) {
            View choose_item = View.inflate(getActivity(), R.layout.item_choose, null);
            TextView choose_view = choose_item.findViewById(R.id.choose_detail_btn);
            choose_view.setBackground(getActivity().getResources().getDrawable(R.drawable.cornor_all_bg_gray));
            ImageView choose_img = choose_item.findViewById(R.id.choose_img);
            // Hides each chip's image so only its text shows.
            choose_img.setVisibility(View.GONE);
            choose_view.setOnClickListener(clickListener);
            // The tag holds the option text, so the shared clickListener can tell chips apart
            // through view.getTag().
            choose_view.setTag(option);
            choose_view.setText(option);

            data_collge_lll.addView(choose_item);
        }
    }


    /**
     * 关闭弹窗时的回调
     *
     * @param view
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * 点击报表区域时的回调，不做处理
     *
     * @param view
     */
    private static void onReportClicked(View view) {

    }

    /**
     * 取消按钮时的回调
     *
     * @param view
     */
    private void onCancelClicked(View view) {
        dismiss();
    }


}
