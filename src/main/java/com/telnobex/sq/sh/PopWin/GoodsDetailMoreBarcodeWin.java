/*
 * Shows a full-screen popup listing one row per barcode. The constructor turns each Data entry
 * into a row map holding its barcode and a fixed button label. It then sizes the window, sets the
 * animation and calls initView. initView rounds the card background, hands the rows to
 * BarcodeCopyAdapter and closes the popup when the background view is clicked.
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
import com.telnobex.sq.sh.adapter.find.BarcodeCopyAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoodsDetailMoreBarcodeWin extends BasePopupWindow {

    @BindView(R.id.more_barcode_bg)
    RelativeLayout more_barcode_bg;
    @BindView(R.id.barcode_listview)
    ListView barcode_listview;
    @BindView(R.id.more_barcode_win)
    RelativeLayout more_barcode_win;

    private Context context;
    private List<Map<String, String>> dataList = new LinkedList<>();
    private SimpleAdapter adapter;
    private String[] keys = {
            "text_item_barcode",
            "btn_copy_barcode"
    };
    private int[] viewIds = {
            R.id.text_item_barcode,
            R.id.btn_copy_barcode
    };

    public GoodsDetailMoreBarcodeWin(Context context, List<Data> data) {

        super(context);
        // initData needs only keys and dataList, both set by field initializers, so it can run
        // before context is stored. initView reads context and must stay after the assignment.
        initData(data);
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.mypopwindow_center_scale);

        initView();

    }

    private void initView() {
        more_barcode_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_8), Color.parseColor("#ffffffff")));
        adapter = new BarcodeCopyAdapter(context, dataList, R.layout.item_goods_detail_more_barcode, keys, viewIds);
        barcode_listview.setAdapter(adapter);
        // Here the close action is attached to more_barcode_bg rather than to a separate close
        // button.
        more_barcode_bg.setOnClickListener(view -> onCloseClick(view));

    }

    /**
     * Rows follow the order of data, so an empty list gives an empty list view and a null list
     * throws NullPointerException.
     */
    private void initData(List<Data> data) {
        for (Data data1 : data) {
            Map<String, String> map = new HashMap<>();
            map.put(keys[0], data1.getBarCode());
            map.put(keys[1], "复制");
            dataList.add(map);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    View createContentView() {
        View mView = inflateView(R.layout.goods_detail_more_barcode);

        return mView;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
