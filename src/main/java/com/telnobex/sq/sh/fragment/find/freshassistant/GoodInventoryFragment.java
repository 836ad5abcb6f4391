/*
 * Shows one goods line of a fresh-goods stock count, lets the user enter the counted quantity,
 * derives the difference and its value, and hands the line to a presenter to insert or update. The
 * int field mode picks the behaviour: 0 creates a new line, 2 edits an existing one, and any other
 * value shows a read-only record with the save area hidden. onCreateView binds the views once, and
 * loadData styles the page, shows a waiting dialog and asks the presenter for data. The
 * presenter's show* callbacks then fill the fields and dismiss the dialog, and after a save or a
 * failed lookup they post a refresh event and navigate to the CreateInventoryFragment page. mode,
 * inventoryId and the store and goods ids survive recreation through the saved-instance bundle.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class GoodInventoryFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, FreshAssistantDetailView {
    public static final String className = GoodInventoryFragment.class.getName();
    /**
     * Inflated once and reused by onCreateView; onDestroyView detaches it from its parent so the
     * same view can be returned again later.
     */
    private View rootView;
    private Context context;
    private FreshAssistantContract presenter;
    /**
     * Last item received in showDetailOwner; showDetailTime works on its own local of the same
     * name and leaves this field untouched.
     */
    private FreshDatas freshData;
    private CommunicateViewModel viewModel;
    /**
     * Cursor range, read in the watcher just before a rejected character is deleted.
     */
    private int selectionStart;
    private int selectionEnd;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.claiman_inventorys)
    EditText claiman_inventorys;
    @BindView(R.id.claiman_money)
    TextView claiman_money;
    @BindView(R.id.claiman_price)
    TextView claiman_price;
    @BindView(R.id.claiman_inventory)
    TextView claiman_inventory;
    @BindView(R.id.claiman_specifications)
    TextView claiman_specifications;
    @BindView(R.id.claiman_count)
    TextView claiman_count;
    @BindView(R.id.claiman_operator)
    TextView claiman_operator;
    @BindView(R.id.claiman_time)
    TextView claiman_time;
    @BindView(R.id.claiman_time_rl)
    RelativeLayout claiman_time_rl;
    @BindView(R.id.claiman_operator_rl)
    RelativeLayout claiman_operator_rl;
    @BindView(R.id.claiman_shop_rl)
    RelativeLayout claiman_shop_rl;
    @BindView(R.id.claiman_type_rl)
    RelativeLayout claiman_type_rl;
    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.claiman_specifications_rl)
    RelativeLayout claiman_specifications_rl;
    @BindView(R.id.claiman_price_rl)
    RelativeLayout claiman_price_rl;
    @BindView(R.id.claiman_inventory_rl)
    RelativeLayout claiman_inventory_rl;
    @BindView(R.id.claiman_inventorys_rl)
    RelativeLayout claiman_inventorys_rl;
    @BindView(R.id.bottom_area)
    LinearLayout bottom_area;
    @BindView(R.id.store_type)
    TextView store_type;
    @BindView(R.id.claiman_store_rl)
    RelativeLayout claiman_store_rl;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Set by the caller before the view is created, or restored from the saved bundle; inventoryId
     * stays empty for a new line and is filled from the loaded item when the goods turn out to be
     * counted already.
     */
    public String inventoryId = "";
    public String goodsId = "";
    public String storeId = "";
    public String storeName = "";
    /**
     * Copied from the loaded data and sent back unchanged on insert.
     */
    private String categoryId = "";
    /**
     * 0 means a new line, 2 means editing an existing line, and anything else is read-only detail;
     * showDetailTime can switch 0 to 2.
     */
    public int mode = 0;

    /**
     * Binds views, creates the presenter with this fragment as its view, and takes the view model
     * scoped to the host activity so values shared by that activity's fragments (footer text,
     * count) are readable here; loadData must come last because it uses all three.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
        loadData();
    }

    /**
     * Used only by the editable modes: hides the operator and time rows, restyles the fixed values
     * and attaches the watcher, so read-only mode never recalculates.
     */
    private void initStyle() {
        txtvTitle.setText("商品盘点");
        claiman_time_rl.setVisibility(View.GONE);
        claiman_operator_rl.setVisibility(View.GONE);

        // Fixed values get grey text on a light background, leaving only the quantity field
        // looking editable.
        shop_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_good.setTextColor(Color.parseColor("#ff999999"));
        claiman_specifications.setTextColor(Color.parseColor("#ff999999"));
        claiman_price.setTextColor(Color.parseColor("#ff999999"));
        claiman_inventory.setTextColor(Color.parseColor("#ff999999"));
        store_type.setTextColor(Color.parseColor("#ff999999"));

        claiman_shop_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_type_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_good_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_specifications_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_price_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_store_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_inventory_rl.setBackgroundColor(Color.parseColor("#fffafafa"));

        claiman_inventorys.addTextChangedListener(inventoryWatcher);
    }

    /**
     * Empty input counts as valid so the field can be cleared. The pattern takes digits, an
     * optional dot and up to three decimals: "12", "12." and "12.345" pass, while ".5", "-1" and
     * "12.3456" fail.
     */
    public boolean isValidInput(String input) {
        if (input.length() < 1) return true;
        // non-negative number with at most three decimal places
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,3}$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Keeps the entered quantity in the accepted format and recomputes the difference and amount
     * after every edit.
     */
    TextWatcher inventoryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!isValidInput(editable.toString())) {
                // Rejects the last keystroke by deleting the character before the cursor: typing
                // "1.2345" with the cursor at 6 deletes range 5 to 6, leaving "1.234". The
                // deletion runs this watcher again with the shortened text.
                selectionStart = claiman_inventorys.getSelectionStart();
                selectionEnd = claiman_inventorys.getSelectionEnd();
                editable.delete(Math.max(0, selectionStart - 1), selectionEnd);
            } else {
                // Clearing the field leaves the previous difference and amount on screen.
                if (editable.length() > 0) {

                    // Example: actual 12.5, book 10 and price 3.2 give the difference "2.500" and
                    // the amount 2.5 × 3.2 = "8.00". The amount is computed from the rounded
                    // difference text. Any parse failure, such as an empty book inventory or price
                    // before data arrives, leaves both fields unchanged.
                    try {
                        // difference = actual inventory - book inventory
                        claiman_count.setText(formatNumber(3, Double.parseDouble(editable.toString()) - Double.parseDouble(claiman_inventory.getText().toString())));

                        // amount = difference * price
                        claiman_money.setText(formatNumber(2, Double.parseDouble(claiman_count.getText().toString()) * Double.parseDouble(claiman_price.getText().toString())));

                    } catch (Exception e) {
                    }
                }
            }
        }
    };


    void loadData() {

        if (mode == 0) {
            initStyle();
        } else if (mode == 2) {
            initStyle();
            claiman_inventorys.requestFocus();
        } else {
            // Read-only mode: the quantity can't be edited, the save area is hidden, and no
            // watcher is attached because initStyle is skipped.
            claiman_inventorys.setEnabled(false);
            txtvTitle.setText("商品盘点详情");
            bottom_area.setVisibility(View.GONE);
        }

        // Dismissed by the presenter callbacks, by showError, or by a back press through
        // onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);

        // Modes other than 0 with a known inventoryId load the stored item. Every other case,
        // including mode 2 without an id, loads the goods data for storeId and goodsId, with
        // goodsId trimmed for this request only.
        if (mode != 0 && !TextUtils.isEmpty(inventoryId)) {
            presenter.loadInventoryItemById(inventoryId);
        } else {
            // getValue returns null if nothing has set the footer text yet.
            String flags = viewModel.getFooterText().getValue();
            String save = "1";
            String source = "1";

            presenter.loadFreshGoodsDetail(storeId, goodsId.trim(), flags, save, source);
        }
        // The button text and the click listeners are set in every mode, including read-only,
        // where the button's area is hidden.
        sure_btn.setText("保存");
        claiman_type.setOnClickListener(this);
        claiman_good.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        shop_type.setOnClickListener(this);
    }

    // flag 2: two decimal places, otherwise three
    String formatNumber(int flag, double value) {

        // String.format uses the default locale and rounds half-up; 2.5 with any flag other than 2
        // gives "2.500".
        if (flag == 2) {
            return String.format("%.2f", value);
        } else {
            return String.format("%.3f", value);
        }
    }

    /**
     * Undoes the save-in-progress state: re-enables the button disabled in onClick, drops the
     * waiting dialog and shows the error message.
     */
    @Override
    public void showError(ErrorInfo error) {
        sure_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMessage());
    }

    /**
     * Callbacks of FreshAssistantDetailView that this page does not need are left empty.
     */
    @Override
    public void showDetailHeader(FreshAssistantRes res) {
    }

    @Override
    public void showDetailBody(FreshAssistantRes res) {
        // Posts a refresh event with code 115 to EventBus subscribers, then leaves through page
        // request 446 tagged with CreateInventoryFragment.TAG.
        EventBus.getDefault().post(new RefreshEvent(115));
        DialogHelper.getInstance().dismissAll();
        PageRequest request = new PageRequest(446);
        request.tag = CreateInventoryFragment.TAG;
        ((ActivityCallback) getActivity()).navigate(request);
    }

    @Override
    public void showDetailFooter(FreshAssistantRes res) {

    }

    @Override
    public void showDetailStatus(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes res) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes res) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes res) {

    }

    @Override
    public void showDetailList(FreshAssistantResList resList) {
    }

    @Override
    public void showDetailListPage(FreshAssistantResList resList) {

    }

    @Override
    public void showDetailAlert(FreshAssistantRes res) {

    }

    @Override
    public void showDetailSummary(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes res) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes res) {
        // The server's info text is shown whatever the result. A non-zero code re-enables saving
        // and stays on the page. Code 0 posts refresh event type 5 carrying the returned inventory
        // id and navigates to the CreateInventoryFragment page.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, res.getBody().getInfo());

        if (res.getBody().getCode() != 0) {
            sure_btn.setEnabled(true);
            return;
        }

        EventBus.getDefault().post(new RefreshEvent(5, res.getBody().getData().getInventoryId(), ""));
        PageRequest request = new PageRequest(446);
        request.tag = CreateInventoryFragment.TAG;
        ((ActivityCallback) getActivity()).navigate(request);
    }

    @Override
    public void showDetailMessage(String success) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes res) {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTime(FreshAssistantRes res) {
        // Fills the page from the data for one goods, taking the store name from the storeName
        // field rather than from the data. A null result or non-zero code shows a message,
        // disables saving and leaves for the CreateInventoryFragment page.
        DialogHelper.getInstance().dismissAll();

        if (res != null && res.getBody().getCode() == 0) {
            final FreshDatas freshData = res.getBody().getData();
            if (freshData == null) {
                AppUtils.showToast(context, "暂无数据");
                return;
            }

            store_type.setText(storeName);
            shop_type.setText(freshData.getGoodsId());
            claiman_type.setText(freshData.getGoodsName());
            claiman_good.setText(freshData.getUnit());
            claiman_inventory.setText(freshData.getBookInventory());
            claiman_specifications.setText(freshData.getSpecifications());
            claiman_price.setText(freshData.getPrice());
            categoryId = freshData.getCategoryId();

            // Flags "1" marks goods already counted: the page switches to mode 2 and takes the
            // item id, so a later save updates that item instead of inserting a new one. The
            // stored difference and amount are set first; setting the actual quantity afterwards
            // runs the watcher, whose recomputed figures replace them when they parse.
            if (!TextUtils.isEmpty(freshData.getFlags()) && freshData.getFlags().equals("1")) {
                mode = 2;
                inventoryId = freshData.getItemId();
                claiman_count.setText(freshData.getPalAmount());
                claiman_money.setText(freshData.getPalMoney());
                claiman_inventorys.requestFocus();
                claiman_inventorys.setText(freshData.getActualInventory());
                // Puts the cursor at the end so further typing appends.
                claiman_inventorys.setSelection(claiman_inventorys.getText().length());
            }
        } else {
            if (res == null)
                AppUtils.showToast(context, "商品不存在");
            else
                AppUtils.showToast(context, res.getBody().getInfo());

            sure_btn.setEnabled(false);
            PageRequest request = new PageRequest(446);
            request.tag = CreateInventoryFragment.TAG;
            ((ActivityCallback) getActivity()).navigate(request);
        }


    }

    @Override
    public void showDetailOwner(FreshAssistantRes res) {
        // Fills every field from a stored item, including its own store name; operator and
        // creation time are filled only in mode 1. The quantity is set before the stored
        // difference and amount, so those server values remain on screen even if the watcher
        // recalculates. A null result only dismisses the dialog.
        DialogHelper.getInstance().dismissAll();
        if (res != null) {
            if (res.getBody().getCode() == 0) {
                freshData = res.getBody().getData();
                if (freshData == null) {
                    AppUtils.showToast(context, "暂无数据");
                    return;
                }

                store_type.setText(freshData.getStoreName());
                shop_type.setText(freshData.getGoodsId());
                claiman_type.setText(freshData.getGoodsName());
                claiman_good.setText(freshData.getUnit());

                claiman_specifications.setText(freshData.getSpecifications());
                claiman_price.setText(freshData.getPrice());
                claiman_inventory.setText(freshData.getBookInventory());
                claiman_inventorys.setText(freshData.getActualInventory());
                claiman_inventorys.setSelection(claiman_inventorys.getText().length());
                claiman_count.setText(freshData.getPalAmount());
                claiman_money.setText(freshData.getPalMoney());
                categoryId = freshData.getCategoryId();
                if (mode == 1) {
                    claiman_operator.setText(freshData.getUserName());
                    claiman_time.setText(freshData.getGmtCreate());
                }
            } else {
                AppUtils.showToast(context, res.getBody().getInfo());

            }

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.sure_btn == view.getId()) {

            // Insert path: the button is disabled before the request so repeated taps send nothing
            // more, and it stays disabled until showError or a non-zero result re-enables it.
            if (mode == 0) {
                if (TextUtils.isEmpty(claiman_inventorys.getText())) {
                    AppUtils.showToast(context, "请输入实盘库存");
                    return;
                }

                sure_btn.setEnabled(false);
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);

                FreshBody freshBody = new FreshBody();

                freshBody.setInventoryId(inventoryId);
                freshBody.setStoreId(storeId);
                freshBody.setGoodsId(goodsId);
                freshBody.setGoodsName(claiman_type.getText().toString());
                freshBody.setPrice(claiman_price.getText().toString());
                freshBody.setBookInventory(claiman_inventory.getText().toString());
                freshBody.setActualInventory(claiman_inventorys.getText().toString());
                freshBody.setPalAmount(claiman_count.getText().toString());
                freshBody.setPalMoney(claiman_money.getText().toString());
                freshBody.setUnit(claiman_good.getText().toString());
                freshBody.setSpecifications(claiman_specifications.getText().toString());
                // The barcode is taken from the view that shows the goods id.
                freshBody.setBarcode(shop_type.getText().toString());
                freshBody.setCategoryId(categoryId);
                // Sort comes from the count value shared through the activity's view model.
                freshBody.setSort(viewModel.getCountValue().getValue());

                presenter.insertFreshInventoryItem(freshBody);
            } else if (mode == 2) {
                // Update path: sends only the item id, the entered quantity and the displayed
                // difference and amount, and the button is not disabled. In any other mode the
                // save button does nothing.
                String actualInventory = claiman_inventorys.getText().toString();
                if (TextUtils.isEmpty(actualInventory)) {
                    AppUtils.showToast(context, "请输入实盘库存");
                    return;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);

                String palAmount = claiman_count.getText().toString();
                String palMoney = claiman_money.getText().toString();

                presenter.updateInventoryItemById(inventoryId, actualInventory, palAmount, palMoney);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment in the host's fragmentStack when the host is
        // Assistant_FreshActivity; the contains check stops a repeated onCreate from adding it
        // twice.
        if (getActivity() instanceof Assistant_FreshActivity) {

            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only once, so later calls return the cached view with its current
        // contents. Saved values are restored before initViews because loadData reads mode and the
        // ids.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inventory_good, container, false);
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                inventoryId = savedInstanceState.getString("id");
                storeId = savedInstanceState.getString("shopId");
                storeName = savedInstanceState.getString("shopName");
                goodsId = savedInstanceState.getString("goodsId");
            }
            this.initViews(rootView);

        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the cached view from its container so it can be attached again, then detaches
        // the presenter from this view.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (null != presenter) {
            presenter.detachView();
        }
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
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so it can dispatch them to this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreateView; "flag" holds mode.
        outState.putInt("flag", mode);
        outState.putString("id", inventoryId);
        outState.putString("shopId", storeId);
        outState.putString("shopName", storeName);
        outState.putString("goodsId", goodsId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressRequested() {
        // Passed as the back-press callback of each waiting dialog; it only closes dialogs and
        // leaves any running request alone.
        DialogHelper.getInstance().dismissAll();
    }
}
