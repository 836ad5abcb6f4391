/*
 * Bottom sheet for choosing indicator entries for a group, plus either the "条码" or the "编码" entry.
 * onCreate() moves the entries with those two labels out of the shared list and shows the rest as
 * toggles. filteredItems keeps the code entry that matches the checked radio button. On confirm it
 * reports the selection to the SelectListener, shows a waiting dialog and passes the selected
 * entries plus the chosen code entry to IndicatorPresenter.updateIndicatorList(). Of the
 * IndicatorView overrides, showIndicatorMessage() closes the dialogs and the sheet, while
 * onIndicatorError() closes only the dialogs.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.request.updateindicatorlist.Body;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.IndicatorPresenter;
import com.telnobex.sq.sh.view.HRecyclerView;
import com.telnobex.sq.sh.view.IndicatorView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsCommentPopup extends BottomPopupView implements IndicatorView, WaitingDialog.BackPressCallback {
    /**
     * Entries shown in the list; after onCreate() it holds only the entries whose label is neither
     * code label.
     */
    private ArrayList<ChoiceItem> items;
    /**
     * The entries removed from items because their label is "条码" or "编码"; both radio handlers
     * filter this list.
     */
    private ArrayList<ChoiceItem> codeItems;
    /**
     * Code entries matching the current type, sent after the selected entries on confirm;
     * replaced, not cleared, on each radio click.
     */
    private ArrayList<ChoiceItem> filteredItems;
    /**
     * Rebuilt on every getSelecte() call; holds the result of the latest call.
     */
    private ArrayList<ChoiceItem> selectedList;
    private EasyAdapter<ChoiceItem> adapter;
    private SelectListener callback;
    HRecyclerView recyclerView;
    IndicatorPresenter presenter;
    TextView confirmView;
    private RadioButton barcodeRadio;
    private RadioButton encodeRadio;
    /**
     * 0 picks the "条码" entry and the barcode radio; any other value picks "编码"; radio clicks set
     * it to 0 or 1.
     */
    private int type = 0;
    /**
     * Copied into every Body sent to the presenter.
     */
    private String groupId;
    private Context context;

    public GoodsCommentPopup(@NonNull Context context, List<ChoiceItem> data, String groupId, int type, SelectListener callback) {
        super(context);
        this.groupId = groupId;
        this.context = context;
        this.callback = callback;
        // The list passed in must be an ArrayList. It is kept, not copied, so the removals in onCreate()
        // change the caller's list too.
        this.items = (ArrayList<ChoiceItem>) data;
        codeItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The presenter is given this popup as its IndicatorView.
        presenter = new IndicatorPresenter(this);
        recyclerView = findViewById(R.id.recyclerView);
        confirmView = findViewById(R.id.tv_queren);
        barcodeRadio = (RadioButton) findViewById(R.id.rb1);
        encodeRadio = (RadioButton) findViewById(R.id.rb2);

        // Removing through the iterator avoids a ConcurrentModificationException; e.g. [销售额, 条码,
        // 库存量, 编码] leaves items as [销售额, 库存量] and codeItems as [条码, 编码].
        Iterator<ChoiceItem> i = items.iterator();
        while (i.hasNext()) {
            ChoiceItem item = i.next();
             if ("条码".equals(item.getLabel()) || "编码".equals(item.getLabel())) {
                this.codeItems.add(item);
                i.remove();
            }
        }


        // With that example and type 0, filteredItems becomes [条码]; with type 1 it becomes [编码].
        // Duplicate labels would all be kept.
        if (this.type == 0) {
            barcodeRadio.setChecked(true);
            filteredItems = new ArrayList<>();
            for (int k = 0; k < codeItems.size(); k++) {
                if ("条码".equals(codeItems.get(k).getLabel())) {
                    filteredItems.add(codeItems.get(k));
                }
            }
        } else {
            encodeRadio.setChecked(true);
            filteredItems = new ArrayList<>();
            for (int k = 0; k < codeItems.size(); k++) {
                if ("编码".equals(codeItems.get(k).getLabel())) {
                    filteredItems.add(codeItems.get(k));
                }
            }
        }

        // The adapter shares the items list, so toggling isSelected on an entry and calling
        // notifyDataSetChanged() redraws its selected state.
        adapter = new EasyAdapter<ChoiceItem>(items, R.layout.adapter_zhihu_comment2) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull ChoiceItem item, int position) {
                holder.setText(R.id.name, items.get(position).getLabel());
                holder.getView(R.id.name).setSelected(items.get(position).isSelected());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Flips the entry's selection; the redraw must follow so the name view reflects
                // it.
                if (items.get(position).isSelected()) {
                    items.get(position).setSelected(false);
                } else {
                    items.get(position).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                // Logs an analytics event for the seven listed labels only; other labels log
                // nothing.
                switch (items.get(position).getLabel()) {
                    case "销售额":
                        MobclickAgent.onEvent(context, "c_goods_kpi_sales");
                        break;
                    case "销售量":
                        MobclickAgent.onEvent(context, "c_goods_kpi_quantity");
                        break;
                    case "库存金额":
                        MobclickAgent.onEvent(context, "c_Inventory-amount");
                        break;
                    case "库存量":
                        MobclickAgent.onEvent(context, "c_goods_kpi_stock");
                        break;
                    case "周转天数":
                        MobclickAgent.onEvent(context, "c_Turnaround-days");
                        break;
                    case "增降幅":
                        MobclickAgent.onEvent(context, "c_Increase-decrease");
                        break;
                    case "成本价":
                        MobclickAgent.onEvent(context, "c_goods-Cost-price");
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the selection and the current type before the request
                // starts, whatever the request's outcome.
                if (callback != null) {
                    callback.onSelected(getSelecte(), type);
                }
                // This waiting dialog is closed again in showIndicatorMessage() or
                // onIndicatorError().
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", null);
                List<Body> body = new ArrayList<>();
                List<ChoiceItem> selectedList = getSelecte();
                // Selected entries come first, in list order, then the code entry; each carries
                // groupId, its code as normId and its hint as sort. E.g. selecting [库存量] with type
                // 0 sends [库存量, 条码].
                for (int m = 0; m < selectedList.size(); m++) {
                    Body b = new Body();
                    b.setGroupId(groupId);
                    b.setNormId(selectedList.get(m).getCode());
                    b.setSort(selectedList.get(m).getHint());
                    body.add(b);
                }
                for (int l = 0; l < filteredItems.size(); l++) {
                    Body b = new Body();
                    b.setGroupId(groupId);
                    b.setNormId(filteredItems.get(l).getCode());
                    b.setSort(filteredItems.get(l).getHint());
                    body.add(b);
                }
                presenter.updateIndicatorList(body);
            }
        });


        barcodeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "c_goods_Barcodes");
                // Switching type unchecks the other button here and rebuilds filteredItems from
                // codeItems; nothing is sent until confirm.
                type = 0;
                encodeRadio.setChecked(false);
                filteredItems = new ArrayList<>();
                for (int i = 0; i < codeItems.size(); i++) {
                    if ("条码".equals(codeItems.get(i).getLabel())) {
                        filteredItems.add(codeItems.get(i));
                    }
                }
            }
        });

        encodeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "c_goods_encode");
                // Mirrors the barcode handler with type 1 and the "编码" label.
                type = 1;
                barcodeRadio.setChecked(false);
                filteredItems = new ArrayList<>();
                for (int i = 0; i < codeItems.size(); i++) {
                    if ("编码".equals(codeItems.get(i).getLabel())) {
                        filteredItems.add(codeItems.get(i));
                    }
                }
            }
        });
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * Scans items in order and returns a new list of the selected entries, also stored in
     * selectedList; empty if none is selected.
     */
    public List<ChoiceItem> getSelecte() {

        selectedList = new ArrayList<>();
        for (int t = 0; t < items.size(); t++) {

            if (items.get(t).isSelected()) {

                selectedList.add(items.get(t));
            }
        }

        return selectedList;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_index_popup;
    }

    /**
     * Caps the height at 70% of XPopupUtils.getScreenHeight(getContext()), truncated by the cast; e.g. 1999
     * gives 1399.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }


    @Override
    public void showIndicatorMessage(String msg) {
        // dismissAll() is meant to close the waiting dialog opened on confirm before the toast and
        // the sheet's own dismissal.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), msg);
        dismiss();
    }

    @Override
    public void showKeyIndicators(List<Data> data) {

    }

    @Override
    public void showUpdateIndicatorResult(UpdateIndicatorResponeBean updateIndicatorResponeBean) {

    }

    @Override
    public void showIndicatorEmpty() {

    }

    @Override
    public void showAllIndicators(AllIndicatorResponeBean allIndicatorResponeBean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void onUserInfoError(callback.ErrorInfo errorInfo) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void onIndicatorTimeout(callback.ErrorInfo errorInfo) {

    }

    @Override
    public void onIndicatorError(callback.ErrorInfo errorInfo) {
        // Only the dialogs close; the sheet stays open with its selection, so confirm can be
        // pressed again.
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void getAllComfixIndicatorCompleted() {

    }

    @Override
    public void onBackPressRequested() {

    }

    public interface SelectListener {
        void onSelected(List<ChoiceItem> index, int type);
    }

    /**
     * Replaces the listener passed to the constructor; null stops the confirm button from
     * reporting a selection.
     */
    public void setOnClickListener(SelectListener callback) {
        this.callback = callback;
    }
}
