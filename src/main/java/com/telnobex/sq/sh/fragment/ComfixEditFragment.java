/*
 * Edits the list of goods for one group, whose id must be set through setComfixId before the first
 * layout pass. After that pass it asks ComfixPresenter to load the goods, and
 * showComfixCommondities wraps each result in a SelectableData kept in items. CommodityAdapter
 * shares both items and selectedItems, so each change to either list is followed by
 * notifyDataSetChanged. Dragging reorders items through onItemMoved, confirm sends the focus ids
 * in list order, and delete sends the selected goods ids. Move navigates to another page and
 * finishes when an OptionItem of type 2 or 5 arrives over EventBus.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.ComfixChangedEvent;
import app.event.CountHolder;
import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.bean.respone.querycommonditybyid.Data;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CommodityAdapter;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.SelectableData;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenter;
import com.telnobex.sq.sh.view.ComfixCommondityView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.draglistview.DragSortListView;
import com.telnobex.sq.view.draglistview.FloatViewManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComfixEditFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener, ComfixCommondityView, ViewTreeObserver.OnGlobalLayoutListener, WaitingDialog.BackPressCallback, CommodityAdapter.CommodityActionListener, DragSortListView.DropListener {
    public static final String TAG = "ComfixEditFragment";
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.btnComfirm)
    Button btnComfirm;
    @BindView(R.id.dslvCommondity)
    DragSortListView dslvCommondity;
    @BindView(R.id.btnAllSel)
    Button btnAllSel;
    @BindView(R.id.btnAllCancelSel)
    Button btnAllCancelSel;
    @BindView(R.id.btnMove)
    Button btnMove;
    @BindView(R.id.btnDelete)
    Button btnDelete;


    ComfixPresenter presenter;
    /**
     * Rows in display order. onItemMoved reorders this list and the confirm branch of onClick
     * reads it to build the sort request, so its order is what gets saved.
     */
    List<SelectableData> items = new LinkedList<>();
    /**
     * Holds the same instances as items, so the contains and remove calls in onItemClick match
     * rows through SelectableData equality. Its size drives the 移动(n) and 删除(n) labels.
     */
    List<SelectableData> selectedItems = new LinkedList<>();
    CommodityAdapter adapter;
    String comfixId;
    /**
     * Set by showMoveFailure so that the next showEmptyComfix reloads the list once instead of
     * only closing the waiting dialog.
     */
    boolean needsReload = false;
    /**
     * listview拖动样式的管理工具
     */
    private FloatViewManager floatViewManager;

    private SelectableData currentItem;

    /**
     * Like the public flags below, this is read only by createFloatViewManager during initViews,
     * so changing it after the view is created does not affect the current list.
     */
    public int sortMode = 0;

    /**
     * 是否允许删除
     */
    public boolean removeEnabled = false;

    /**
     * 拖动启动的模式
     */
    public int dragStartMode = 1;

    /**
     * 是否可排序
     */
    public boolean sortEnabled = true;

    /**
     * 是否可拖动
     */
    public boolean dragEnabled = true;

    public ComfixEditFragment() {
        super();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view's lifetime,
        // so events can arrive while no view is bound.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        View view = inflater.inflate(R.layout.fragment_comfixedit, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this::onClick);
        btnComfirm.setOnClickListener(this::onClick);
        btnAllSel.setOnClickListener(this::onClick);
        btnAllCancelSel.setOnClickListener(this::onClick);
        btnMove.setOnClickListener(this::onClick);
        btnDelete.setOnClickListener(this::onClick);

        // The same manager is installed as both float view manager and touch listener, so touches
        // on the R.id.rltDragRoot handle can start a drag.
        floatViewManager = createFloatViewManager(dslvCommondity);
        dslvCommondity.setDropListener(this);
        dslvCommondity.setDividerHeight(DensityUtil.dp2px(1.0F));
        dslvCommondity.setDivider(getResources().getDrawable(R.color.gray_ccc));
        dslvCommondity.setOnItemClickListener(this::onItemClick);
        dslvCommondity.setFloatViewManager(floatViewManager);
        dslvCommondity.setOnTouchListener(floatViewManager);
        dslvCommondity.setDragEnabled(dragEnabled);
        // The adapter receives the same list instances this fragment mutates, so changes appear
        // only after notifyDataSetChanged.
        adapter = new CommodityAdapter(getContext(), items, selectedItems, this);
        dslvCommondity.setAdapter(adapter);
        presenter = new ComfixPresenter(this);
        // Loading is deferred to the first layout pass; see onGlobalLayout.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 创建管理器
     */
    public FloatViewManager createFloatViewManager(DragSortListView dslv) {
        // Copies the fragment's current flag values into a new manager; the drag handle is
        // R.id.rltDragRoot inside each row.
        FloatViewManager manager = new FloatViewManager(dslv);
        manager.setDragHandleId(R.id.rltDragRoot);
        manager.setRemoveEnabled(removeEnabled);
        manager.setSortEnabled(sortEnabled);
        manager.setSortMode(sortMode);
        manager.setDragStartMode(dragStartMode);
        return manager;
    }

    /**
     * EventBus delivers every posted OptionItem to both this method and Event below. Type 6
     * reloads here, while types 2 and 5 are handled there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem strBuffer) {
        // Without a group id there is nothing to load, so the event is ignored.
        if (6 == strBuffer.type && comfixId != null) {
            DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
            presenter.loadFocusGoodsByGroup(comfixId);
        }
    }

    @Override
    public void onBackPressRequested() {
        if (presenter != null) {
            presenter.detachView();
            presenter = new ComfixPresenter(this);
        }
        // The null check covers a call that arrives after the views have been unbound.
        if (btnComfirm != null) {
            btnComfirm.setEnabled(true);
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showComfixCommondities(List<Data> data) {
        // The list is rebuilt from new SelectableData objects, so any earlier selection no longer
        // matches and is cleared below.
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            final SelectableData item = new SelectableData();
            item.setData(data.get(i));
            // The code comes from the focus id and the name from getIsFocus, exactly as the data
            // object supplies them.
            item.setCode(data.get(i).getFocusId());
            item.setName(data.get(i).getIsFocus());
            item.setChecked(false);
            items.add(item);
        }
        selectedItems.clear();
        adapter.notifyDataSetChanged();
        // After a reload both counts show 0, for example 移动(0).
        btnMove.setText(String.format("移动(%d)", selectedItems.size()));
        btnDelete.setText(String.format("删除(%d)", selectedItems.size()));
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onItemMoved(int from, int to) {
        SelectableData item = items.get(from);
        items.remove(item);
        items.add(to, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommondityById(QueryCommondityByIDResponeBean queryCommondityByIDResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), queryCommondityByIDResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMoveResultAgain(ComfixCommondityMoveResponeBean comfixCommondityMoveResponeBean) {
        // Closes the dialog and re-enables the confirm button that onClick disabled.
        DialogHelper.getInstance().dismissAll();
        btnComfirm.setEnabled(true);
        AppUtils.showToast(getContext(), comfixCommondityMoveResponeBean.getBody().getInfo());
    }

    @Override
    public void showMoveResult(ComfixCommondityMoveResponeBean comfixCommondityMoveResponeBean) {
        AppUtils.showToast(getContext(), comfixCommondityMoveResponeBean.getBody().getInfo());
    }

    @Override
    public void showMoveFailure(String message) {
        // Flags a reload for the next showEmptyComfix and resets the buttons. selectedItems and
        // the count labels are left as they were.
        needsReload = true;
        notifyOnDestroy = true;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        resetSelectionState();
        EventBus.getDefault().post(new ComfixChangedEvent(comfixId));
    }

    @Override
    public void showDeleteFromComfixResult(DeleteCommondityFromComfixResponeBean deleteCommondityFromComfixResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), deleteCommondityFromComfixResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRemoveFailure(String message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), message);
        notifyOnDestroy = true;
    }

    @Override
    public void showEmptyComfix() {
        if (needsReload) {
            needsReload = false;
            presenter.loadFocusGoodsByGroup(comfixId);
        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest msg) {

    }

    @Override
    public void onRemindClicked(SelectableData item, boolean checked, ImageView btnRemind) {
        // The row's code is sent as data and its goods name as extra.
        PageRequest request = new PageRequest(127);
        request.data = item.getCode();
        request.extra = item.getData().getGoodsName();
        ((ActivityCallback) getActivity()).navigate(request);
    }

    @Override
    public void onSetTopChanged(final SelectableData item, boolean checked) {

    }

    @Override
    public void onQueryError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onQueryDone() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void onDeleteError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onDeleteDone() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void onMoveError(ErrorInfo errorInfo) {
        // Re-enables confirm so the sort can be sent again.
        btnComfirm.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    public String getComfixId() {
        return comfixId;
    }

    @Override
    public void showComfixError(String message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), message);
    }

    @Override
    public void showComfixNotice(String message) {
        // Posts the change, resets the buttons and reloads. The reload then clears selectedItems
        // and the labels through showComfixCommondities.
        AppUtils.showToast(getContext(), message);
        EventBus.getDefault().post(new ComfixChangedEvent(comfixId));
        resetSelectionState();
        presenter.loadFocusGoodsByGroup(comfixId);
    }

    @Override
    public void showGoodsRemind(GoodsRemind goodsRemind) {

    }

    @Override
    public void onClick(View v) {
        // Back asks the hosting ActivityCallback to navigate with type 101; nothing happens if the
        // activity does not implement it.
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest();
                request.type = 101;
                ((ActivityCallback) activity).navigate(request);
            }
        } else if (R.id.btnComfirm == v.getId()) {
            // Confirm stays disabled until a result, an error callback or a back-press re-enables
            // it, which prevents a second submission while one is pending.
            btnComfirm.setEnabled(false);
            final List<String> strings = new LinkedList<>();
            // Focus ids are collected in current display order, so after the drag example above
            // the request lists B,C,A,D.
            for (SelectableData selectableData : items) {
                strings.add(selectableData.getData().getFocusId());
            }
            presenter.saveGoodsSort(strings);
        } else if (R.id.btnAllSel == v.getId()) {
            selectedItems.clear();
            // Select-all copies every row, and the select-all button hides itself in favour of
            // cancel-all.
            selectedItems.addAll(items);
            btnAllCancelSel.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            btnMove.setText(String.format("移动(%d)", selectedItems.size()));
            btnDelete.setText(String.format("删除(%d)", selectedItems.size()));
            btnDelete.setSelected(true);
            btnMove.setSelected(true);
            adapter.notifyDataSetChanged();
        } else if (R.id.btnAllCancelSel == v.getId()) {
            selectedItems.clear();
            btnAllSel.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            btnMove.setText(String.format("移动(%d)", selectedItems.size()));
            btnDelete.setText(String.format("删除(%d)", selectedItems.size()));
            btnDelete.setSelected(false);
            btnMove.setSelected(false);
            adapter.notifyDataSetChanged();
        } else if (R.id.btnMove == v.getId()) {
            // Move does no request here. It hands the selected goods ids and the source group id
            // to another page, and the move itself is issued later from Event.
            if (selectedItems.size() > 0) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof ActivityCallback) {
                    PageRequest request = new PageRequest();
                    request.type = 124;
                    request.action = CommodityActionType.CMCD_COMMONDITY_MOVE.ordinal();

                    final List<GoodsParams> storeDateFilters = new LinkedList<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        final GoodsParams filter = new GoodsParams();
                        // -1 is sent as the filter for a row whose getGoodsId throws
                        // NumberFormatException.
                        String goodsId = "-1";
                        try {
                            goodsId = selectedItems.get(i).getData().getGoodsId();
                        } catch (NumberFormatException ignore) {
                        }
                        filter.setFilter(goodsId);
                        storeDateFilters.add(filter);
                    }
                    request.data = storeDateFilters;
                    request.extra = this.comfixId;
                    ((ActivityCallback) activity).navigate(request);
                }
            } else {
                Toast.makeText(getContext(), "请选择要移动的商品", Toast.LENGTH_LONG).show();
            }
        } else if (R.id.btnDelete == v.getId()) {
            if (selectedItems.size() > 0) {
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
                // Goods ids are joined with commas and no trailing comma; for example, ids 11, 12
                // and 13 give 11,12,13.
                String ids = "";
                for (int i = 0; i < selectedItems.size(); i++) {
                    ids += selectedItems.get(i).getData().getGoodsId();
                    if (i < selectedItems.size() - 1) {
                        ids += ",";
                    }
                }
                presenter.deleteGoodsFromComfix(this.comfixId, ids);
            } else {
                Toast.makeText(getContext(), "请选择要删除的商品", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void setComfixId(String comfixId) {
        this.comfixId = comfixId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // removeAllStickyEvents clears sticky events from the whole default bus, not only those
        // meant for this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onGlobalLayout() {
        // onGlobalLayout fires on every layout pass, so the listener is removed first to make the
        // initial load run only once.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (comfixId != null) {
            // Without a group id no load starts and the list stays empty.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            presenter.loadFocusGoodsByGroup(comfixId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row toggles its membership in selectedItems.
        final SelectableData item = items.get(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        btnMove.setText(String.format("移动(%d)", selectedItems.size()));
        btnDelete.setText(String.format("删除(%d)", selectedItems.size()));

        if (selectedItems.size() > 0) {
            // When every row is selected, cancel-all is shown in place of select-all; any smaller
            // non-empty selection shows select-all.
            if (selectedItems.size() == items.size()) {
                btnAllCancelSel.setVisibility(View.VISIBLE);
                btnAllSel.setVisibility(View.GONE);
            } else {
                btnAllCancelSel.setVisibility(View.GONE);
                btnAllSel.setVisibility(View.VISIBLE);
            }
            btnDelete.setSelected(true);
            btnMove.setSelected(true);
        } else {
            btnAllCancelSel.setVisibility(View.GONE);
            btnAllSel.setVisibility(View.VISIBLE);
            btnDelete.setSelected(false);
            btnMove.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // notifyOnDestroy starts true, so a CountHolder is posted each time the view is destroyed.
        if (notifyOnDestroy) {
            EventBus.getDefault().post(new CountHolder());
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // pendingAction is 1 after Event has requested a move, so the first time the fragment
            // is shown again the selection is cleared and the flag returns to -1.
            if (pendingAction == 1) {
                pendingAction = -1;
                selectedItems.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void resetSelectionState() {
        // Resets only button visibility and the selected state. selectedItems and the count labels
        // are left unchanged.
        btnAllCancelSel.setVisibility(View.GONE);
        btnAllSel.setVisibility(View.VISIBLE);
        btnDelete.setSelected(false);
        btnMove.setSelected(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(OptionItem item) {
        switch (item.type) {
            case 2:
            case 5: {
                // Each id is appended with a trailing comma, and deleteCharAt then removes the
                // last one; for example, 11,12, becomes 11,12.
                final StringBuffer ids = new StringBuffer();
                for (SelectableData selectableData : selectedItems) {
                    ids.append(selectableData.getData().getGoodsId() + ",");
                }
                ids.deleteCharAt(ids.length()-1);
                //请求移动到分组
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", this::onBackPressRequested);
                // item.remark is passed as the second argument, next to the current group id and
                // the joined goods ids.
                presenter.moveGoodsBetweenComfix(comfixId, item.remark, ids.toString());
                pendingAction = 1;
                break;
            }
        }
    }

    /**
     * Read in onDestroyView to decide whether to post CountHolder.
     */
    private boolean notifyOnDestroy = true;
    /**
     * Set to 1 by Event and reset to -1 by onHiddenChanged; -1 means no move is pending.
     */
    private int pendingAction = -1;
}
