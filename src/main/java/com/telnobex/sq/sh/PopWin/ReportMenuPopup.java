/*
 * Shows a list popup sized to its entries. The first row always carries a fixed home label, and
 * each later row shows its entry's name. The constructor stores the listener and data and computes
 * the window size, then initLayout attaches the click listener and builds a SimpleAdapter that
 * maps the "txtvName" key to the txtvSelectName text view. dismiss also restores the host Activity
 * window's alpha to fully opaque.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.GoodsParams;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportMenuPopup extends BasePopupWindow {

    private ListView listView;

    private SimpleAdapter adapter;

    List<Map<String,String>> items = new LinkedList<>();


    private String[] fromKeys = { "txtvName"};

    private int[] toIds = {R.id.txtvSelectName};
    AdapterView.OnItemClickListener itemClickListener ;

    List<BaseParam2> entries;
    GoodsParams item = new GoodsParams();

    public ReportMenuPopup(Context context, AdapterView.OnItemClickListener itemClickListener, int avgItemWidth, int avgItemHeight, List<BaseParam2> data) {
        super(context);
        this.context = context;
        this.itemClickListener=itemClickListener;
        // This relies on the landwinlayout root being a ListView; any other root makes the cast
        // throw.
        listView = (ListView) getContentView();
        listView.setBackground(null);
        this.entries = data;
        this.itemWidth=avgItemWidth;
        // The height grows with the entry count, for example 5 entries at 80 px each give 400 px.
        // An empty list yields a height of 0.
        itemHeight = entries.size()*avgItemHeight ;
        setWidth(itemWidth);
        setHeight(itemHeight) ;
        initLayout() ;
    }

    private void initLayout() {
        bindClickListener();
        fillAdapter(entries) ;
    }



    private void fillAdapter(List<BaseParam2> b) {

        Map<String,String> data= new HashMap<>();
        for (int i=0;i<b.size();i++){

            // The first entry's own name is never shown. For example, 3 entries give the home row
            // followed by the names of entries 1 and 2.
            if(i==0){
                data.put("txtvName","回到首页");
                items.add(data);
                continue;
            }

            // A fresh map for each row keeps rows from sharing and overwriting one map.
            data= new HashMap<>();
            data.put("txtvName",b.get(i).name);

            items.add(data);

        }

        adapter = new SimpleAdapter(context, items,
                R.layout.reportshowitem, fromKeys, toIds);
        listView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This casts context to Activity, so the popup must be built with an Activity context or
        // dismiss throws.
        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();
        params.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    private Context context;
    private int itemWidth;
    private int itemHeight;



    private void bindClickListener() {
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * A GoodsParams value held for callers; the popup's own list does not read it.
     */
    public void setItem(GoodsParams item) {
        this.item = item;
    }

    public GoodsParams getItem() {
        return item;
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.landwinlayout);
    }

}
