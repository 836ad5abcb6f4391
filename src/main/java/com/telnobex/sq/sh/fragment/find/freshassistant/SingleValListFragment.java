/*
 * Runs a data-collection screen for one goods item at one shop. setupViews fills the item's labels
 * and asks the presenter for a sheet. A successful reply in showAssistantAction creates five empty
 * row maps, hands them to the list adapter and keeps the returned sheet id. Each row map holds the
 * count and weight entered for that row under keys built from field name plus row index, such as
 * sum0 and weight0, and RateTextWatcher writes those entries and shows weight divided by count.
 * The save button disables itself and opens a confirmation popup; confirming runs submitCollect,
 * which turns every fully filled row into an item plus sheet totals for the presenter, while
 * showAssistantStatus reacts to a status reply with either a one-button popup or a success event
 * and a delayed return.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.FreshListItemAdapter_1;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.PageRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, touch and focus listener and as the presenter's view; this instance and
 * onTouch are also handed to the row adapter.
 */
public class SingleValListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, View.OnTouchListener, FreshAssistantView, View.OnFocusChangeListener {
    public static final String TAG = SingleValListFragment.class.getName();
    private View rootView;
    private Context context;

    /**
     * Bound fields are package-private so the binding class in the same package can assign and
     * clear them.
     */
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.fresh_name_tv)
    TextView fresh_name_tv;
    @BindView(R.id.fresh_name_tv_1)
    TextView fresh_name_tv_1;
    @BindView(R.id.fresh_code_tv)
    TextView fresh_code_tv;
    @BindView(R.id.fresh_code_tv_1)
    TextView fresh_code_tv_1;
    @BindView(R.id.fresh_unit_tvs)
    TextView fresh_unit_tvs;
    @BindView(R.id.fresh_unit_tvs_1)
    TextView fresh_unit_tvs_1;
    @BindView(R.id.ava_unit_tv)
    TextView ava_unit_tv;
    @BindView(R.id.shop_name_tv)
    TextView shop_name_tv;
    @BindView(R.id.is_over_tv)
    TextView is_over_tv;
    @BindView(R.id.avrage_tv)
    TextView avrage_tv;
    @BindView(R.id.fresh_rv)
    RecyclerView fresh_rv;
    @BindView(R.id.turn_to_rl)
    RelativeLayout turn_to_rl;
    @BindView(R.id.tv_Title)
    TextView txtvTitle;
    @BindView(R.id.sava_btn)
    Button sava_btn;


    /**
     * Must be assigned before the view is first created, because setupViews reads both at once;
     * after recreation they are rebuilt from the saved state.
     */
    public GoodsList goods;
    public ShopList shop;

    private FreshListItemAdapter_1 adapter;
    private FreshAssistantContract presenter;
    InputMethodManager inputMethodManager;

    /**
     * One map per list row, keyed by field name plus row index, so row 2 uses sum2 and weight2;
     * RateTextWatcher fills it and submitCollect reads it.
     */
    LinkedList<Map<String, String>> sheetRows = new LinkedList<>();

    /**
     * Empty until showAssistantAction stores the id from a successful reply; submitCollect stamps
     * it on every item.
     */
    private String sheetId = "";
    /**
     * Created on first focus and then reused, with its bounds reset, for every field.
     */
    Drawable clearIcon = null;
    /**
     * Replaced by each showDialog call; the cancel and confirm handlers dismiss whichever popup is
     * current.
     */
    private PopupHelper popWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's fragmentStack only once, so repeated creation
        // does not duplicate the entry.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // The guard avoids registering the same subscriber twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Only the shop's id, name and store id are restored, the same three fields
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            goods = (GoodsList) savedInstanceState.getSerializable("goods");
            shop = new ShopList();
            shop.setShopID(savedInstanceState.getString("ShopID", ""));
            shop.setSName(savedInstanceState.getString("SName", ""));
            shop.setStoreid(savedInstanceState.getString("Storeid", ""));
        }


        // The inflated view is kept, and inflated and bound only the first time; onDestroyView
        // detaches it from its old parent so it can be returned again.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_fresh_list_1, container, false);
            initViews(rootView);
        }

        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("goods", goods);
        // Assumes shop is set, as setupViews already requires.
        outState.putString("ShopID", shop.getShopID());
        outState.putString("SName", shop.getSName());
        outState.putString("Storeid", shop.getStoreid());
    }

    @Override
    public void onDestroyView() {

        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Needs context from onAttach for the input method lookup; setupViews runs last because it
     * uses the presenter created here.
     */
    private void initViews(final View _rootView) {

        ButterKnife.bind(this, _rootView);

        presenter = new FreshAssistantPresenter(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        sava_btn.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);

        setupViews();

    }

    /**
     * The dismiss listener set in showDialog re-enables the save button; submitCollect then shows
     * its own waiting dialog.
     */
    private void onConfirmDialog(View view) {

        popWindow.dismiss();
        submitCollect();

    }


    /**
     * Rows missing either count or weight are skipped, but the index still advances so keys match
     * row positions. For rows (4, 10) and (2, 5.5) the items get rates 2.5 and 2.75, and the sheet
     * gets count 6, weight 15.5 and rate 15.5 / 6 rounded to 2.583.
     */
    public void submitCollect() {
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);

        int totalSum = 0;
        double totalWeight = 0.0;
        double avrage = 0.0;
        List<FreshItems> freshItems = new LinkedList<>();

        int i = 0;
        for (Map<String, String> map : sheetRows) {

            if (TextUtils.isEmpty(map.get("sum" + i)) || TextUtils.isEmpty(map.get("weight" + i))) {
                i++;
                continue;
            }
            FreshItems write = new FreshItems();
            // The count must be an integer string here; a value such as 4.5 makes parseInt throw.
            write.setChgNum(Integer.parseInt(map.get("sum" + i)));
            write.setChgQty(Double.parseDouble(map.get("weight" + i)));
            // Rounds to three places through a Locale.US format so the decimal separator is a
            // point that parseDouble accepts.
            write.setChgRate(Double.parseDouble(String.format(Locale.US, "%.3f", write.getChgQty() / (double) write.getChgNum())));
            write.setSheetId(sheetId);

            // The compound assignment narrows the parsed double back to int.
            totalSum += Double.parseDouble(map.get("sum" + i));
            totalWeight += Double.parseDouble(map.get("weight" + i));
            avrage += (totalWeight / (double) totalSum);

            freshItems.add(write);
            i++;
        }

        FreshSheet sheet = new FreshSheet();
        sheet.setChgNumTotal(totalSum);
        sheet.setChgQtyTotal(totalWeight);
        // Uses a rate of 0.0 when no row was usable, which also avoids dividing by a zero count.
        if(totalSum == 0 || avrage == 0.0 || totalWeight == 0.0){
            sheet.setChgRateTotal(0.0);
        }else{
            sheet.setChgRateTotal(Double.parseDouble(String.format(Locale.US, "%.3f",totalWeight / (double)totalSum)));
        }

        sheet.setGoodsuid(goods.getGoodsUid());
        sheet.setStoreid(shop.getStoreid());

        presenter.saveFreshCollection(sheet, freshItems);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest req) {

    }

    /**
     * Among the show callbacks here, only showError, showAssistantAction and showAssistantStatus
     * have bodies; the others, like this one, ignore their argument.
     */
    @Override
    public void showAssistantList(FreshAssistantResList res) {

    }

    /**
     * Called from the waiting dialog on back press; it closes every dialog managed by
     * DialogHelper.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();

    }


    /**
     * Closes the waiting dialog and shows the error text as a toast.
     */
    @Override
    public void showError(ErrorInfo errorinfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorinfo.getErrorMessage());
    }

    @Override
    public void showAssistantDetail(FreshAssistantRes res) {

    }

    /**
     * Builds a popup from the dialogdesign layout: msg fills the title line, tip the content text
     * and firstBtn the cancel button. An empty secondBtn hides the confirm button and the divider,
     * giving a single-button notice.
     */
    void showDialog(String msg, String firstBtn, String secondBtn, String tip) {

        View view = View.inflate(getContext(), R.layout.dialogdesign, null);

        TextView message = (TextView) view.findViewById(R.id.message);
        FrameLayout content_fram = (FrameLayout) view.findViewById(R.id.content_fram);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        View center_line = view.findViewById(R.id.center_line);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);

        content_fram.setPadding(0, 0, 0, 0);

        negativeButton.setText(firstBtn);
        negativeButton.setOnClickListener(v -> {
            onCancelDialog(v);
        });

        if (TextUtils.isEmpty(secondBtn)) {
            positiveButton.setVisibility(View.GONE);
            center_line.setVisibility(View.GONE);
        } else {
            positiveButton.setText(secondBtn);
        }

        positiveButton.setOnClickListener(v -> {
            onConfirmDialog(v);

        });

        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(tip);

        message.setText(msg);

        popWindow = new PopupHelper.Builder(getContext()).create();
        // Every dismissal, from either button or otherwise, re-enables the save button that
        // onClick disabled.
        popWindow.setOnDismissListener(di -> {
            onDialogDismissed(di);
        });
        popWindow.setContentView(view);
        popWindow.show();

    }

    private void onDialogDismissed(DialogInterface di) {

        sava_btn.setEnabled(true);

    }


    private void onCancelDialog(View view) {
        popWindow.dismiss();
    }


    @Override
    public void showAssistantPage(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantMessage(String res) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes res) {

    }

    /**
     * On code 0 it builds the row table and keeps the sheet id; any other code shows the reply's
     * info as a toast, and a null reply only closes the waiting dialog.
     */
    @Override
    public void showAssistantAction(FreshAssistantRes res) {

        DialogHelper.getInstance().dismissAll();

        if (res != null && res.getBody().getCode() == 0) {
            // Appends five empty rows to the existing list, so a second successful reply would add
            // five more.
            sheetRows.add(new HashMap<>());
            sheetRows.add(new HashMap<>());
            sheetRows.add(new HashMap<>());
            sheetRows.add(new HashMap<>());
            sheetRows.add(new HashMap<>());
            adapter = new FreshListItemAdapter_1(context, sheetRows, this::onTouch, this, goods, avrage_tv,is_over_tv);
            fresh_rv.setAdapter(adapter);

            sheetId = res.getBody().getData().getSheetId();
        } else if (res != null) {
            AppUtils.showToast(context, res.getBody().getInfo());
        }

    }

    @Override
    public void showAssistantResult(FreshAssistantRes res) {


    }

    @Override
    public void showAssistantNext(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantNotice(FreshAssistantRes res) {

    }

    /**
     * Code 1 expects info containing at least one full-width comma: the part before it becomes the
     * popup title and the next part its tip, with one button that just closes it. Any other code
     * shows a toast, posts an OptionItem of type 3 and calls goBack after 1000 ms.
     */
    @Override
    public void showAssistantStatus(FreshAssistantRes res) {

        DialogHelper.getInstance().dismissAll();
        if (res == null) {
            return;
        }

        if (res.getBody().getCode() == 1) {

            String[] data = res.getBody().getInfo().split("，");
            showDialog(data[0], "确定", "", data[1]);

        } else {
            AppUtils.showToast(context, res.getBody().getInfo());
            EventBus.getDefault().post(new OptionItem(3));
            handler.postDelayed(this::goBack, 1000);
        }


    }

    /**
     * Uses the activity's normal back handling, the same path as the back bar in onClick.
     */
    private void goBack() {
        getActivity().onBackPressed();
    }


    /**
     * Casts v to EditText: gaining focus puts a clear icon, dp_15 square, on the right; losing
     * focus removes all compound drawables.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            ((EditText) v).setCompoundDrawables(null, null, null, null);
        } else {

            if (clearIcon == null) {

                clearIcon = context.getResources().getDrawable(R.drawable.clearinput);

            }
            // 设置图片大小
            clearIcon.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_15), (int) context.getResources().getDimension(R.dimen.dp_15));
            ((EditText) v).setCompoundDrawables(null, null, clearIcon, null); // 使用代码设置右侧图标

        }

    }

    /**
     * Watches one field of one row: key names the row's other field and prefix this field. With
     * key sum and a stored count of 4, typing 10 shows 2.500; with key weight and a stored weight
     * of 10, typing 4 shows the same, so the display is weight per count. If either value is empty
     * it shows --.
     */
    public class RateTextWatcher implements TextWatcher {

        private TextView valueView;
        private String prefix;
        private String key;
        private int position;

        public RateTextWatcher(TextView valueView, String key, String prefix, int position) {

            this.valueView = valueView;
            this.key = key;
            this.prefix = prefix;
            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!TextUtils.isEmpty(sheetRows.get(position).get(key + position)) && s.length() > 0) {


                double nums = Double.parseDouble(sheetRows.get(position).get(key + position));
                double weight = Double.parseDouble(s.toString());

                if(key.equals("sum")){

                    // Formats in the default locale for display only; submitCollect reparses the
                    // stored strings, not this text.
                    valueView.setText(String.format("%.3f", weight / nums));

                }else{

                    valueView.setText(String.format("%.3f", nums / weight));

                }



            } else {
                valueView.setText("--");
            }

            // Stored after the display update, even when empty, so submitCollect sees the latest
            // text and skips a cleared row.
            sheetRows.get(position).put(prefix + position, s.toString());

        }
    }

    /**
     * Clears the field when a touch lifts inside the right-hand icon area, the last dp_15 plus
     * right padding. Index 2 of getCompoundDrawables is the right drawable, which onFocusChange
     * sets only on the focused field. Returning false lets the EditText handle the touch as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (((EditText) v).getCompoundDrawables()[2] != null) {

                if (event.getX() > v.getWidth() - context.getResources().getDimension(R.dimen.dp_15) - v
                        .getPaddingRight()) {
                    ((EditText) v).setText("");
                }

            }

        }

        return false;

    }

    /**
     * Keeps the host context, which initViews and later calls use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

    }

    /**
     * Hides the keyboard first, via the title's window token, for either button.
     */
    @Override
    public void onClick(View v) {

        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(txtvTitle.getWindowToken(), 0);

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.sava_btn == v.getId()) {

            // Disabled to block repeat taps while the popup is open; onDialogDismissed turns it
            // back on.
            sava_btn.setEnabled(false);
            showDialog("是否完成采集", "继续采集", "提交", "提交后不可更改，请检查采集数据");

        }

    }

    /**
     * Delivered on the main thread for every OptionItem on the default bus, including the type 3
     * item this class posts; only the type is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem opt) {

        int eventId = opt.type;

    }

    /**
     * Fills labels from goods and shop, shows -- placeholders for the totals, and starts the sheet
     * load with an empty first argument, the shop's store id and the goods uid; the adapter is
     * attached later in showAssistantAction.
     */
    void setupViews() {

        txtvTitle.setText("个单量采集");

        // Outlines the full view rectangle at 25% alpha, which shapes the shadow the view casts
        // when elevated.
        turn_to_rl.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View paramView, Outline paramOutline) {
                paramOutline.setRect(0, 0, paramView.getWidth(), paramView.getHeight());
                paramOutline.setAlpha(0.25F);
            }
        });

        fresh_name_tv.setText(goods.getGoodsName());
        fresh_name_tv_1.setText(goods.getChgGoodsName());

        fresh_code_tv.setText("编码：" + goods.getGoodsId());
        fresh_code_tv_1.setText("编码：" + goods.getChgGoodsId());

        fresh_unit_tvs.setText(goods.getUnitName());
        fresh_unit_tvs_1.setText(goods.getChgUnitName());

        ava_unit_tv.setText(goods.getChgUnitName() + "/" + goods.getUnitName());
        shop_name_tv.setText(shop.getSName());
        is_over_tv.setText("已完成--组，共--"+goods.getUnitName()+"，总重量--"+goods.getChgUnitName());
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
        presenter.loadSheetNoOrList("", shop.getStoreid(), goods.getGoodsUid());
        fresh_rv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

}
