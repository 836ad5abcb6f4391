/*
 * Lets the user pick a file from a per-user Excel directory and returns its full path to the
 * caller. The constructor fixes the directory path. onCreate sets a portrait layout and runs init,
 * which lists the directory, switches between the empty prompt and the list, and adds section
 * headers whose titles come from each record's first map key. Choosing an entry in an inner list
 * with id history_excel_record ends the activity with result code 1000 and the path under the
 * extra "path". The other listener callbacks do nothing or return false.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.HistorylistRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.HistoryFileAdapter;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig;
import failure.PageRequest;

public class SelectExcelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemLongClickListener {
    @BindView(R.id.toexcel_history)
    RecyclerView toexcel_lv;

    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;
    public static final String TAG = "SelectExcelFragment";



    HistorylistRecycleAdapt adapter;


    @BindView(R.id.rltBack_history)
    RelativeLayout rltBack_history;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Built once: storage root + appBrand + "Excel" + loginUserId, joined with separators as
     * written. Values of AppConfig that change later are not picked up.
     */
    private String storagePath;

   /**
    * Runs before onCreate, when the activity has no context yet, which is why the application
    * context is used for the storage root.
    */
   public SelectExcelActivity() {
        super();
        // Excel 文件所在目录
        this.storagePath = FileUtils2.getStorageRoot(SQApplication.getAppContext()) + AppConfig.appBrand + File.separator + "Excel" + File.separator + AppConfig.loginUserId;

    }

    private void init() {
        ButterKnife.bind(this);

        //配置Recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        toexcel_lv.setLayoutManager(layoutManager);
        // Each record is read below as a Map whose first key is a group title. The same list is
        // shared by the adapter and the header callbacks.
        final List records=  AppUtils.listDirectoryEntries(this.storagePath);

        // A null or empty listing shows the prompt and hides the list. The adapter is still
        // attached either way.
        if ((records == null || records.size() < 1)) {
            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            toexcel_lv.setVisibility(View.GONE);
        } else {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            toexcel_lv.setVisibility(View.VISIBLE);
        }

        adapter=new HistorylistRecycleAdapt(records,this,this,this);
        toexcel_lv.setAdapter(adapter);

        //添加分组标题
        SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {
            @Override
            public View getPageView(int position) {

                // Positions past the end of records get no header view.
                if (records.size() > position) {
                    View view = getLayoutInflater().inflate(R.layout.history_itemhead, null, false);
                    String titleTxt = "";
                    try {
                        // The title is the first key in the map's iteration order. A non-Map
                        // record, an empty map or a non-String key throws, and the catch leaves
                        // the title empty.
                        Map mapData = (Map) records.get(position);
                        titleTxt = (String) mapData.keySet().iterator().next();

                    } catch (Exception e) {
                        // 取不到分组名时标题留空
                    }

                    TextView titleView = view.findViewById(R.id.history_item_txtv);

                    titleView.setText(titleTxt);
                    return view;
                }
                return null;
            }

            @Override
            public String getLabel(int position) {
                String titleTxt = "";
                try {
                    Map mapData = (Map) records.get(position);
                    titleTxt = (String) mapData.keySet().iterator().next();

                } catch (Exception e) {
                    // 取不到分组名时标签留空
                }
                return titleTxt;
            }
        }, true)
                .setHeaderHeight((int) getResources().getDimension(R.dimen.dp_40))
                .build();

        toexcel_lv.addItemDecoration(decoration);

        rltBack_history.setOnClickListener(v -> onBackClicked(v));

        txtvTitle.setText("文件选择");
    }

    // 头部返回键监听

    private void onBackClicked(View v) {
        onBackPressed();
    }

// 文件列表监听

    @Override
    public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the inner list with id history_excel_record are handled. Its
        // HistoryFileAdapter must be stored as that list's tag under R.id.toexcel.
        switch (parent.getId()) {
            case R.id.history_excel_record:

                HistoryFileAdapter adapter = (HistoryFileAdapter) parent.getTag(R.id.toexcel);
                // Concatenating with "" turns the item into a String; a null item would become
                // "null".
                String filename = "" + adapter.getItem(position);
                String entryName = this.storagePath + File.separator + filename;
                Intent intnt = new Intent();
                intnt.putExtra("path",entryName);
                // The caller must check for result code 1000, not RESULT_OK, and read the "path"
                // extra.
                this.setResult(1000,intnt);
                finish();
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Returning false here and in the touch and item long-click handlers leaves these events
     * unconsumed, so default handling continues.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.fragment_historyexcel);

        // init binds views, so it must run after setContentView has inflated the layout.
        init();
    }
}
