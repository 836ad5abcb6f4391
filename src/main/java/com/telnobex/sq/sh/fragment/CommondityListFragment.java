/*
 * The rows live in itemList, which the adapter shares, so the host fills them through setItemList
 * and sets the group id before taps happen. Back and row taps go to the host activity as
 * PageRequest objects through ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CommodityAdapter2;
import com.telnobex.sq.shop.logic.GoodsParams;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

/**
 * The full hot goods list that the goods search opens from its "more" entry (page 109). A tap on a
 * row opens the goods detail (108) with the goods id and name; back goes to the host as 101.
 */
public class CommondityListFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = "CommondityListFragment";
    @BindView(R.id.lstvCommondityInfo)
    ListView lstvCommondityInfo;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    CommodityAdapter2 adapter;
    /**
     * The adapter is given this very list, so it is changed in place and never reassigned. A new
     * list would leave the adapter showing the old rows.
     */
    List<Data> itemList = new LinkedList<>();
    /**
     * Sent as param1 of the detail request; stays null until setGroupId is called.
     */
    String groupId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonditylist, container, false);
        // Binding must come before rltBackRoot and lstvCommondityInfo are used, as they are null
        // until then.
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.txtvTitle)).setText("热销商品");
        rltBackRoot.setOnClickListener(this);
        adapter = new CommodityAdapter2(getActivity(), itemList);
        lstvCommondityInfo.setAdapter(adapter);
        lstvCommondityInfo.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            // If the host does not implement ActivityCallback, back does nothing.
            if (activity instanceof ActivityCallback) {
                ((ActivityCallback) activity).navigate(new PageRequest(101));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        // Positions outside itemList are ignored, so a stale tap after the rows shrink does not
        // throw.
        if (activity instanceof ActivityCallback && position >= 0 && position < itemList.size()) {
            Data data = itemList.get(position);
            GoodsParams params = new GoodsParams();
            // The goods id travels in filter and the goods name in startDate of GoodsParams.
            params.setFilter(data.getGoodsID());
            params.setStartDate(data.getGoodsName());
            PageRequest request = new PageRequest(108);
            request.payload = params;
            request.param1 = groupId;
            ((ActivityCallback) activity).navigate(request);
        }
    }

    /** Replaces the rows shown; a null list shows none. */
    public void setItemList(List<Data> items) {
        itemList.clear();
        if (items != null) {
            itemList.addAll(items);
        }
        // Before onCreateView the adapter is null. The rows still land in itemList and show once
        // the adapter is built on it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest request) {

    }
}
