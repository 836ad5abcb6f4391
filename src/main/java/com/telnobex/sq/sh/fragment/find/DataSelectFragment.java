/*
 * Shows stores or categories in one ListView through StoreCategoryAdapter, using storeList and
 * cateList as the caller set them or as restored from the saved Bundle. The view is inflated and
 * bound once, then kept in rootView for later onCreateView calls. Refresh is turned off. Load more
 * stays on when cateList is used, and each load-more raises adapter.defaultCount so more category
 * rows show. onSaveInstanceState writes the title and both lists into the Bundle, and onCreateView
 * reads them back before initView builds the adapter.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.datamanage.StoreList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.adapter.find.StoreCategoryAdapter;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.PageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the waiting-dialog back-press callback and the click listener for the header's back
 * area.
 */
public class DataSelectFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener {
    public static final String FULL_NAME = DataSelectFragment.class.getName();
    public static final String TAG = "DataSelectFragment";
    @BindView(R.id.explosive_list)
    ListView explosive_list;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Header text, set by the caller before the view is built. After a restore it comes from the
     * "nameTitle" key and may be null if that key was never written.
     */
    public String title = "";
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;

    /*门店集合*/
    public List<StoreList> storeList;
    /*品类集合*/
    public List<CategoryList> cateList;

    /*刷新*/
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;

    /**
     * Cached root view. onCreateView returns it again instead of inflating, so the list, adapter
     * and footer survive the view being recreated.
     */
    private View rootView;
    private Context context;

    /**
     * Built in initView from whichever lists are non-null. loadMore reads and raises its
     * defaultCount field.
     */
    StoreCategoryAdapter adapter;

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        rltShopPerformHeadRoot.setVisibility(View.GONE);
        txtvTitle.setText(title);
        rltBackRoot.setOnClickListener(this);

        // A store list turns load-more off. Otherwise load-more may fire even when the rows do not
        // fill the screen, so a short category list can still be expanded.
        if (storeList != null) {
            refresh_explosive.setEnableLoadMore(false);
        } else {
            refresh_explosive.setEnableLoadMoreWhenContentNotFull(true);
        }

        // Either list may be null here. The adapter gets both and must handle the null one.
        adapter = new StoreCategoryAdapter(context, storeList, cateList);
        explosive_list.setAdapter(adapter);

        refresh_explosive.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));// 加载更多

    }

    // 加载更多
    private void loadMore(RefreshLayout refreshLayout) {
        // With no cateList nothing changes, and the code falls through to notify and finish.
        // Example with 40 categories and defaultCount 10: 30 are left, which is more than 14, so
        // it becomes 25. Next, 15 are left, so it becomes 40. Next, none are left, so the
        // no-more-data branch runs. With 20 categories and defaultCount 10, only 10 are left, so
        // the middle branch jumps straight to 20.
        if (cateList != null)
            if (adapter.defaultCount < cateList.size() && (cateList.size() - adapter.defaultCount) > 14) {
                // This branch returns early so the notify and finishLoadMore(500) after the if chain do not run
                // twice.
                adapter.defaultCount += 15;
                adapter.notifyDataSetChanged();
                refresh_explosive.finishLoadMore(500);
                return;
            } else if (adapter.defaultCount < cateList.size()) {
                adapter.defaultCount = cateList.size();
            } else {
                // The footer is marked as having no more data, yet the notify and finishLoadMore
                // below still run.
                refresh_explosive.finishLoadMoreWithNoMoreData();
            }
        adapter.notifyDataSetChanged();
        refresh_explosive.finishLoadMore(500);

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to fragmentStack on whichever of the two activities hosts it, if it
        // is not there yet. Any other host is skipped.
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflation, restore and setup happen only the first time. A retained rootView skips all
        // of them, including reading savedInstanceState.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataexplosive, container, false);
            // The lists were saved as Object[] via toArray, so each element is checked with
            // instanceof before it is added. Restored items are appended to any list the caller
            // already set, not put in its place.
            if (savedInstanceState != null) {
                title = savedInstanceState.getString("nameTitle");
                if (savedInstanceState.getSerializable("storeList") != null) {
                    Object[] f1 = (Object[]) savedInstanceState.getSerializable("storeList");
                    if (storeList == null)
                        storeList = new ArrayList<>();
                    for (int i = 0; i < f1.length; i++) {
                        if (f1[i] instanceof StoreList)
                            storeList.add((StoreList) f1[i]);
                    }
                }
                if (savedInstanceState.getSerializable("cateList") != null) {
                    Object[] f2 = (Object[]) savedInstanceState.getSerializable("cateList");
                    if (cateList == null)
                        cateList = new ArrayList<>();
                    for (int i = 0; i < f2.length; i++) {
                        if (f2[i] instanceof CategoryList)
                            cateList.add((CategoryList) f2[i]);
                    }
                }
            }
            initView(rootView);
            // Runs after initView because refresh_explosive is only bound inside it.
            refresh_explosive.setEnableRefresh(false);

            BallPulseFooter footer = new BallPulseFooter(context);
            // Alpha 153 of 255 gives the idle balls about 60% opacity.
            footer.setNormalColor(Color.argb(153, 30, 144, 255));
            footer.setAnimatingColor(Color.rgb(33, 129, 210));
            footer.setBackgroundColor(Color.alpha(0));//透明的背景
            refresh_explosive.setRefreshFooter(footer);

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root view from its old container so a later onCreateView can return
        // it and attach it again.
        if (rootView.getParent() != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            vp.removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onBackPressRequested() {
        // Closes every dialog managed by DialogHelper, not only this fragment's.
        DialogHelper.getInstance().dismissAll();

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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null lists are written, so a missing key on restore means that list was null.
        super.onSaveInstanceState(outState);
        /*保存数据*/
        if (storeList != null)
            outState.putSerializable("storeList", storeList.toArray());// 以数组对象存储
        if (cateList != null)
            outState.putSerializable("cateList", cateList.toArray());// 以数组对象存储
        outState.putString("nameTitle", title);
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            // The back area hands off to the activity's own back handling.
            getActivity().onBackPressed();
        }
    }


}
