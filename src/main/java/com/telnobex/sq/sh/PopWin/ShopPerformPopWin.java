/*
 * Shows a full-screen list of performance cards and turns a tapped card into a query for its
 * listener. The constructor stores the cards, listener, type and source Data, then binds the list
 * and a covering root view whose tap dismisses the window. On an item tap with a listener present,
 * onItemClick builds a CatesDateParam from the card and from the dates packed into data's
 * paramChar, passes it on, and dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ShopPerformAdapter;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CatesDateParam;

import app.config2.AppConfig;

import java.util.List;

public class ShopPerformPopWin extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private RelativeLayout coverRoot;
    public List<CardItemDataBean> items;
    public ShopPerformAdapter adapter;

    private OnQuerySelectedListener listener;
    private int type;
    /**
     * Must be non-null, with a non-null paramChar, whenever a card is tapped and listener is set.
     */
    private Data data;

    public ShopPerformPopWin(Context context, List<CardItemDataBean> items, OnQuerySelectedListener listener, int type, Data data) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.type = type;
        this.data = data;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(getContentView());
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.seemore_shopperform);
    }

    private void initViews(View contentView) {
        bindViews(contentView);
        afterInit();

    }

    private void afterInit() {

    }

    private void bindViews(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.lstvShopPerform);
        // Built from the same items list that onItemClick indexes by position, so the two must
        // stay in step.
        adapter = new ShopPerformAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        coverRoot = (RelativeLayout) contentView.findViewById(R.id.rltCoverRoot);
        // Tapping the covering root closes the window without reporting any choice.
        coverRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltCoverRoot:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener, a tap does nothing and the window stays open.
        if (listener != null) {

            // Type 1 and any other type take the same steps and build the same parameter.
            if (type == 1) {
                CardItemDataBean cardItemDataBean = items.get(position);

                CatesDateParam param = new CatesDateParam();
                param.MainName = "业绩指标分析";
                param.name = cardItemDataBean.getD_4();
                param.askKey = AppConfig.apiKeyH;
                // The card's getD_4() value becomes the name and getD_2() the shop id.
                param.ShopID = cardItemDataBean.getD_2();

                String paramChar = data.getParamChar();
                // paramChar is comma-separated; with "a,b,c" fromDate becomes "b" and toDate
                // becomes "c". With fewer than three parts, both dates keep the values
                // CatesDateParam gives them.
                String[] split = paramChar.split(",");
                if (split != null && split.length > 2) {
                    param.fromDate = split[1];
                    param.toDate = split[2];
                }
                param.vtype = "1";

                listener.onQuerySelected(param);

                // Runs only after the listener has returned.
                dismiss();
            } else {

                CardItemDataBean cardItemDataBean = items.get(position);

                CatesDateParam param = new CatesDateParam();
                param.MainName = "业绩指标分析";
                param.name = cardItemDataBean.getD_4();
                param.askKey = AppConfig.apiKeyH;
                param.ShopID = cardItemDataBean.getD_2();

                String paramChar = data.getParamChar();
                String[] split = paramChar.split(",");
                if (split != null && split.length > 2) {
                    param.fromDate = split[1];
                    param.toDate = split[2];
                }
                param.vtype = "1";

                // The same parameter as the type-1 branch: fields taken from the card, plus dates
                // from split[1] and split[2] when present.
                listener.onQuerySelected(param);

                dismiss();
            }
        }
    }

    public interface OnQuerySelectedListener {
        /**
         * Takes the BaseParam2 type, so a CatesDateParam built in onItemClick can be passed here.
         */
        void onQuerySelected(BaseParam2 catesDateParam);
    }
}
