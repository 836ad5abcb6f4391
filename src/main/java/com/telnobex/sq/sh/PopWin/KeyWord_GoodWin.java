/*
 * A full-screen popup for recording a surveyed price and display and promotion tags for one good
 * at a time, stepping through either MarketList rows or GoodsList rows depending on which list is
 * non-null. Keypad taps reach onClick, which types into the price field pay_tv_now or, after ÷ or
 * ×, into a two-operand calculator panel; oper() writes the result back to the price and records
 * it in note. Tag taps toggle ids in displayIds and saleIds, which are handed to the two tag
 * adapters again after each change. Saving builds a MarketBody in saveSurvey and sends it through
 * the presenter, and view callbacks such as showMarketAtPosition then move index, redraw the rows
 * or close the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.adapter.find.KeyGoodRecycleAdapt;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkSurveyAddGoodsFragment;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketPositionView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance is the listener for the waiting dialog's back press, for tag, keypad and
 * neighbour-row clicks, and for the presenter's MarketPositionView callbacks.
 */
public class KeyWord_GoodWin extends BasePopupWindow implements WaitingDialog.BackPressCallback, View.OnClickListener , MarketPositionView {

    private LayoutInflater mLayoutInflater;
    private MarketPresenter presenter;

    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.close_img)
    ImageView close_img;

    @BindView(R.id.key_rv)
    RecyclerView key_rv;
    KeyGoodRecycleAdapt adapt;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.input_screen_ll)
    LinearLayout input_screen_ll;

    @BindView(R.id.now_tv)
    TextView now_tv;
    @BindView(R.id.now_code_tv)
    TextView now_code_tv;
    @BindView(R.id.now_unit_tv)
    TextView now_unit_tv;
    @BindView(R.id.now_spec_tv)
    TextView now_spec_tv;
    @BindView(R.id.pay_tv_now)
    TextView pay_tv_now;

    @BindView(R.id.next_rl)
    RelativeLayout next_rl;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.pay_tv_n)
    TextView pay_tv_n;
    @BindView(R.id.last_rl)
    RelativeLayout last_rl;
    @BindView(R.id.last_tv)
    TextView last_tv;
    @BindView(R.id.pay_tv_p)
    TextView pay_tv_p;

    @BindView(R.id.value_1_tv)
    TextView value_1_tv;
    @BindView(R.id.value_2_tv)
    TextView value_2_tv;
    @BindView(R.id.value_operation_tv)
    TextView value_operation_tv;

    private PmtDsplistRecycleAdapt displayAdapt;
    private PmtDsplistRecycleAdapt promotionAdapt;


    /**
     * Selected display-tag ids; "-10086" is the id of the "无此商品" entry added in initRecyclers, and
     * onClick and saveOrFinish keep it apart from real ids.
     */
    private List<String> displayIds = new LinkedList<>();
    /**
     * Selected promotion ids; setGoodItem may replace this with a new list built from the good's
     * comma-separated saleId.
     */
    private List<String> saleIds = new LinkedList<>();
    /**
     * Own copies of the caller's tag lists, so appending the "无此商品" entry leaves the lists passed
     * in unchanged.
     */
    List<PtlDisplayList> displayList = new LinkedList<>();
    List<PtlDisplayList> promotionList = new LinkedList<>();
    private boolean isOper = false; // false输入第一个数字 true输入第二个数字
    public String surveyId = "";
    public boolean saveFlag = false;
    /**
     * True while pay_tv_now shows a price loaded from the data rather than typed, so the next
     * digit starts a new price instead of appending.
     */
    public boolean isFinish = false;
    /**
     * Calculation text from the last completed oper(), added to the good's note when saving or
     * opening the detail page; cleared when moving with the neighbour rows and after each save.
     */
    private StringBuffer note = new StringBuffer();
    private Context context;
    /**
     * Position of the shown good in listItems or goodsList; the neighbour rows show index - 1 and
     * index + 1.
     */
    private int index;
    private String storeId; // 门店id
    private String placeId; // 场景id
    /**
     * Non-null selects the MarketList mode drawn by setInfoItem; when null, goodsList and
     * setGoodItem are used.
     */
    private List<MarketList> listItems;
    private List<GoodsList> goodsList;
    public MarketData listInfo;
    MarketViewModel viewModel;

    /**
     * Goods-library mode with both lists null: surveyId must be non-empty here, because otherwise
     * initViews calls setGoodItem, which reads goodsList.
     */
    public KeyWord_GoodWin(Context context, List<PtlDisplayList> displayList, List<PtlDisplayList> promotionList, MarketData listInfo, String storeId, String placeId, String surveyId, int index, MarketViewModel viewModel) {
        this(context, displayList, promotionList, (List<MarketList>) null, (List<GoodsList>) null, listInfo, storeId, placeId, surveyId, index, viewModel);
    }

    public KeyWord_GoodWin(Context context, List<PtlDisplayList> displayList, List<PtlDisplayList> promotionList, List<MarketList> listItems, List<GoodsList> goodsList, MarketData listInfo, String storeId, String placeId, String surveyId, int index, MarketViewModel viewModel) {
        // All fields are stored before setupContentView, since initViews reads index, surveyId and
        // the lists immediately.
        super(context);
        this.context = context;
        this.index = index;
        this.storeId = storeId;
        this.placeId = placeId;
        this.listItems = listItems;
        this.goodsList = goodsList;
        this.listInfo = listInfo;
        this.surveyId = surveyId;
        this.viewModel = viewModel;
        if (displayList != null) {
            this.displayList.addAll(displayList);
        }
        if (promotionList != null) {
            this.promotionList.addAll(promotionList);
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the whole width and
        // height.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setupContentView(getContentView());
    }

    private void setupContentView(View view) {
        initViews(view);
    }

    private void initViews(View view) {
        // Binding must come first; the @BindView fields stay null until ButterKnife.bind runs.
        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);
        input_screen_ll.setBackground(AppUtils.createRoundRectDrawable(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F), Color.parseColor("#ff242424")));
        input_screen_ll.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_enter));
        // initRecyclers has to run before setGoodItem or setInfoItem, since both use the adapters
        // it creates.
        initRecyclers();
        addViewLietener();
        close_win.setOnClickListener(v -> onCloseWinClick(v));
        close_img.setOnClickListener(v -> onCloseImgClick(v));
        // With a survey id the passed lists are not drawn here; a waiting dialog is raised and
        // presenter.loadSurveyDetail is started instead.
        if (!TextUtils.isEmpty(surveyId)) {
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadSurveyDetail(surveyId, 0, 15, 0);
        } else {
            if (listItems == null) {
                setGoodItem();
            } else {
                setInfoItem();
            }
        }
    }

    /**
     * Draws the MarketList row at index with its two neighbours, showing "- -" for a neighbour
     * with no price. Example: with 3 items and index 2, the previous row shows item 1 while the
     * next row shows "无" and is disabled. A negative index matches neither first branch, so the
     * previous row keeps its old text.
     */
    private void setInfoItem() {
        if (index > 0) {
            last_tv.setText(listItems.get(index - 1).getGoodsName());
            pay_tv_p.setText(handlePrice(listItems.get(index - 1).getSurveyPrice()));
            last_rl.setOnClickListener(this);
            last_rl.setEnabled(true);
        } else if (index == 0) {
            last_tv.setText("无");
            pay_tv_p.setText("- -");
            last_rl.setEnabled(false);
        }
        if (index < listItems.size() - 1) {
            next_tv.setText(listItems.get(index + 1).getGoodsName());
            pay_tv_n.setText(handlePrice(listItems.get(index + 1).getSurveyPrice()));
            next_rl.setOnClickListener(this);
            next_rl.setEnabled(true);
        } else {
            next_tv.setText("无");
            pay_tv_n.setText("- -");
            next_rl.setEnabled(false);
        }
        MarketList listitems = listItems.get(index);

        if (TextUtils.isEmpty(listitems.getSurveyPrice())) {
            pay_tv_now.setText("- -");
        } else {
            pay_tv_now.setText(listitems.getSurveyPrice());
            // A stored price marks the entry finished, so the price-entry branch of onClick
            // replaces it on the next digit.
            isFinish = true;
        }
        // 初始化标签
        displayIds.clear();
        // MarketList rows carry no tag ids here, so both selections start empty for each row
        // shown.
        displayAdapt.setSelectedIds(displayIds);
        displayAdapt.notifyDataSetChanged();
        saleIds.clear();
        promotionAdapt.setSelectedIds(saleIds);
        promotionAdapt.notifyDataSetChanged();

        now_tv.setText(listitems.getGoodsName());
        now_code_tv.setText(listitems.getBarCode());
        now_unit_tv.setText(listitems.getUnitName());
        now_spec_tv.setText(listitems.getSpec());
    }

    /**
     * Same neighbour layout as setInfoItem but read from goodsList, and it also restores the
     * good's saved tag selections; called from initViews, the neighbour clicks and the presenter
     * callbacks.
     */
    private void setGoodItem() {
        if (index > 0) {
            last_tv.setText(goodsList.get(index - 1).getGoodsName());
            pay_tv_p.setText(handlePrice(goodsList.get(index - 1).getSurveyPrice()));
            last_rl.setOnClickListener(this);
            last_rl.setEnabled(true);
        } else if (index == 0) {
            last_tv.setText("无");
            pay_tv_p.setText("- -");
            last_rl.setEnabled(false);
        }
        if (index < goodsList.size() - 1) {
            next_tv.setText(goodsList.get(index + 1).getGoodsName());
            pay_tv_n.setText(handlePrice(goodsList.get(index + 1).getSurveyPrice()));
            next_rl.setOnClickListener(this);
            next_rl.setEnabled(true);
        } else {
            next_tv.setText("无");
            pay_tv_n.setText("- -");
            next_rl.setEnabled(false);
        }
        // 初始化标签
        GoodsList listitems = goodsList.get(index);
        if (TextUtils.isEmpty(listitems.getSurveyPrice())) {
            pay_tv_now.setText("- -");
        } else {
            pay_tv_now.setText(listitems.getSurveyPrice());
            isFinish = true;
        }

        if (!TextUtils.isEmpty(listitems.getSaleId())) {
            String[] nums = listitems.getSaleId().split(",");
            // A fresh LinkedList is needed because Arrays.asList is fixed-size and onClick adds
            // and removes ids; "3,5" becomes ["3", "5"].
            saleIds = new LinkedList<>(Arrays.asList(nums));
        } else {
            saleIds.clear();
        }
        if (!TextUtils.isEmpty(listitems.getDisplayId())) {
            String[] nums = listitems.getDisplayId().split(",");
            displayIds = new LinkedList<>(Arrays.asList(nums));
        } else {
            displayIds.clear();
        }
        // isExsist 0 is shown by selecting the "无此商品" entry; saveOrFinish turns that selection
        // back into isExsist 0.
        if (listitems.getIsExsist() == 0) {
            displayIds.add("-10086");
        }
        // The fields may now point to new lists, so the adapters are handed them again before
        // redrawing.
        displayAdapt.setSelectedIds(displayIds);
        displayAdapt.notifyDataSetChanged();
        promotionAdapt.setSelectedIds(saleIds);
        promotionAdapt.notifyDataSetChanged();

        now_tv.setText(listitems.getGoodsName());
        now_code_tv.setText(listitems.getBarcode());
        now_unit_tv.setText(listitems.getUnitName());
        now_spec_tv.setText(listitems.getSpec());
    }

    private void initRecyclers() {
        // Vertical scrolling is turned off for all three grids; display and promotion tags use 4
        // columns.
        GridLayoutManager layoutManagerT = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager layoutManagerH = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The keypad has 5 columns; SpaceItemDecoration's % 5 test depends on this count.
        GridLayoutManager layoutManagerF = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        display_rv.setLayoutManager(layoutManagerT);
        promotion_rv.setLayoutManager(layoutManagerH);
        key_rv.setLayoutManager(layoutManagerF);

        // Appended after the caller's entries, so "无此商品" is the last display tag.
        PtlDisplayList notText = new PtlDisplayList();
        notText.setId("-10086");
        notText.setName("无此商品");
        displayList.add(notText);
        // The type argument tells the shared adapter class which list it serves; onClick treats a
        // view tag of 1 as a display tag and any other as a promotion.
        displayAdapt = new PmtDsplistRecycleAdapt(displayList, this, 1);
        promotionAdapt = new PmtDsplistRecycleAdapt(promotionList, this, 2);
        displayAdapt.setSelectedIds(displayIds);// 把displayIds传入adapter
        promotionAdapt.setSelectedIds(saleIds);

        display_rv.setAdapter(displayAdapt);
        promotion_rv.setAdapter(promotionAdapt);

        adapt = new KeyGoodRecycleAdapt(this);
        key_rv.setAdapter(adapt);
        key_rv.addItemDecoration(new SpaceItemDecoration(4));
    }

    /**
     * Runs the pending calculation. Example: value_1 "12.5", operator "×", value_2 "2" gives 25.0,
     * shown as "25.000"; note becomes " 12.5×2=25.000" and the panel hides. With no second operand
     * it returns at once, the panel stays open, and callers that check its visibility stop there.
     */
    private void oper() {
        if (TextUtils.isEmpty(value_2_tv.getText())) {
            return;
        }
        isOper = false; // 完成一次运算，重置输入状态
        double result;
        // Any operator other than "÷" multiplies; onClick only ever sets ÷ or ×.
        if (value_operation_tv.getText().toString().equals("÷")) {
            result = Double.parseDouble(value_1_tv.getText().toString()) / Double.parseDouble(value_2_tv.getText().toString());
        } else {
            result = Double.parseDouble(value_1_tv.getText().toString()) * Double.parseDouble(value_2_tv.getText().toString());
        }
        // Dividing by zero gives Infinity, or NaN for 0 ÷ 0; the second operand is cleared and
        // input stays on it so it can be retyped, with the panel still visible.
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            isOper = true;
            value_2_tv.setText("");
            return;
        }
        DecimalFormat df = new DecimalFormat("#0.000");
        pay_tv_now.setText(df.format(result));
        // note keeps only the most recent calculation.
        note.delete(0, note.length());
        note.append(" " + value_1_tv.getText().toString() + value_operation_tv.getText().toString()
                + value_2_tv.getText().toString() + "=" + df.format(result));
        value_1_tv.setText("");
        value_2_tv.setText("");
        value_operation_tv.setText("");

        input_screen_ll.setVisibility(View.GONE); //完成一次点加-等号操作后，有一次加减等等式子，直接退出

    }

    /**
     * 删除末尾一位字符
     */
    void deleteTvOne(TextView tv) {
        // Text must be non-empty, since an empty buffer makes the range start at -1 and
        // StringBuffer throws; each caller checks this first.
        StringBuffer fourFraction = new StringBuffer(tv.getText());
        fourFraction.delete(fourFraction.length() - 1, fourFraction.length());
        tv.setText(fourFraction);
    }

    /**
     * 添加输入框监听
     */
    private void addViewLietener() {
        // The first operand and the operator get only the font-size watcher; the second operand
        // gets the price check below.
        value_1_tv.addTextChangedListener(new ValueTextWatcher());
        value_2_tv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // arg3 - arg2 is new count minus replaced count, so this runs only when text
                // grows. setText replaces everything, so start is 0, before is the old length and
                // count the new one: going from "123" to "1234" fails isValidPrice and delete(3,
                // 4) removes the added "4". The keypad's 12-digit isValidNumber check runs first,
                // so this 3-digit, 2-decimal rule is what limits the second operand.
                if ((arg3 - arg2) >= 1) {
                    // 输入不合法时删除新输入的内容
                    if (!isValidPrice(arg0.toString())) {
                        ((SpannableStringBuilder) arg0).delete(arg1 + arg2, arg1 + arg3);
                        return;
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        value_operation_tv.addTextChangedListener(new ValueTextWatcher() );
    }

    /**
     * 被除数不能超过12位，否则会溢出
     * isValidNumber:验证最多12位整数、3位小数
     */
    public boolean isValidNumber(String enterNum) {
        // Empty input counts as valid. Example: "123.456" passes and "1.2345" fails, while "." and
        // ".5" both pass, which is why callers separately reject a lone ".".
        if (enterNum.length() < 1) return true;
        Pattern p = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        Matcher m = p.matcher(enterNum);
        return m.matches();
    }

    /**
     * Attached to value_1_tv and value_operation_tv; once either passes 6 characters all three
     * calculator fields shrink to 20sp, and nothing in this class sets them larger again.
     */
    public class ValueTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 6) {
                value_1_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                value_2_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                value_operation_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressRequested() {

        // Back on the waiting dialog closes dialogs through the helper; the running request is not
        // cancelled here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showMarketStatus(MarketResBean resBean) {

    }

    @Override
    public void showMarketRank(MarketResBean resBean) {
        DialogHelper.getInstance().dismissAll();
        // A body code of 0 is taken as success. An empty goods list closes the window; otherwise
        // index is clamped by one step, so with 5 goods and index 5 it becomes 4.
        if (resBean.getBody().getCode() == 0) {
            goodsList = resBean.getBody().getData().getGoodsList();
            if (goodsList.isEmpty()) {
                dismiss();
                return;
            }
            if (index > goodsList.size() - 1) { //数据少一条
                index--;
            }
            setGoodItem();
        }

    }

    @Override
    public void showMarketUpdate(MarketResBean resBean) {

    }

    @Override
    public void showMarketAtPosition(int postion, MarketResBean resBean) {
        // Position 4 steps forward, 3 steps back, any other value closes the window; these match
        // the types onClick passes to saveOrFinish: 3 for 上一个, 4 for 下一个, 5 for save and close.
        if (resBean.getBody().getCode() == 0) {
            goodsList = resBean.getBody().getData().getGoodsList();
            switch (postion) {
                case 4:
                    index++;
                    setGoodItem();
                    break;
                case 3:
                    index--;
                    setGoodItem();
                    break;
                default:
                    dismiss();
                    break;
            }
        }
        // The waiting dialog is dismissed whatever the code, after any redraw.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMarketAtSlot(int position, MarketResBean resBean) {
        // On success the returned survey id is kept so later saves send it, the price field is
        // emptied, and the detail is reloaded with the same position; otherwise the response info
        // text is shown.
        if (resBean.getBody().getCode() == 0) {
            saveFlag = true;
            surveyId = resBean.getBody().getData().getSurveyId();
            pay_tv_now.setText("");
            presenter.loadSurveyDetail(surveyId, 0, 15, position);
        } else {
            AppUtils.showToast(context, resBean.getBody().getInfo());
        }
    }

    @Override
    public void showMarketFooter(MarketResBean resBean) {

    }

    @Override
    public void onError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        // Errors close the dialogs and show the message; the row state is left as it was.
        AppUtils.showToast(context, error.getMessage());
    }

    /**
     * 多价格条件检测
     *
     * @param enterValue 输入值
     */
    public boolean isValidPrice(String enterValue) {
        // Empty counts as valid; up to 3 integer digits and 2 decimals, so "999.99" passes while
        // "1000" and "1.234" fail.
        if (enterValue.length() < 1) return true;
        Pattern p = Pattern.compile("^\\d{0,3}+(\\.\\d{0,2})?$");
        Matcher m = p.matcher(enterValue);
        return m.matches();
    }

    @Override
    View createContentView() {

        return inflateView(R.layout.win_key_good);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; tag and keypad views carry their meaning in view tags rather
        // than in separate ids.
        if (v.getId() == R.id.action_tv) {
            // tag1 holds the tag's id and the default tag holds the list type given to its
            // adapter.
            String id = (String) v.getTag(R.id.tag1);
            int type = (int) v.getTag();
            if (type == 1) { // 展示
                // The "无此商品" entry excludes all other choices. Example: with ["3"] selected,
                // tapping "-10086" leaves only ["-10086"] and empties promotions; tapping "4" next
                // gives ["4"].
                if (displayIds.contains(id)) {
                    displayIds.remove(id);
                } else {
                    if (id.equals("-10086")) { //选中无此商品，清空其他选择
                        displayIds.clear();
                        saleIds.clear();
                    } else {
                        displayIds.remove("-10086");
                    }
                    displayIds.add(id);
                }
            } else { // 促销
                if (saleIds.contains(id)) {
                    saleIds.remove(id);
                } else {
                    saleIds.add(id);
                    // Choosing a promotion also drops "无此商品", so the two never coexist.
                    displayIds.remove("-10086");

                }
            }
            // Both adapters are refreshed after any tap, since one tap can change both lists.
            displayAdapt.setSelectedIds(displayIds);
            displayAdapt.notifyDataSetChanged();
            promotionAdapt.setSelectedIds(saleIds);
            promotionAdapt.notifyDataSetChanged();

        } else if (v.getId() == R.id.key_cl_1) { //键盘按键
            // Each key's tag is its label string; the Chinese labels below are the reset,
            // fill-in-details, previous and next keys.
            String inputNum = (String) v.getTag();
            // Reset clears the price, the calculator and both tag selections and hides the panel;
            // note is kept.
            if (inputNum.equals("重置")) {
                input_screen_ll.setVisibility(View.GONE);
                pay_tv_now.setText("");
                value_1_tv.setText("");
                value_2_tv.setText("");
                value_operation_tv.setText("");
                displayIds.clear();
                saleIds.clear();
                adapt.notifyDataSetChanged();
                displayAdapt.setSelectedIds(displayIds);
                displayAdapt.notifyDataSetChanged();
                promotionAdapt.setSelectedIds(saleIds);
                promotionAdapt.notifyDataSetChanged();
            } else if (inputNum.equals("÷")) { //除号键
                // Both operators need a real price: the "- -" placeholder contains "-", so it and
                // an empty field return early.
                if (pay_tv_now.getText().toString().contains("-") || TextUtils.isEmpty(pay_tv_now.getText())) {
                    return;
                }
                input_screen_ll.setVisibility(View.VISIBLE);
                // The price becomes the first operand; the operator is set only while no second
                // operand exists, so after a second number is typed this key just reloads the
                // first operand.
                value_1_tv.setText(pay_tv_now.getText());
                if (TextUtils.isEmpty(value_2_tv.getText())) {
                    isOper = true;
                    value_operation_tv.setText("÷");
                }
            } else if (inputNum.equals("×")) { //乘号键
                if (pay_tv_now.getText().toString().contains("-") || TextUtils.isEmpty(pay_tv_now.getText())) {
                    return;
                }
                input_screen_ll.setVisibility(View.VISIBLE);
                value_1_tv.setText(pay_tv_now.getText());
                if (TextUtils.isEmpty(value_2_tv.getText())) {
                    isOper = true;
                    value_operation_tv.setText("×");
                }
            } else if (inputNum.equals("填写详情")) {
                // Details cannot be opened while a calculation is pending.
                if (input_screen_ll.getVisibility() == View.VISIBLE) {
                    return;
                }
                viewModel.setMarketData(listInfo);
                if (listItems == null) {  // 商品库
                    // In goods-library mode a new MarketList is built from the GoodsList row; its
                    // note is the stored note followed by the calculation note, and the typed
                    // price replaces the stored one only when it is a real value.
                    MarketList listItem = new MarketList();
                    listItem.setSurveyPrice(goodsList.get(index).getSurveyPrice());
                    listItem.setUnitName(goodsList.get(index).getUnitName());
                    listItem.setGoodsId(goodsList.get(index).getGoodsId());
                    listItem.setGoodsName(goodsList.get(index).getGoodsName());
                    listItem.setBarCode(goodsList.get(index).getBarcode());
                    listItem.setSpec(goodsList.get(index).getSpec());
                    listItem.setMyNote(goodsList.get(index).getNote() + note);
                    listItem.setMyImgs(goodsList.get(index).getImgs());
                    listItem.setMyPos(index);
                    if (!pay_tv_now.getText().toString().contains("-") && !TextUtils.isEmpty(pay_tv_now.getText())) {
                        listItem.setSurveyPrice(pay_tv_now.getText().toString());
                    }
                    viewModel.setMarketList(listItem);
                } else {
                    // In MarketList mode the list element itself is updated, so the change is
                    // visible through listItems.
                    MarketList listItem = listItems.get(index);
                    if (!pay_tv_now.getText().toString().contains("-") && !TextUtils.isEmpty(pay_tv_now.getText())) {
                        listItem.setSurveyPrice(pay_tv_now.getText().toString());
                    }
                    listItem.setMyNote(note.toString());
                    listItem.setMyPos(index);
                    viewModel.setMarketList(listItem);
                }

                // placeId, storeId and surveyId are passed through setQuery, setRemark and setNote
                // as written, so readers of the view model must use those names.
                viewModel.setQuery(placeId);
                viewModel.setRemark(storeId);
                viewModel.setCategories(displayIds);
                viewModel.setOptions(saleIds);
                if (!TextUtils.isEmpty(surveyId)) {
                    viewModel.setNote(surveyId);
                }
                // The cast below requires context to implement ActivityCallback; any other context
                // throws ClassCastException.
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.targetTag = MkSurveyAddGoodsFragment.TAG;
                ((ActivityCallback) context).navigate(pageRequest);
                saveFlag = true;
                dismiss();
            } else if (inputNum.equals("上一个")) {
                // The pending calculation runs first; if the panel is still open (no second
                // operand, or a division by zero) the key stops there. index is not changed here;
                // showMarketAtPosition changes it for type 3.
                oper();
                if (input_screen_ll.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (index > 0) {
                    saveOrFinish(3);
                }
            } else if (inputNum.equals("下一个")) {
                oper();
                if (input_screen_ll.getVisibility() == View.VISIBLE) {
                    return;
                }
                int count = listItems == null ? goodsList.size() : listItems.size();
                if (index < count - 1) {
                    saveOrFinish(4);
                }
            } else if (inputNum.equals("=")) {
                oper();
            } else {
                if (input_screen_ll.getVisibility() == View.VISIBLE) { //计算
                    if (isOper) { // 输入第二个数字
                        String num = value_2_tv.getText().toString() + inputNum;
                        // Each digit is appended and the whole string checked; a bare "." is
                        // rejected so an operand never starts with a dot, but "0." is allowed.
                        if (isValidNumber(num)) {
                            if (!num.equals(".")) {
                                value_2_tv.setText(num);
                            }
                        }
                    } else {
                        String num = value_1_tv.getText().toString() + inputNum;
                        if (isValidNumber(num)) {
                            if (!num.equals(".")) {
                                value_1_tv.setText(num);
                            }
                        }
                    }
                } else {
                    // Example: a stored "8.50" with isFinish true followed by 9 gives "9" rather
                    // than "8.509".
                    if (pay_tv_now.getText().toString().contains("-") || isFinish) { //重新开始录
                        pay_tv_now.setText("");
                        isFinish = false;
                    }
                    String num = pay_tv_now.getText().toString() + inputNum;
                    if (isValidNumber(num)) {
                        if (!num.equals(".")) {
                            pay_tv_now.setText(num);
                            // value_1 mirrors the typed price so an operator key can start from
                            // it.
                            value_1_tv.setText(num);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.key_cl_2) { //删除键
            if (input_screen_ll.getVisibility() == View.VISIBLE) { // 删除算式中的末位字符
                if (TextUtils.isEmpty(value_1_tv.getText())) {
                    input_screen_ll.setVisibility(View.GONE);
                    return;
                }
                // Deletion walks back through the expression: second operand, then operator
                // (returning input to the first operand), then first operand. Example: "12×3"
                // takes four presses, and the panel hides once the first operand is empty.
                if (!TextUtils.isEmpty(value_2_tv.getText())) {
                    deleteTvOne(value_2_tv);
                } else {
                    if (!TextUtils.isEmpty(value_operation_tv.getText())) {
                        deleteTvOne(value_operation_tv);
                        isOper = false;
                    } else {
                        deleteTvOne(value_1_tv);
                    }
                }
                if (TextUtils.isEmpty(value_1_tv.getText())) {
                    input_screen_ll.setVisibility(View.GONE);
                }
            } else {
                // The placeholder and an empty price are left alone.
                if (pay_tv_now.getText().toString().contains("-") || TextUtils.isEmpty(pay_tv_now.getText())) {
                    return;
                }
                deleteTvOne(pay_tv_now);
            }

        } else if (v.getId() == R.id.last_rl) {
            if (input_screen_ll.getVisibility() == View.VISIBLE) {
                return;
            }
            // Neighbour rows move without saving, and the calculation note is dropped so it does
            // not carry over to another good.
            note.delete(0, note.length());
            if (index > 0) {
                index--;
                // A non-null goodsList selects setGoodItem here.
                if (goodsList != null) {
                    setGoodItem();
                } else {
                    setInfoItem();
                }
            }
        } else if (v.getId() == R.id.next_rl) {
            if (input_screen_ll.getVisibility() == View.VISIBLE) {
                return;
            }
            note.delete(0, note.length());
            int count = listItems == null ? goodsList.size() : listItems.size();
            if (index < count - 1) {
                index++;
                if (goodsList != null) {
                    setGoodItem();
                } else {
                    setInfoItem();
                }
            }

        } else if (v.getId() == R.id.key_cl_4) { //保存并关闭
            // Save and close uses type 5, which showMarketAtPosition answers on success by closing
            // the window.
            oper();
            if (input_screen_ll.getVisibility() == View.VISIBLE) {
                return;
            }

            saveOrFinish(5);

        }
    }

    /**
     * isExsist defaults to 1; a selected "-10086" is removed from displayIds itself and becomes
     * isExsist 0, so the sent display ids never contain it.
     */
    void saveOrFinish(int type) {
        MarketBody body = new MarketBody();
        body.setIsExsist(1);
        if (displayIds.contains("-10086")) {
            displayIds.remove("-10086");
            body.setIsExsist(0);
        }
        saveSurvey(body, type);
    }

    void saveSurvey(MarketBody body, int type) {
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        // Requires listInfo to be non-null; the body takes its list id and title.
        body.setListId(listInfo.getId());
        body.setTitle(listInfo.getTitle());
        body.setSurveyId(surveyId);
        if (listItems == null) {  // 商品库
            if (goodsList != null) {
                body.setGoodsId(goodsList.get(index).getGoodsId());
                body.setBarcode(goodsList.get(index).getBarcode());
                body.setGoodsName(goodsList.get(index).getGoodsName());
                // The stored note comes first, followed by the calculation text.
                body.setNote(goodsList.get(index).getNote() + note.toString());
            }
        } else {
            body.setGoodsId(listItems.get(index).getGoodsId());
            body.setBarcode(listItems.get(index).getBarCode());
            body.setGoodsName(listItems.get(index).getGoodsName());
            body.setNote(note.toString());
        }
        // Cleared after copying so the next good does not inherit this calculation.
        note.delete(0, note.length());
        body.setStoreId(storeId);
        body.setPlaceId(placeId);
        // An empty field and the "- -" placeholder both send an empty price.
        if (TextUtils.isEmpty(pay_tv_now.getText()) || pay_tv_now.getText().toString().equals("- -")) {
            body.setSurveyPrice("");
        } else {
            body.setSurveyPrice(pay_tv_now.getText().toString());
        }
        // Ids are joined with commas and the trailing comma trimmed: ["3", "5"] gives "3,5"; temp
        // is emptied before being reused for the display ids.
        StringBuffer temp = new StringBuffer();
        if (saleIds.size() > 0) {
            Iterator<String> iterator = saleIds.iterator();
            while (iterator.hasNext()) {
                temp.append(iterator.next() + ",");
            }
            temp.delete(temp.length() - 1, temp.length());
            body.setSaleId(temp.toString());
        } else {
            body.setSaleId("");
        }
        temp.delete(0, temp.length());
        if (displayIds.size() > 0) {
            Iterator<String> iterator = displayIds.iterator();
            while (iterator.hasNext()) {
                temp.append(iterator.next() + ",");
            }
            temp.delete(temp.length() - 1, temp.length());
            body.setDisplayId(temp.toString());
        } else {
            body.setDisplayId("");
        }
        presenter.saveSurveyGoods(body, type); //保存数据

    }

    /**
     * TextUtils.isEmpty is also true for null, so a missing price shows "- -".
     */
    String handlePrice(String str) {
        return TextUtils.isEmpty(str) ? "- -" : str;
    }

    private void onCloseWinClick(View v) {
        dismiss();
    }

    private void onCloseImgClick(View v) {
        dismiss();
    }

    /**
     * Adds the given spacing in pixels to the left and bottom of each keypad cell.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom = spacing;
            // Positions 0, 5, 10 and so on start a row in the 5-column keypad, so the first column
            // gets no left gap.
            if (parent.getChildLayoutPosition(view) % 5 == 0) {
                outRect.left = 0;
            }
        }
    }
}
