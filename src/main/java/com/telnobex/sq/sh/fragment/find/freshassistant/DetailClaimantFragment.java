/*
 * Shows one compensation claim, fetched by id, and lets the user view it, confirm the
 * compensation, delete it, or audit it by passing, rejecting or transferring it. Which of these
 * applies depends on the integer mode `flag` and the claim's status. `onCreateView` inflates the
 * layout once, and `initViews` binds the views, creates the presenter and calls `loadDetail`,
 * which sets the title and audit bar from `flag` and requests the claim. `showAssistantDetail`
 * then fills the views, replaces `flag` with the claim's `getIsPurchasingPerson` value and reruns
 * `loadDetail` without a new request. Picker pages opened through `ActivityCallback.navigate` send
 * their choice back as a `RefreshEvent`. `refresh()` stores these choices as the supplier,
 * transfer-person and compensation-type ids that the save button puts into the audit request.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.sh.viewbyself.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;

import callback.ErrorInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements `FreshAssistantView` so the presenter can deliver results here, and
 * `WaitingDialog.BackPressCallback` so that pressing back while a waiting dialog shows only closes
 * the dialogs.
 */
public class DetailClaimantFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView {

    public static final String TAG = DetailClaimantFragment.class.getName();
    private View rootView;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.txtv_title)
    TextView txtvTitle;
    @BindView(R.id.claiman_shop_rl)
    RelativeLayout claiman_shop_rl;
    @BindView(R.id.audit_ll)
    LinearLayout audit_ll;
    @BindView(R.id.audit_pass_tv)
    TextView audit_pass_tv;
    @BindView(R.id.audit_reject_tv)
    TextView audit_reject_tv;
    @BindView(R.id.audit_transfer_tv)
    TextView audit_transfer_tv;
    @BindView(R.id.audit_result_pass)
    TextView audit_result_pass;
    @BindView(R.id.audit_compensation_rl)
    RelativeLayout audit_compensation_rl;
    @BindView(R.id.procurement_rl)
    RelativeLayout procurement_rl;
    @BindView(R.id.procurement_tv)
    TextView procurement_tv;
    @BindView(R.id.supplier_rl)
    RelativeLayout supplier_rl;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.sure_again_rl)
    RelativeLayout sure_again_rl;
    @BindView(R.id.sure_again_btn)
    Button sure_again_btn;
    @BindView(R.id.user_input)
    TextView user_input;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_tv)
    TextView claiman_tv;
    @BindView(R.id.claiman_shop)
    TextView claiman_shop;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.claiman_time)
    TextView claiman_time;
    @BindView(R.id.claiman_why)
    TextView claiman_why;
    @BindView(R.id.why_creater_tv)
    TextView why_creater_tv;
    @BindView(R.id.dsc_tv)
    TextView dsc_tv;
    @BindView(R.id.count_compensation_rl)
    RelativeLayout count_compensation_rl;
    @BindView(R.id.compensation_tv)
    TextView compensation_tv;
    @BindView(R.id.compensation_count_tv)
    TextView compensation_count_tv;
    @BindView(R.id.supplier_tv)
    TextView supplier_tv;
    @BindView(R.id.claiman_come_rl)
    RelativeLayout claiman_come_rl;
    @BindView(R.id.claiman_come_show)
    TextView claiman_come_show;
    @BindView(R.id.compensation_count_show)
    TextView compensation_count_show;
    @BindView(R.id.dsc_rl)
    RelativeLayout dsc_rl;
    @BindView(R.id.gray_view)
    View gray_view;
    @BindView(R.id.dsc_show)
    TextView dsc_show;

    private ImgShowWin imgShowWin;

    @BindView(R.id.word_size)
    TextView word_size;

    private SqFreshClaimShip claimShip;

    private CommonMoreWin moreWin;

    private Context context;

    private FreshAssistantContract presenter;

    /**
     * Mode read by `loadDetail`: 0 shows the detail with no audit bar, 1 enables the pass, reject
     * and transfer choices, and 2 shows only the audit result. After the claim loads,
     * `showAssistantDetail` overwrites it with the parsed `getIsPurchasingPerson` value.
     */
    public int flag = 0;

    /**
     * Claim id sent to `loadClaimShipById`, `checkClaimShip` and `updateClaimShip`; saved and
     * restored through the instance state.
     */
    public String id = "";

    /**
     * Only compared with "3", which chooses the audit title in `loadDetail` when `flag` is 1.
     */
    public String status = "";

    /**
     * These three ids start empty and are filled only by `refresh()` from picker results. The save
     * branch rejects a pass without a compensation type or supplier, and a transfer without a
     * transfer person.
     */
    private String supplierId = "";//供应商id
    private String transferPersonId = "";//转交人id
    private String compensateTypeId="";//补偿类型id

    /**
     * Index 0 makes the count field a quantity and index 1 makes it a money amount, both in
     * `updateCompensationViews` and when saving. For the flag-0 confirmation, index 2 picks the
     * third prompt and any other value picks the last one.
     */
    private String[] compensateTypeIds={"079D811dage0491JSIFKF48ED5A22222","079D811dage0491JSIFKF48ED5A33333","079D811dage0491JSIFKF48ED5A44444","079D811dage0491JSIFKF48ED5A55555"};

    /**
     * Caret range captured by `countTextWatcher` just before it trims an over-long entry.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Relative image paths from the claim's comma-separated `imgs` value, in order; a `Tag` index
     * into this list chooses the first image shown in the preview.
     */
    private LinkedList<String>imageUrls;

    /**
     * Set only when a delayed exit is scheduled; `onDestroyView` clears the handler's pending work
     * only while this is non-null.
     */
    private Runnable finishRunnable;
    /**
     * Matches one character that is an ideograph in the given Unicode range, an ASCII letter, a
     * digit, or a dot.
     */
    Pattern chineseOrAlnumPattern = Pattern.compile("[\u4e00-\u9fa5]|[a-zA-Z]|[0-9]|[.]");

    public DetailClaimantFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds the fragment to the activity's `fragmentStack` at most once, even if `onCreate`
        // runs again for the same instance.
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity)
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // `onDestroy` undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept in a field and reused, so on a later `onCreateView` the views,
        // listeners and loaded data survive and nothing is fetched again. `onDestroyView` detaches
        // it from its old parent for that reason.
        if (null == rootView) {

            rootView = inflater.inflate(R.layout.fragment_claiman_detail, container, false);

            // The saved `flag`, `id` and `status` are restored only on the first inflate, before
            // `initViews` uses them to build the page and the request.
            if(savedInstanceState!=null){
                this.flag=savedInstanceState.getInt("flag");
                this.id=savedInstanceState.getString("id");
                this.status=savedInstanceState.getString("status");

            }
            initViews(rootView);
        }

        return rootView;
    }

    private void initViews(View rootView) {

        // Views must be bound before any field is touched, and the presenter must exist before
        // `loadDetail` calls `loadClaimShipById` on it.
        ButterKnife.bind(this, rootView);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this::onClick);
        loadDetail(true);
        // Moves the initial focus onto this row so that no text field in the form holds focus when
        // the page opens.
        claiman_shop_rl.setFocusable(true);
        claiman_shop_rl.setFocusableInTouchMode(true);
        claiman_shop_rl.requestFocus();
    }

    /**
     * Called twice: from `initViews` with `haveRequest` true, which shows a waiting dialog and
     * requests the claim, and from `showAssistantDetail` with false, which only re-applies the
     * title and audit bar for the server-supplied `flag`. With `flag` 2, the audit bar shows only
     * `audit_result_pass` and hides all three choice buttons.
     */
    void loadDetail(Boolean haveRequest) {

        if (flag == 0) {
            txtvTitle.setText("申偿单详情");
            audit_ll.setVisibility(View.GONE);
        } else if (flag == 1) {
            // Only status "3" gets the audit title; an empty or any other status keeps the detail
            // title while still showing the audit choices.
            if (!TextUtils.isEmpty(status) && status.equals("3")) {
                txtvTitle.setText("申偿单审核");
            } else {
                txtvTitle.setText("申偿单详情");
            }
            audit_pass_tv.setOnClickListener(this::onClick);
            audit_reject_tv.setOnClickListener(this::onClick);
            audit_transfer_tv.setOnClickListener(this::onClick);
            audit_ll.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            txtvTitle.setText("申偿单详情");
            audit_ll.setVisibility(View.VISIBLE);
            audit_result_pass.setVisibility(View.VISIBLE);
            audit_pass_tv.setVisibility(View.GONE);
            audit_reject_tv.setVisibility(View.GONE);
            audit_transfer_tv.setVisibility(View.GONE);
        }

        if (haveRequest) {
            // The back callback `onBackPressRequested` closes this dialog if the user backs out
            // while the request is pending.
            com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
            presenter.loadClaimShipById(id);
        }

        compensation_count_tv.setFilters(new InputFilter[]{countInputFilter});
        compensation_count_tv.addTextChangedListener(countTextWatcher);
    }

    // Limits the compensation count input to 10 characters
    TextWatcher countTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // When the text passes 10 characters, deletes from one position before the caret to
            // the selection end. Example: 10 characters with the caret at 11 after typing one more
            // gives `delete(10, 11)`, which removes the new character and leaves 10.
            int len = s.length();

            if (len > 10) {
                selectionStart = compensation_count_tv.getSelectionStart();
                selectionEnd = compensation_count_tv.getSelectionEnd();
                s.delete(selectionStart - 1, selectionEnd);
            }
        }
    };

    /**
     * Accepts the whole inserted text if any one of its characters matches `chineseOrAlnumPattern`
     * (`find`, not a full match), and otherwise returns an empty string so nothing is inserted.
     * Example: "a-" is kept whole, while "-" alone is blocked. A deletion has an empty source, so
     * it returns "" and the deletion goes through unchanged.
     */
    InputFilter countInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = chineseOrAlnumPattern.matcher(source);

            if (!matcher.find()) {

                return "";

            } else {
                return source;
            }
        }
    };


    void showPhotos() {

        // All three image views are hidden first, so slots without a URL stay hidden; nothing
        // changes while `imageUrls` is null.
        if (imageUrls != null) {
            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            Iterator<String> keys = imageUrls.iterator();
            String url;
            // Failed loads show `img_loading_failed`, and the disk cache keeps the decoded
            // resource.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.img_loading_failed)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // `i` picks the slot: 0 is the first view and 1 the second. It stays at 2 afterwards,
            // so every remaining URL goes to the third view.
            int i = 0;
            while (keys.hasNext()) {

                url = keys.next();

                if (i == 0) {
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);
                    // The `R.id.decode` tag stores the list index that `onClick` passes to
                    // `showImagePreview` as the focus position.
                    photo_fst_img.setTag(R.id.decode, 0);
                    // Each path is appended to `AppConfig.companyServerUrl` to form the full image
                    // address.
                    Glide.with(context).load(AppConfig.companyServerUrl + url)
                            .apply(requestOptions)
                            .into(photo_fst_img);
                    i = 1;
                } else if (i == 1) {
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_img.setTag(R.id.decode, 1);
                    Glide.with(context).load(AppConfig.companyServerUrl + url).apply(requestOptions).into(photo_sed_img);
                    i = 2;
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_img.setTag(R.id.decode, 2);
                    Glide.with(context).load(AppConfig.companyServerUrl + url).apply(requestOptions).into(photo_thr_img);
                }
            }
        }
    }

    /**
     * Shows the count and description rows only for the first two compensation types and sets the
     * label to match. Any other id, including the empty string before a type is chosen, hides both
     * rows.
     */
    void updateCompensationViews() {
        if(compensateTypeId.equals(compensateTypeIds[0])){
            count_compensation_rl.setVisibility(View.VISIBLE);
            dsc_rl.setVisibility(View.VISIBLE);
            compensation_count_show.setText("补送数量");
        }else if(compensateTypeId.equals(compensateTypeIds[1])){
            count_compensation_rl.setVisibility(View.VISIBLE);
            dsc_rl.setVisibility(View.VISIBLE);
            compensation_count_show.setText("金额");
        }else{
            count_compensation_rl.setVisibility(View.GONE);
            dsc_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callbacks this screen does not react to have empty bodies.
     */
    @Override
    public void showAssistantList(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Any request error closes every waiting dialog first, so the page is not left blocked,
        // then shows the message as a toast.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void showAssistantAction(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes freshAssistantRes) {

    }

    /**
     * A non-zero code shows the server message and leaves the page as it is. On code 0,
     * `RefreshEvent(113)` is posted to subscribers before anything else.
     */
    @Override
    public void showAssistantResult(FreshAssistantRes ftres) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();

        if (ftres.getBody().getCode() != 0) {
            AppUtils.showToast(getContext(), ftres.getBody().getInfo());
            return;
        } else {
            EventBus.getDefault().post(new RefreshEvent(113));
            // The success text is compared exactly: that message toasts and leaves the page, and
            // any other success is treated as a confirmation. For a confirmation, the creator name
            // and the current time, formatted "yyyy.MM.dd HH:mm", are shown and the re-apply row
            // appears.
            if (ftres.getBody().getInfo().equals("删除成功")) {
                AppUtils.showToast(context, ftres.getBody().getInfo());
                getActivity().onBackPressed();
            } else {
                SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                String time = df.format(new Date());
                sure_user.setText(claimShip.getCreatorName() + " " + time);
                sure_again_rl.setVisibility(View.VISIBLE);
                sure_again_btn.setOnClickListener(this::onClick);
            }

            // Also closes the confirmation dialog held statically by the local `DialogHelper`, if
            // it is still showing.
            if (DialogHelper.dialog != null && DialogHelper.dialog.isShowing()) {
                DialogHelper.dialog.dismiss();
            }
        }

    }

    @Override
    public void showAssistantCard(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showAssistantPage(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantMessage(String info) {

    }

    @Override
    public void showAssistantNext(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showAssistantNotice(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes freshAssistantRes) {

    }

    /**
     * The server message is shown whatever the code, but `RefreshEvent(113)` is posted and the
     * page closed only when the code is 0.
     */
    @Override
    public void showAssistantReply(FreshAssistantRes freshAssistantRes) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, freshAssistantRes.getBody().getInfo());
        if (freshAssistantRes.getBody().getCode() != 0) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent(113));
        getActivity().onBackPressed();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The stored context backs toasts, dialogs, Glide and the popups, so these calls need the
     * fragment to be attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * A single dispatcher for every clickable view on this page and for the popup's delete button,
     * chosen by view id.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.rltBackRoot == vId) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == vId) {

            // The first click builds the popup, and every click shows it.
            // Its delete button comes back here as R.id.win_btn.
            if (moreWin == null) {
                List<String> moreIcons = new LinkedList<>();
                moreIcons.add("删除");
                List<Integer> moreActions = new LinkedList<>();
                moreActions.add(R.drawable.win_delete);
                moreWin = new CommonMoreWin(context, this::onClick, moreIcons, moreActions);

            }
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.claiman_come_rl == vId) {

            // Opens page 8 with the current mode and the claim's ship id. Its listener is set only
            // when the claim has a ship id.
            PageRequest gopage = new PageRequest(8);
            gopage.mode = flag;
            gopage.itemId = claimShip.getShipId();
            ((ActivityCallback) getActivity()).navigate(gopage);

        } else if (R.id.photo_fst_img == vId || R.id.photo_sed_img == vId || R.id.photo_thr_img == vId) {
            // The tag was set in `showPhotos`, so it exists only on image views that received a
            // URL.
            int index = (int) v.getTag(R.id.decode);
            showImagePreview(imageUrls,index);

        } else if (R.id.audit_transfer_tv == vId) {

            // The selected state of the three audit choices is what the save branch reads, so
            // exactly one is marked. Transfer shows only the transfer-person row and hides the
            // compensation, count, supplier and description rows.
            audit_pass_tv.setSelected(false);
            audit_reject_tv.setSelected(false);
            audit_transfer_tv.setSelected(true);
            procurement_rl.setVisibility(View.VISIBLE);
            audit_compensation_rl.setVisibility(View.GONE);
            count_compensation_rl.setVisibility(View.GONE);
            supplier_rl.setVisibility(View.GONE);
            dsc_rl.setVisibility(View.GONE);
            procurement_tv.setOnClickListener(this::onClick);

        } else if (R.id.audit_reject_tv == vId) {
            // Reject needs only a description, whose label becomes the rejection-reason text.
            audit_pass_tv.setSelected(false);
            audit_reject_tv.setSelected(true);
            audit_transfer_tv.setSelected(false);
            dsc_rl.setVisibility(View.VISIBLE);
            dsc_show.setText("驳回原因");
            procurement_rl.setVisibility(View.GONE);
            audit_compensation_rl.setVisibility(View.GONE);
            count_compensation_rl.setVisibility(View.GONE);
            supplier_rl.setVisibility(View.GONE);
        } else if (R.id.audit_pass_tv == vId) {
            // Pass shows the compensation and supplier rows, and `updateCompensationViews` decides
            // from the type already chosen whether the count and description rows appear.
            audit_pass_tv.setSelected(true);
            audit_reject_tv.setSelected(false);
            audit_transfer_tv.setSelected(false);
            audit_compensation_rl.setVisibility(View.VISIBLE);
            dsc_show.setText("说明");
            supplier_rl.setVisibility(View.VISIBLE);
            updateCompensationViews();
            procurement_rl.setVisibility(View.GONE);
        } else if (R.id.supplier_tv == vId) {
            // Opens page 9 to pick a supplier; the choice comes back through `refresh` as event
            // type 1.
            PageRequest gopage = new PageRequest(9);
            gopage.flag = 1;
            ((ActivityCallback) getActivity()).navigate(gopage);
        } else if (R.id.compensation_tv == vId) {
            // Opens page 12 in mode 2 with the current type preselected; the choice comes back as
            // event type 2.
            PageRequest gopage = new PageRequest(12);
            gopage.mode=2;
            gopage.selectedId=compensateTypeId;
            ((ActivityCallback) getActivity()).navigate(gopage);
        } else if (R.id.sure_btn == vId) {

            if (flag == 0) {

                // In mode 0, the prompt is chosen from the loaded claim's compensation type.
                // Confirming calls `onConfirmPassClicked`.
                String moren;
                if (claimShip.getCompensateTypeId().equals(compensateTypeIds[0])) {
                    moren = "确认已收到补货商品?";
                } else if (claimShip.getCompensateTypeId().equals(compensateTypeIds[1])) {
                    moren = "确认已扣款?";
                } else if (claimShip.getCompensateTypeId().equals(compensateTypeIds[2])) {
                    moren = "确认已退货?";
                } else {
                    moren = "确认已换货?";
                }
                DialogHelper.showConfirmDialog(context, "提示", "取消", "确定", moren,
                        DetailClaimantFragment.this::onConfirmPassClicked, DetailClaimantFragment::onDialogCancel);
            } else if (flag == 1) {
                // Audit request status codes: "1" for pass, "2" for reject, "3" for transfer.
                // Every check that fails shows a toast and returns before anything is sent.
                com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip req = new com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip();
                req.setId(id);

                if (audit_pass_tv.isSelected()) {

                    // Checks run in this order: compensation type, supplier, then count and
                    // description only for the first two types. Other types send only the type id
                    // and supplier.
                    if (TextUtils.isEmpty(compensateTypeId)) {
                        AppUtils.showToast(context, "选择补偿类型");
                        return;
                    }

                    if (TextUtils.isEmpty(supplierId)) {
                        AppUtils.showToast(context, "选择供应商");
                        return;
                    }

                    req.setStatus("1");
                    req.setCompensateTypeId(compensateTypeId);

                    if (compensateTypeId.equals(compensateTypeIds[0])) {

                        if (TextUtils.isEmpty(compensation_count_tv.getText())) {
                            AppUtils.showToast(context, "输入数量");
                            return;
                        }

                        if(TextUtils.isEmpty(dsc_tv.getText())){
                            AppUtils.showToast(context,"输入说明");
                            return;
                        }
                        // Type 0 sends the count text as `amount`, and type 1 sends the same field
                        // as `money`.
                        req.setAmount(compensation_count_tv.getText().toString());
                        req.setReason(dsc_tv.getText().toString());

                    } else if (compensateTypeId.equals(compensateTypeIds[1])) {

                        if (TextUtils.isEmpty(compensation_count_tv.getText())) {
                            AppUtils.showToast(context, "输入金额");
                            return;
                        }

                        if(TextUtils.isEmpty(dsc_tv.getText())){
                            AppUtils.showToast(context,"输入说明");
                            return;
                        }
                        req.setMoney(compensation_count_tv.getText().toString());
                        req.setReason(dsc_tv.getText().toString());

                    }

                    req.setVenderId(supplierId);
                } else if (audit_reject_tv.isSelected()) {

                    req.setStatus("2");

                    if(TextUtils.isEmpty(dsc_tv.getText())){
                        AppUtils.showToast(context,"输入驳回原因");
                        return;
                    }

                    req.setReason(dsc_tv.getText().toString());

                } else if (audit_transfer_tv.isSelected()) {
                    req.setStatus("3");
                    if (TextUtils.isEmpty(transferPersonId)) {
                        AppUtils.showToast(context, "选择转交人");
                        return;
                    }
                    req.setChargePerson(transferPersonId);

                } else {
                    AppUtils.showToast(context, "请选择审核结果");
                    return;
                }

                // The waiting dialog stays up until a presenter callback or `showError` dismisses
                // all dialogs.
                com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(this.getContext(), "", this::onBackPressRequested);
                presenter.checkClaimShip(req);
            }

        } else if (R.id.sure_again_btn == vId) {
            // Opens page 5 with this claim's id and the loaded claim object, in the re-apply flow.
            PageRequest gopage = new PageRequest(5);
            gopage.id = id;
            gopage.extra = claimShip;
            ((ActivityCallback) getActivity()).navigate(gopage);
        } else if (R.id.win_btn == vId) {
            // Closes the popup before asking for delete confirmation, so the two do not overlap.
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }

            DialogHelper.showConfirmDialog(context, "确定删除?", "否", "是", "",
                    DetailClaimantFragment.this::onDeleteConfirmed, DetailClaimantFragment::onDeleteCancel);
        } else if(R.id.procurement_tv==vId){
            // Opens page 12 in mode 1 to pick a transfer person, passing the current choice and
            // the claim's goods, store and id; the choice returns as event type 4.
            PageRequest gopage = new PageRequest(12);
            gopage.mode=1;
            gopage.selectedId=transferPersonId;
            gopage.goodsId =claimShip.getGoodsId();
            gopage.storeId=claimShip.getStoreId();
            gopage.claimId=claimShip.getId();
            ((ActivityCallback) getActivity()).navigate(gopage);
        }
    }

    /**
     * Static because it only touches the shared `DialogHelper.dialog`, which must already be
     * showing when this runs.
     */
    private static void onDialogCancel(View v) {
        DialogHelper.dialog.dismiss();
    }

    /**
     * Confirmation sends the arguments "1" and "0", while deletion sends "" and "1".
     * `onConfirmPassClicked` does not dismiss the confirmation dialog itself;
     * `showAssistantResult` closes it after a successful reply.
     */
    private void onConfirmPassClicked(View v) {
        com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", DetailClaimantFragment.this::onBackPressRequested);
        presenter.updateClaimShip(id, "1", "0");
    }

    private static void onDeleteCancel(View v) {
        DialogHelper.dialog.dismiss();
    }

    /**
     * Dismisses the confirmation first, then shows a waiting dialog whose back callback is this
     * fragment.
     */
    private void onDeleteConfirmed(View v) {
        DialogHelper.dialog.dismiss();
        com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
        presenter.updateClaimShip(id, "", "1");
    }


    /**
     * A new preview window is made on each call and kept in `imgShowWin` so that `onDestroyView`
     * can close it.
     */
    void showImagePreview(List<String> paths,int focusIndex) {
        imgShowWin = new ImgShowWin(context, paths, focusIndex);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onBackPressRequested() {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    /**
     * Code 3 shows the message and leaves the page after 1000 ms. Any other non-zero code shows
     * the message and stays on the page with empty fields.
     */
    @Override
    public void showAssistantDetail(FreshAssistantRes fres) {

        if (fres.getBody().getCode()==3) {
            com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), fres.getBody().getInfo());
            finishRunnable=()->goBackDelayed();
            handler.postDelayed(finishRunnable, 1000);
            return;
        } else if(fres.getBody().getCode()!=0){
            com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), fres.getBody().getInfo());
            return;
        }

        // `flag` now comes from the server. `Integer.parseInt` throws `NumberFormatException` if
        // `getIsPurchasingPerson` is not a decimal integer string.
        claimShip = fres.getBody().getData().getSqFreshClaimShip();
        flag=Integer.parseInt(claimShip.getIsPurchasingPerson());
        // Re-applies the title and audit bar for the new `flag` without sending a second request.
        loadDetail(false);
        // In audit mode, a claim whose chargePerson differs from AppConfig.loginUserId disables
        // saving and leaves the screen after 1000 ms.
        if(flag==1&&!claimShip.getChargePerson().equals(AppConfig.loginUserId)){
            sure_btn.setEnabled(false);
            com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(),"该申偿单已转交给他人");
            finishRunnable=()->goBackAfterTransfer();
            handler.postDelayed(finishRunnable, 1000);
            return;
        }

        // The source row becomes clickable only when the claim has a ship id; otherwise the row
        // and its divider are hidden.
        if (!TextUtils.isEmpty(claimShip.getShipId())) {
            claiman_come_show.setText("来源：" + claimShip.getShipName());
            claiman_come_rl.setOnClickListener(this::onClick);
        } else {
            claiman_come_rl.setVisibility(View.GONE);
            gray_view.setVisibility(View.GONE);
        }
        claiman_shop.setText(claimShip.getStoreName());
        claiman_type.setText(claimShip.getClaimContent());
        claiman_good.setText(claimShip.getGoodsName());
        // An empty `imgs` value splits into one empty element, which still fills the first image
        // slot.
        String[]urls=claimShip.getImgs().split(",");
        imageUrls=new LinkedList<>(Arrays.asList(urls));
        showPhotos();
        claiman_time.setText(claimShip.getReceiveTime());
        claiman_tv.setText(claimShip.getChargePersonName());
        claiman_why.setText(claimShip.getClaimReason());
        // Shown as "store-creator created-time", or "creator created-time" when there is no store
        // name.
        if (!TextUtils.isEmpty(claimShip.getStoreName()))
            why_creater_tv.setText(claimShip.getStoreName() + "-" + claimShip.getCreatorName() + " "
                    + claimShip.getGmtCreate());
        else
            why_creater_tv.setText(claimShip.getCreatorName() + " " + claimShip.getGmtCreate());

        // Status 1 is a read-only view of a passed audit. The choice buttons are hidden, fields
        // are disabled and stripped of backgrounds and icons, and the stored compensation,
        // supplier and description are shown.
        if (claimShip.getStatus() == 1) {//已审核通过
            audit_result_pass.setVisibility(View.VISIBLE);
            audit_ll.setVisibility(View.VISIBLE);
            audit_ll.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
            audit_reject_tv.setVisibility(View.GONE);
            audit_pass_tv.setVisibility(View.GONE);
            audit_transfer_tv.setVisibility(View.GONE);
            audit_compensation_rl.setVisibility(View.VISIBLE);
            supplier_rl.setVisibility(View.VISIBLE);

                //设置外边距
            ((LinearLayout.LayoutParams) supplier_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((LinearLayout.LayoutParams) audit_compensation_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((LinearLayout.LayoutParams) dsc_rl.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((LinearLayout.LayoutParams) count_compensation_rl.getLayoutParams()).setMargins(0, 0, 0, 0);

                compensation_tv.setBackgroundColor(Color.TRANSPARENT);
                compensation_tv.setCompoundDrawables(null,null,null,null);
                supplier_tv.setBackgroundColor(Color.TRANSPARENT);
                supplier_tv.setCompoundDrawables(null,null,null,null);
                compensation_count_tv.setBackgroundColor(Color.TRANSPARENT);
                dsc_tv.setBackgroundColor(Color.TRANSPARENT);
                procurement_tv.setBackgroundColor(Color.TRANSPARENT);

                count_compensation_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                procurement_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                supplier_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);
                audit_compensation_rl.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);

                count_compensation_rl.setVisibility(View.VISIBLE);
                compensation_tv.setText(claimShip.getCompensateContent());
                supplier_tv.setText(claimShip.getVenderName());
                dsc_rl.setVisibility(View.VISIBLE);
                dsc_tv.setText(claimShip.getReason());

                word_size.setVisibility(View.GONE);
                dsc_tv.setEnabled(false);
                compensation_count_tv.setEnabled(false);
                dsc_tv.setBackgroundColor(Color.TRANSPARENT);
                dsc_tv.setMinLines(2);

                user_input.setVisibility(View.VISIBLE);
                user_input.setText(claimShip.getChargePersonName() + " " + claimShip.getCheckTime());

                // The confirm area appears only when the claim's `flag` field is "0" and the mode
                // is 0. An `isConfirm` value of "1" also shows the earlier confirmation with its
                // modify time.
                if (claimShip.getFlag().equals("0") && flag == 0) {//可以执行具体操作
                    sure_area_ll.setVisibility(View.VISIBLE);
                    sure_btn.setOnClickListener(this::onClick);
                    if (claimShip.getIsConfirm().equals("1")) {
                        sure_user.setText(claimShip.getCreatorName() + " " + claimShip.getGmtModify());
                        sure_again_rl.setVisibility(View.VISIBLE);
                        sure_again_btn.setOnClickListener(this::onClick);
                    }
                }

                // `amount` wins over `money` when both are present. With neither, the count and
                // description rows are hidden.
                if (!TextUtils.isEmpty(claimShip.getAmount())) {
                    compensation_count_show.setText("补送数量");
                    compensation_count_tv.setText(claimShip.getAmount());
                } else if (!TextUtils.isEmpty(claimShip.getMoney())) {
                    compensation_count_show.setText("金额");
                    compensation_count_tv.setText(claimShip.getMoney());
                } else {
                    audit_compensation_rl.setBackgroundColor(Color.TRANSPARENT);
                    dsc_rl.setVisibility(View.GONE);
                    count_compensation_rl.setVisibility(View.GONE);
                }


        } else if (claimShip.getStatus() == 2) {
            audit_result_pass.setVisibility(View.VISIBLE);
            audit_result_pass.setText("驳回");
            audit_reject_tv.setVisibility(View.GONE);
            audit_pass_tv.setVisibility(View.GONE);
            audit_transfer_tv.setVisibility(View.GONE);
            audit_ll.setVisibility(View.VISIBLE);
            audit_ll.setBackgroundResource(R.drawable.rect_stroken_customgray_bottom_light);

            dsc_rl.setVisibility(View.VISIBLE);
            dsc_show.setText("驳回原因");
            dsc_tv.setBackgroundColor(Color.TRANSPARENT);
            dsc_tv.setEnabled(false);

            user_input.setVisibility(View.VISIBLE);
            user_input.setText(claimShip.getChargePersonName() + " " + claimShip.getCheckTime());
            word_size.setVisibility(View.GONE);
            dsc_tv.setText(claimShip.getReason());
            dsc_tv.setMinLines(2);

        } else {
            // Any other status is still open. Mode 0 offers the more-actions popup (delete), and
            // mode 1 wires the pickers, renames the button to save, and updates the "length/300"
            // counter on every description change.
            if (flag == 0) {//可以执行具体操作
                more_action_rl.setVisibility(View.VISIBLE);
                more_action_rl.setOnClickListener(this::onClick);

                claiman_why_rl.setBackgroundColor(Color.WHITE);
            } else if (flag == 1) {//可以执行具体审核操作
                sure_area_ll.setVisibility(View.VISIBLE);
                sure_btn.setText("保存");
                supplier_tv.setOnClickListener(this::onClick);
                compensation_tv.setOnClickListener(this::onClick);
                sure_btn.setOnClickListener(this::onClick);
                dsc_tv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        word_size.setText(s.length() + "/300");
                    }
                });
            }

        }

        // Reached only when the claim was shown without an early return; this closes the waiting
        // dialog opened by `loadDetail`.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read back in `onCreateView`.
        outState.putInt("flag",flag);
        outState.putString("id",id);
        outState.putString("status",status);
    }

    @Override
    public void onDestroyView() {

        if(finishRunnable!=null){
            // Removes every pending callback and message on `handler`, so a scheduled exit cannot
            // run after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }

        if(imgShowWin!=null && imgShowWin.isShowing()){
            imgShowWin.dismiss();
        }

        // Detaching the kept `rootView` from its parent lets the next `onCreateView` return it
        // again.
        if(rootView.getParent()!=null)
            ((ViewGroup)rootView.getParent()).removeView(rootView);

        compensation_count_tv.removeTextChangedListener(countTextWatcher);

        // Detaching the presenter stops later results from reaching views that were torn down.
        if(presenter!=null)
            presenter.detachView();

        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Type 1 is a supplier, 4 a
     * transfer person and 2 a compensation type; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {

        if (event.type == 1) {//供应商页面跳转回来
            supplierId = event.id;
            supplier_tv.setText(event.name);
        }else if(event.type==4){
            transferPersonId=event.id;
            procurement_tv.setText(event.name);
        }else if(event.type==2){
            compensation_tv.setText(event.name);
            compensateTypeId=event.id;

            // Choosing a new type re-evaluates the count and description rows and their label
            // straight away.
            updateCompensationViews();
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters in `onDestroy`, which mirrors the registration in `onCreate`, so events can
        // still arrive while the retained view is detached.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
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

    @BindView(R.id.claiman_type_rl)
    RelativeLayout claiman_type_rl;

    /**
     * Only its background is changed, for open claims in mode 0.
     */
    @BindView(R.id.claiman_why_rl)
    RelativeLayout claiman_why_rl;

    /**
     * Shows who confirmed and when, filled by `showAssistantResult` and for already-confirmed
     * claims.
     */
    @BindView(R.id.sure_user)
    TextView sure_user;

    /**
     * Runs after 1000 ms when the claim load returned code 3, and leaves the page.
     */
    private void goBackDelayed(){
        getActivity().onBackPressed();
    }
    /**
     * Runs after 1000 ms when an audit-mode claim belongs to another charge person, and leaves the
     * page.
     */
    private void goBackAfterTransfer(){
        getActivity().onBackPressed();
    }
}
