/*
 * Lists exported spreadsheet files saved under a per-user directory and groups them under section
 * headers. From the list the user can preview, share, delete one file, or clear them all.
 * initViews reads the directory into records and fills a RecyclerView adapter. A SectionDecoration
 * reads the same records field to draw the headers. Taps, long presses and touches on rows and
 * popup buttons all come back to this fragment's listener methods, which pick their action by view
 * id. onTouch stores the last touch height for the long-press popups. onResume and onPause time
 * the visit and send a dwell-time event when an app id is set.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.PopWin.DeleteExcelWin;
import com.telnobex.sq.sh.PopWin.DeleteWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.ShowExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.HistorylistRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.HistoryFileAdapter;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config2.AppConfig;

public class HistoryExcelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnLongClickListener, View.OnTouchListener ,AdapterView.OnItemLongClickListener {

    public static final String TAG = "HistoryExcelFragment";

    //"历史Excel导出"
    @BindView(R.id.toexcel_history)
    RecyclerView toexcel_lv;
    //返回键
    @BindView(R.id.rltBack_history)
    RelativeLayout rltBack_history;
    //清空按钮
    @BindView(R.id.txtv_clear)
    TextView txtv_clear;

    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Inflated once and kept across view re-creation, so initViews and the bindings run only on
     * the first onCreateView.
     */
    View rootView;
    DeleteExcelWin deleteExcelWin;

    ShowExcelWin showExcelWin;
    HistorylistRecycleAdapt historyAdapter;
    DeleteWin deleteWin;
    ShareExcelWin shareExcelWin;
    /**
     * Raw screen Y of the last touch on a history row, written by onTouch. The long-press handlers
     * read it to place the delete popup. Touch events arrive before the long press fires, so the
     * value belongs to the row being pressed.
     */
    float touchY = 0;
    /**
     * Each entry is a map whose first key is used as that position's section label. The decoration
     * callbacks read this field at draw time, so assigning a new list here changes the headers.
     */
    private List<Map<String, List<String>>> records;
    private long pauseTime;
    private long resumeTime;
    /**
     * Built as storage root, brand, "Excel", then login user id. It is computed once when the
     * fragment object is created, from the AppConfig values of that moment.
     */
    private String excelDir = FileUtils2.getStorageRoot(getContext()) + AppConfig.appBrand + File.separator + "Excel" + File.separator + AppConfig.loginUserId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        registerFragment(savedInstanceState);

        // When an earlier view survives, it is returned as is. onDestroyView has already detached
        // it from its old parent, so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_historyexcel, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View rootView) {

        ButterKnife.bind(this, rootView);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        toexcel_lv.setLayoutManager(manager);

        records = AppUtils.listDirectoryEntries(excelDir);

        // A null or empty listing shows the empty prompt and hides the list and the clear button.
        // Otherwise the reverse is shown.
        if (records == null || records.size() < 1) {
            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            toexcel_lv.setVisibility(View.GONE);
            txtv_clear.setVisibility(View.GONE);
        } else {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            toexcel_lv.setVisibility(View.VISIBLE);
            txtv_clear.setVisibility(View.VISIBLE);
        }

        // The fragment is passed as click, long-click and touch listener, so row events reach
        // onClick, onLongClick and onTouch below.
        historyAdapter = new HistorylistRecycleAdapt(records, this,this,this);
        toexcel_lv.setAdapter(historyAdapter);

        SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {
            @Override
            public View getPageView(int position) {
                // Returns a header view only for positions that have a record, and null past the
                // end of the list.
                if (records.size() > position) {

                    View header = getLayoutInflater().inflate(R.layout.history_itemhead, null, false);
                    String headstr = "";
                    // An empty map makes next() throw, and that case falls back to an empty header
                    // text. Any other failure while reading the record does the same.
                    try {
                        Map<String, List<String>> m = records.get(position);

                        headstr = m.keySet().iterator().next();
                    } catch (Exception e) {
                        headstr = "";
                    }
                    ((TextView) header.findViewById(R.id.history_item_txtv)).setText(headstr);
                    return header;
                }

                return null;
            }

            @Override
            public String getLabel(int position) {

                String key = "";

                try {
                    Map<String, List<String>> m = records.get(position);

                    key = m.keySet().iterator().next();
                } catch (Exception e) {
                    key = "";
                }

                return key;
            }
        }, true).setHeaderHeight((int) getContext().getResources().getDimension(R.dimen.dp_40)).build();

        toexcel_lv.addItemDecoration(decoration);

        txtv_clear.setOnClickListener(this);

        rltBack_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host activity must implement ActivityCallback, or this cast throws. Action
                // 14 is handed to it to navigate back.
                PageRequest page = new PageRequest();
                page.action = 14;
                ((ActivityCallback) getActivity()).navigate(page);
            }
        });

        txtvTitle.setText("Excel导出");

        // Gives the header the dp_90 dimension as its height, overriding the height set in the
        // layout.
        rltHeaderRoot = rootView.findViewById(R.id.rltHeaderRoot);
        ViewGroup.LayoutParams layoutParams = rltHeaderRoot.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_90);
        rltHeaderRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void navigate(PageRequest page) {
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept root view so that the next onCreateView can return it without an
        // "already has a parent" error.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void onClick(View v) {

        // 清空全部导出记录
        if (v.getId() == R.id.txtv_clear) {

            // The clear button toggles one confirm window. A showing window is dismissed, the
            // first press creates it, and later presses show the existing one again.
            if (deleteWin != null && deleteWin.isShowing()) {
                deleteWin.dismiss();
            } else if (deleteWin == null) {
                deleteWin = new DeleteWin(getContext(), this, "您好，您确定要将所有记录及文件清空吗？");
                deleteWin.setOutsideTouchable(true);
                deleteWin.showAtLocation(rltHeaderRoot, Gravity.CENTER, 0, 0);
            } else {
                deleteWin.showAtLocation(rltHeaderRoot, Gravity.CENTER, 0, 0);
            }
        } else if (v.getId() == R.id.notify_sure_btn) {
            // Confirmation from the clear window: the Excel directory is deleted, the adapter is
            // rebuilt from a new listing, and the empty state is shown.
            if (deleteWin != null && deleteWin.isShowing()) {
                deleteWin.dismiss();
            }

            String excelDir = FileUtils2.getStorageRoot(getContext()) + AppConfig.appBrand + File.separator + "Excel" + File.separator + AppConfig.loginUserId;
            FileUtils2.deleteFile(excelDir);
            List<Map<String, List<String>>> recordS = AppUtils.listDirectoryEntries(this.excelDir);
            historyAdapter = new HistorylistRecycleAdapt(recordS, this,this,this);
            toexcel_lv.setAdapter(historyAdapter);

            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            toexcel_lv.setVisibility(View.GONE);
            txtv_clear.setVisibility(View.GONE);
        } else if (v.getId() == R.id.excel_delete_sure) {
            if (deleteExcelWin != null && deleteExcelWin.isShowing()) {
                deleteExcelWin.dismiss();
            }

            String filePath = (String) v.getTag(R.id.toexcel);

            FileUtils2.deleteFile(filePath);
            List<Map<String, List<String>>> recordS = AppUtils.listDirectoryEntries(excelDir);
            // Reassigning records keeps the decoration's labels in step with the new adapter.
            // invalidateItemDecorations then forces the headers to be recomputed.
            records = recordS;
            historyAdapter = new HistorylistRecycleAdapt(recordS, this,this,this);
            toexcel_lv.setAdapter(historyAdapter);
            toexcel_lv.invalidateItemDecorations();
        } else if (v.getId() == R.id.history_rl) {
            String filePath = excelDir + File.separator + v.getTag(R.id.toexcel);

            if (showExcelWin != null && showExcelWin.isShowing()) {
                showExcelWin.dismiss();
            }

            showExcelWin = new ShowExcelWin(getContext(), this, filePath);

            showExcelWin.showAsDropDown(rltHeaderRoot, 0, 300, Gravity.BOTTOM);
        }
        else if (v.getId() == R.id.excel_share_btn) {

            if (showExcelWin != null && showExcelWin.isShowing()) {
                showExcelWin.dismiss();
            }

            // Share button: the file path comes from the view's untagged default tag, not from
            // R.id.toexcel.
            String filePath = (String) v.getTag();

            shareExcelWin = new ShareExcelWin(getActivity(), null, filePath);
            shareExcelWin.showAtLocation(rltHeaderRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Handles an inner list with id history_excel_record. Its adapter is stored on the list as
        // the R.id.toexcel tag, and the item at the tapped position becomes the file name.
        if (parent.getId() == R.id.history_excel_record) {
            HistoryFileAdapter f = (HistoryFileAdapter) parent.getTag(R.id.toexcel);
            String fileName = "" + f.getItem(position);

            String filePath = excelDir + File.separator + fileName;

            if (showExcelWin != null && showExcelWin.isShowing()) {
                showExcelWin.dismiss();
            }

            showExcelWin = new ShowExcelWin(getContext(), this, filePath);

            showExcelWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returns true only for that inner list, which consumes the long press. Other lists get
        // false.
        if (parent.getId() == R.id.history_excel_record) {

            String filePath = excelDir + File.separator + view.getTag(R.id.toexcel);
            deleteExcelWin = new DeleteExcelWin(getActivity(), this, filePath);

            // 根据触摸位置计算弹窗偏移，下方放不下时向上移动
            String top = "" + touchY;
            // Takes the integer part of the last raw touch Y, since a float's string form has a
            // '.'; for example, 812.5 gives 812. The popup is placed DensityUtil.dp2px(80) above that point.
            // It moves up by a further DensityUtil.dp2px(50) when it would come within DensityUtil.dp2px(50) of the screen
            // bottom.
            int scrollY = Integer.parseInt(top.substring(0, top.indexOf(".")));
            int offsetY = scrollY - DensityUtil.dp2px(80);

            int width = DensityUtil.dp2px(50);
            int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;

            if (offsetY + width > displayHeight - DensityUtil.dp2px(50)) {
                offsetY -= width;
            }

            deleteExcelWin.setOutsideTouchable(true);
            deleteExcelWin.showAsDropDown(rltHeaderRoot, 0, offsetY);

            return true;
        }

        return false;
    }

    @Override
    public boolean onLongClick(View v) {

        if (v.getId() == R.id.history_rl) {

            // Uses the same offset rule as onItemLongClick. Example, supposing dp2px(80)=160 and
            // dp2px(50)=100: touchY 2000 on a 2000-pixel screen gives offsetY 1840. Then 1840+100
            // > 1900, so offsetY becomes 1740.
            String filePath = excelDir + File.separator + v.getTag(R.id.toexcel);
            deleteExcelWin = new DeleteExcelWin(getActivity(), this, filePath);

            // 根据触摸位置计算弹窗偏移，下方放不下时向上移动
            String top = "" + touchY;
            int scrollY = Integer.parseInt(top.substring(0, top.indexOf(".")));
            int offsetY = scrollY - DensityUtil.dp2px(80);

            int width = DensityUtil.dp2px(50);
            int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;

            if (offsetY + width > displayHeight - DensityUtil.dp2px(50)) {
                offsetY -= width;
            }

            deleteExcelWin.setOutsideTouchable(true);
            deleteExcelWin.showAsDropDown(rltHeaderRoot, 0, offsetY);
        }

        // Returns true for a history row, so the long press is consumed and no click follows.
        return v.getId() == R.id.history_rl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time for the dwell-time event sent from onPause.
        resumeTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {
        super.onPause();

        // The event is reported only when an app id is set. Clearing the app info afterwards means
        // the next pause reports nothing until an id is set again.
        if (AppSession.hasAppId()){
            LogUtils.log("应用退出："+AppSession.getAppName());

            pauseTime = System.currentTimeMillis();
            long time = pauseTime - resumeTime;


            Map<String,Object> map = new HashMap<>();

            map.put("ym_id",AppSession.getAppId());
            map.put("name",AppSession.getAppName());
            map.put("orgid",AppConfig.loginOrgId);
            // Converting to seconds truncates, so 65400 ms is reported as 65.
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(time));
            MobclickAgent.onEventObject(getActivity(),"apply_dwell_time",map);

            AppSession.clearAppInfo();

        }else {
            LogUtils.log("其他页面进入 不上报友盟");

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Records only the Y value and returns false, so the event still reaches the click and
        // long-click handlers.
        if (v.getId() == R.id.history_rl) {
            touchY = event.getRawY();
        }

        return false;
    }
}
