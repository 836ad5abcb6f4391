/*
 * Shows a full-screen popup that lists goods details as label/value rows. The constructor first
 * builds ten rows with fixed labels and empty values. It then copies the trimmed value of each
 * group-1 KPI into the row that the KPI's id selects. Only after that does it size the window, set
 * the animation and call init. init gives the card a rounded white background, attaches a
 * SimpleAdapter over the same row list and makes the close view dismiss the popup.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoodsDetailInfoWin extends BasePopupWindow {

    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.more_lv)
    ListView more_lv;
    @BindView(R.id.more_win)
    RelativeLayout more_win;

    private Context context;
    /**
     * Row model, with one map per row keyed by keys. Its order is both the display order and the
     * index that the KPI switch in initData writes to.
     */
    private List<Map<String, String>> dataList = new LinkedList<>();
    private SimpleAdapter adapter;
    /**
     * Each row shows keys[i] in viewIds[i] of the item layout, so the two arrays must stay the
     * same length and in step. keys[0] holds the label and keys[1] the value.
     */
    private String[] keys = {
            "more_tx",
            "more_tx1"
    };
    private int[] viewIds = {
            R.id.more_tx,
            R.id.more_tx1
    };

    public GoodsDetailInfoWin(Context context, List<Data> data) {

        super(context);
        // initData uses only keys and dataList, which field initializers set before the
        // constructor body runs, so it can run before context is assigned. init must come after
        // that assignment because initView reads context.
        initData(data);
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.mypopwindow_center_scale);

        init();
    }

    /**
     * A null data list throws NullPointerException in the loop. An empty list leaves every value
     * as an empty string.
     */
    private void initData(List<Data> data){
        Map<String, String> map1 = new HashMap<>();
        map1.put(keys[0], "编号");
        map1.put(keys[1], "");
        dataList.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put(keys[0], "条码");
        map2.put(keys[1], "");
        dataList.add(map2);

        Map<String, String> map3 = new HashMap<>();
        map3.put(keys[0], "品类");
        map3.put(keys[1], "");
        dataList.add(map3);

        Map<String, String> map4 = new HashMap<>();
        map4.put(keys[0], "规格");
        map4.put(keys[1], "");
        dataList.add(map4);

        Map<String, String> map5 = new HashMap<>();
        map5.put(keys[0], "单位");
        map5.put(keys[1], "");
        dataList.add(map5);

        Map<String, String> map6 = new HashMap<>();
        map6.put(keys[0], "品牌");
        map6.put(keys[1], "");
        dataList.add(map6);

        Map<String, String> map7 = new HashMap<>();
        map7.put(keys[0], "供应商");
        map7.put(keys[1], "");
        dataList.add(map7);

        Map<String, String> map8 = new HashMap<>();
        map8.put(keys[0], "零售价（元）");
        map8.put(keys[1], "");
        dataList.add(map8);

        Map<String, String> map9 = new HashMap<>();
        map9.put(keys[0], "会员价（元）");
        map9.put(keys[1], "");
        dataList.add(map9);

        Map<String, String> map10 = new HashMap<>();
        map10.put(keys[0], "修改日期");
        map10.put(keys[1], "");
        dataList.add(map10);


        // Group 1 KPIs fill the value column of the row matching their KPI id
        for (Data data1 : data){
            if (data1.getGroupId() == 1){
                // Each id writes to a fixed row index. For example, a group-1 entry with id 30 and
                // value " 12 " sets row 3's value to "12". Unlisted ids are skipped, a repeated id
                // keeps the last value, and a matched entry with a null value throws when trimmed.
                switch (data1.getKPIID()){
                    case 29:
                        dataList.get(0).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 28:
                        dataList.get(1).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 48:
                        dataList.get(2).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 30:
                        dataList.get(3).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 47:
                        dataList.get(4).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 46:
                        dataList.get(5).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 26:
                        dataList.get(6).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 31:
                        dataList.get(7).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 41:
                        dataList.get(8).put(keys[1], data1.getKPIValue().trim());
                        break;
                    case 42:
                        dataList.get(9).put(keys[1], data1.getKPIValue().trim());
                        break;
                }
            }
        }

    }

    private void initView() {
        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_8), Color.parseColor("#ffffffff")));

        // The adapter reads dataList itself, so the values filled in by initData are what the rows
        // display.
        adapter = new SimpleAdapter(context, dataList, R.layout.item_goods_detail_info, keys, viewIds);
        more_lv.setAdapter(adapter);

        close_more.setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void init() {
        initView();
    }

    @Override
    View createContentView() {
        View mView = inflateView(R.layout.goods_detail_infol);

        return mView;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
