/*
 * Shows a list of per-category goods summaries and lets the user open a goods detail page or go
 * back. initView binds the views, creates the presenter, fills the header and registers a one-time
 * layout listener; on the first layout pass onGlobalLayout opens a waiting dialog and asks the
 * presenter for data built from navInfo and queryInfo. The presenter answers through the
 * CategorySummaryView callbacks, where showCategoryList fills dataList and the list adapter and
 * closes the dialog. Clicks reach the host activity as PageRequest objects, and only when that
 * activity implements ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CategoryDetailAdapter;
import com.telnobex.sq.shop.logic.DateRange;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.CategorySummaryPresenter;
import com.telnobex.sq.sh.presenter.CategorySummaryPresenterImpl;
import com.telnobex.sq.sh.view.CategorySummaryView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

public class CategoryDetailFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, View.OnClickListener, CategorySummaryView, ViewTreeObserver.OnGlobalLayoutListener, WaitingDialog.BackPressCallback {

    public static final String TAG = "CategoryDetailFragment";
    @BindView(R.id.lstvCommondityInfo)
    ListView lstvCommondityInfo;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltCommondityHeadRoot)
    RelativeLayout rltCommondityHeadRoot;
    /**
     * Created in initView, so it is null until onCreateView has run; onGlobalLayout and
     * onBackPressRequested use it without a null check.
     */
    CategorySummaryPresenter presenter;
    /**
     * Stays null until the first showCategoryList call, which creates it and sets it on the list.
     */
    CategoryDetailAdapter adapter;
    /**
     * Its start date becomes the title text and its end date is the first argument to
     * loadCategorySummary.
     */
    DateRange navInfo = new DateRange();
    /**
     * Supplies the store and date for the load request, and the store and date copied into each
     * detail request.
     */
    GoodsParams queryInfo = new GoodsParams();
    /**
     * Backs the list; it is refilled in place so the same object stays with the adapter.
     */
    List<Data> dataList = new LinkedList<>();

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        // The presenter gets this fragment as its view, which is how results reach
        // showCategoryList and the other callbacks.
        presenter = new CategorySummaryPresenterImpl(this);

        // 初始化标题
        ((TextView)rltBackRoot.findViewById(R.id.txtvTitle)).setText(navInfo.getStartDate());
        rltBackRoot.setOnClickListener(this);

        ((TextView) rltCommondityHeadRoot.findViewById(R.id.txtvIncDecRate)).setText("增幅");
        lstvCommondityInfo.setOnItemClickListener(this);

        // Loading waits for the first layout pass, so the waiting dialog opens only once the view
        // is attached.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categorydetail, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once; otherwise every later layout pass would reopen the
        // dialog and send the request again.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        // queryInfo must hold a store by now, since its store id is read without a null check.
        presenter.loadCategorySummary(navInfo.getEndDate(), queryInfo.getStore().getStoreId(), queryInfo.getDate());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity ctx = getActivity();
        if (ctx != null) {
            if (ctx instanceof ActivityCallback) {
                // position indexes dataList, the list the adapter was built on, so the tapped row
                // and its data match.
                Data data = dataList.get(position);
                // Page 108 gets a fresh GoodsParams: the item's goods id as filter, its goods name
                // in the start date, and the store and date from queryInfo.
                PageRequest request = new PageRequest(108);
                GoodsParams detailQuery = new GoodsParams();
                detailQuery.setFilter(data.getGoodsID());
                detailQuery.setStore(queryInfo.getStore());
                detailQuery.setStartDate(data.getGoodsName());
                detailQuery.setDate(queryInfo.getDate());
                request.data = detailQuery;
                ((ActivityCallback) ctx).navigate(request);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity ctx = getActivity();
            if (ctx != null) {
                if (ctx instanceof ActivityCallback) {
                    // The header click sends page 101 with no data.
                    PageRequest request = new PageRequest(101);
                    ((ActivityCallback) ctx).navigate(request);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(ErrorInfo error) {
        Logs.error(error.getErrorMessage());
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCategoryList(List<Data> data) {
        // Cleared and refilled rather than reassigned, so the list given to the adapter on the
        // first call is the same one notified on later calls.
        dataList.clear();
        for (int i = 0; i < data.size(); i++) {
            dataList.add(data.get(i));
        }
        if (adapter == null) {
            adapter = new CategoryDetailAdapter(getActivity(), dataList);
            lstvCommondityInfo.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        // Called on a back press in the waiting dialog; the presenter is detached before the
        // dialogs are closed.
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCategorySummary(CategoryCommonditySummaryResponeBean response) {
        // Shows the info text from the response body as a long toast, then closes the dialog.
        Toast.makeText(getContext(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
        DialogHelper.getInstance().dismissAll();
    }

    public GoodsParams getQueryInfo() {
        return queryInfo;
    }

    /**
     * Must be set before the view's first layout pass, since onGlobalLayout reads its store and
     * date then.
     */
    public void setQueryInfo(GoodsParams queryInfo) {
        this.queryInfo = queryInfo;
    }

    public DateRange getNavInfo() {
        return navInfo;
    }

    /**
     * Must be set before onCreateView to change the title, since initView reads the start date
     * only once.
     */
    public void setNavInfo(DateRange navInfo) {
        this.navInfo = navInfo;
    }
}
