/*
 * Lets the user pick a category item from an expandable list built with
 * ChildCategoryExpandAdapter, then sends the choice out over EventBus. onCreateView takes posId
 * and mode from saved state or from dataHolder. initView then shows a waiting dialog and asks the
 * presenter for the new sheet items. showShopNew fills the list, marks posId through categoryKey
 * and passes onItemSelected as the adapter's selection callback. onItemSelected posts an
 * EventMessage of type 8 with the item id and a group-item label, then goes back.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.ItemList;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CategoryExpandableAdapter;
import com.telnobex.sq.sh.adapter.find.ChildCategoryExpandAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopNewView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only showShopNew, the error callbacks and showDataAttrSetUpdated contain code; the other
 * interface methods have empty bodies.
 */
public class SelectCatesFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, DataManageView, TreeDatatreeWin.SelectionCallback, CruiseShopNewView, CategoryExpandableAdapter.CategoryClickListener {

    public static final String TAG = SelectCatesFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.select_elv)
    ExpandableListView select_elv;
    private View rootView;
    private Context context;
    private PopupHelper dialog;
    private ChildCategoryExpandAdapter adapter;
    /**
     * Key of the preselected category, copied to the adapter's categoryKey. It is saved under the
     * key posID.
     */
    public String posId = "";
    public int mode = 0;

    private CruiseShopPresenter presenter;

    /**
     * Must run after the layout is inflated, because ButterKnife.bind has to fill the view fields
     * before they are used. Unlike mode-based screens, this one always loads the same list.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this::onClick);
        select_elv.setGroupIndicator(null);
        txtvTitle.setText("选择分类");
        // onBackPressRequested is passed as the dialog's back callback, and it closes all dialogs.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", SelectCatesFragment.this::onBackPressRequested);
        presenter.loadSheetItemsNew();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetUpdated(DataBody dataBody) {
        // Type 3 is posted before backing out so that subscribers elsewhere see it first.
        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetDeleteError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetInsertError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showConfigChildSetList(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetUpdateError(String msg) {

    }

    @Override
    public void showConfigSetList(DataManaData dataManaData) {

    }

    @Override
    public void showConfigSetListError(String msg) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody dataBody) {

    }

    @Override
    public void showConfigChildSetListError(String msg) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New res) {
        // Null data ends the load early: the dialog closes and the body's info text is shown as a
        // toast.
        if (res.getBody().getData() == null) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, res.getBody().getInfo());
            return;
        }
        // onItemSelected is passed as a method reference, so selections made inside the adapter
        // reach this fragment.
        adapter = new ChildCategoryExpandAdapter(context, res.getBody().getData(), this::onItemSelected);
        adapter.categoryKey = posId;
        select_elv.setAdapter(adapter);

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String tbType) {
        return null;
    }

    /**
     * Builds a one-button notice from dialog_input by hiding the input box, the divider and the
     * negative button.
     */
    void showDialog(String title, String msg) {

        final View entryView = View.inflate(getContext(), R.layout.dialog_input, null);

        final EditText input_et = (EditText) entryView.findViewById(R.id.input_et);
        final TextView title_tv = (TextView) entryView.findViewById(R.id.title);
        final TextView content_tv = (TextView) entryView.findViewById(R.id.content_tv);
        View center_line = entryView.findViewById(R.id.center_line);
        TextView positiveButton = (TextView) entryView.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) entryView.findViewById(R.id.negativeButton);

        input_et.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(msg);

        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(v -> {
        });

        positiveButton.setText("我知道了");
        positiveButton.setOnClickListener(v -> {
            dismissDialog(v);
        });

        title_tv.setText(title);

        // The field is overwritten on each call, so dismissDialog closes the most recently created
        // popup.
        dialog = new PopupHelper.Builder(getContext()).setCustomView(entryView).create();

        dialog.show();

    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Request failures close all dialogs, including the loading one, and show the error text as a
     * toast.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * The stored context is used for toasts, dialogs and the adapter.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);

        this.context = mContext;

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rltBackRoot == id) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When hosted by Assistant_CruiseShopActivity, this fragment is added to its fragmentStack
        // once; the contains check prevents duplicates.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // The guard avoids registering twice with EventBus. refresh supplies the @Subscribe method
        // that registration requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so later calls reuse it without reading posId or mode again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_selectcate,
                    container, false);

            // The saved-state keys posID and flag win; otherwise the values come from dataHolder,
            // whose posId is cast to String.
            if (savedInstanceState != null) {
                posId = savedInstanceState.getString("posID", "");
                mode = savedInstanceState.getInt("flag", 0);
            } else {
                posId = (String) dataHolder.posId;
                mode = dataHolder.mode;
            }

            initView(rootView);

        }

        return rootView;
    }

    /**
     * The switch has no cases, so every event received here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        switch (msg.type) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // call the superclass method first
        // Unregisters only while still registered, matching the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 当前fragment从activity重脱离时调用。
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached view from its old parent so onCreateView can add it to a new
        // container.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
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
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in onCreateView.
        savedInstanceState.putString("posID", posId);
        savedInstanceState.putInt("flag", mode);
    }

    @Override
    public void onSelectionConfirmed(String position, String posName, List<String> depth, List<String> storeId, List<String> storePos) {

    }

    /**
     * The label is the group name, a hyphen and the item text; for example, group A and item B
     * give A-B. Type 8 carries the item's id.
     */
    @Override
    public void onItemSelected(ItemList itemList, String group_name) {
        EventBus.getDefault().post(new EventMessage(8, itemList.getId(), group_name + "-" + itemList.getItems()));

        getActivity().onBackPressed();
    }
}
