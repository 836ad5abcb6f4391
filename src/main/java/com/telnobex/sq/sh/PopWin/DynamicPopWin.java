/*
 * Shows a full-screen popup listing dynamic-info records under a fixed title. The constructor
 * stores the records, sizes the window to match its parent, then binds the list and header from
 * the content view. A tap on the header dismisses the window, and item taps are accepted but do
 * nothing.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.dynamiclistinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ShopDynamicAdapter;

import java.util.List;

public class DynamicPopWin extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private RelativeLayout headerRoot;
    /**
     * Read only once, by bindViews; assigning a new list here later does not change what the
     * adapter shows.
     */
    public List<Data> items;
    private TextView titleText;

    public DynamicPopWin(Context context, List<Data> items) {
        super(context);
        this.items = items;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Needs getContentView() to already return the inflated layout, and items must be set
        // first because bindViews hands them to the adapter.
        initViews(getContentView());
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.dynamicwinlayout);
    }

    private void initViews(View contentView) {
        bindViews(contentView);
        setTitle();
    }

    ShopDynamicAdapter adapter;

    private void bindViews(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.lstv1);
        adapter = new ShopDynamicAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        headerRoot = (RelativeLayout) contentView.findViewById(R.id.rltHeaderRoot);
        headerRoot.setOnClickListener(this);
        // Looked up inside the header so setTitle can fill it; setTitle must run after this
        // binding.
        titleText = headerRoot.findViewById(R.id.txtvTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltHeaderRoot:
                dismiss();
                break;
        }
    }

    private void setTitle() {
        titleText.setText("动态");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
