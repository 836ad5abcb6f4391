/*
 * Builds a full-height popup menu whose rows are actions switched on by integer flags in the
 * "SQ_ASK" shared preferences, each row showing a label with an icon. The constructor stores the
 * collect key and state, fills the label and icon lists in loadMenuItems, sizes the window, and
 * then setupViews binds the list and builds the adapter from those lists. Row clicks go to the
 * caller's listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.SelectListAdapter;

import java.util.LinkedList;
import java.util.List;

public class LandMorePopup extends BasePopupWindow {

    private Context context;

    AdapterView.OnItemClickListener itemClickListener;

    private ListView moreListView;

    private SelectListAdapter adapter;

    private LayoutInflater inflater;

    List<Integer> icons = new LinkedList<>();

    private int width;

    private int unusedCount;

    private String collectKey = "";
    int collectState;

    public LandMorePopup(Context context,AdapterView.OnItemClickListener itemClickListener, int width, int itemLenght, int collectState, String collectKey) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        // A fully transparent background, so only the list rows draw over what lies beneath the
        // popup.
        getContentView().setBackgroundColor(Color.parseColor("#00000000"));
        this.collectState=collectState;
        this.collectKey = collectKey;
        // This must run after collectKey and collectState are set and before setupViews, because
        // createAdapter hands the filled labels and icons lists to the adapter.
        loadMenuItems();
        this.width = width;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setupViews();
    }

    private void setupViews() {
        bindList();
        createAdapter();
    }

    private void bindList() {
        moreListView = (ListView) findView(R.id.more_land_lv);

        moreListView.setOnItemClickListener(itemClickListener);
        // A tap on the content view itself, outside the list rows, dismisses the popup.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void createAdapter() {
        adapter = new SelectListAdapter(labels, context, icons);
        moreListView.setAdapter(adapter);
    }

    /**
     * Kept parallel to icons: each branch in loadMenuItems adds exactly one label and one icon, so
     * index i of both lists describes the same row.
     */
    List<String> labels = new LinkedList<>();

    private void loadMenuItems() {
        SharedPreferences preferences = context.getSharedPreferences("SQ_ASK",
                Context.MODE_PRIVATE);
        // Each flag defaults to 1 when its key is missing, so an absent key shows the item and any
        // stored value other than 1 hides it.
        int startMission = preferences.getInt("START_MISSION", 1);
        int discuss = preferences.getInt("DISCUSS", 1);
        int share = preferences.getInt("SHARE", 1);
        int toExcel = preferences.getInt("RPT_EXPORT", 1);
        int zoom = preferences.getInt("NARROW_BROWSE", 1);
        int collection = preferences.getInt("RPT_COLLECT", 1);

        if (startMission == 1) {
            labels.add("发起任务");
            icons.add(R.drawable.white_release_task_land);
        }
        if (discuss == 1) {
            labels.add("讨论");
            icons.add(R.drawable.white_discuss);
        }
        if (share == 1) {
            labels.add("分享");
            icons.add(R.drawable.white_share_land);
        }
        if (toExcel == 1) {
            labels.add("导出Excel");
            icons.add(R.drawable.white_toexcel_land);
        }
        if (zoom == 1) {
            labels.add("缩放浏览");
            icons.add(R.drawable.white_zoom_in_land);
        }
        // The collect row appears only with a non-empty collectKey. A collectState of 1 selects
        // the cancel label, and both labels share one icon.
        if (collection == 1 && !TextUtils.isEmpty(collectKey)) {
            if (collectState==1) {
                labels.add("取消收藏");
            }else {
                labels.add("收藏");
            }
            icons.add(R.drawable.white_collection);
        }

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.landmorewinlayout);
    }

}
