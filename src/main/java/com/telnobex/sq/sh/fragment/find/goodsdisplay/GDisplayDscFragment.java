/*
 * Shows one goods-display record and lets the user act on it. initViews asks the presenter for the
 * record by displayId behind a waiting dialog. The type-3 reply to showDisplayAt fills the text
 * fields, image slots, goods list and allowed actions, then calls selectDisplayTags;
 * showDisplayRange later keeps only the display and promotion entries whose ids the record lists.
 * From the more-actions popup the user can open the edit page, pick a new end date, or confirm
 * delete or disable. Each choice except edit sends an update through the presenter, and a
 * successful type 0 or 1 reply posts InfoItem(1) and leaves the page.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.bean.respone.display.SqToolClDisplay;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.adapter.find.GoodDisplaycdscRecycleAdapt;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.view.DisplayView;
import com.telnobex.sq.sh.view.TitledDatePickerDialog;
import com.telnobex.sq.sh.viewbyself.RoundImageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;
import app.event.DetailInfo;
import app.event.InfoItem;
import callback.ErrorInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GDisplayDscFragment extends BaseFragment implements DisplayView, View.OnClickListener, WaitingDialog.BackPressCallback {

    /**
     * Id of the record to load, set in onCreateView from dataHolder.data or saved state before
     * initViews sends the request.
     */
    public String displayId;
    /**
     * Copied from dataHolder and carried through instance state under the key "flag".
     */
    public int flag = 0;
    /**
     * 陈列标识
     */
    public static final String TAG = GDisplayDscFragment.class.getName();
    /**
     * Header text, applied in initViews only when non-empty.
     */
    public String title;
    private CommonMoreWin moreWin;
    /**
     * Labels offered in the more-actions popup; initMoreActions appends to it without clearing,
     * and handleMoreAction matches on the same strings.
     */
    private List<String> actionNames = new LinkedList<>();
    private GoodDisplaycdscRecycleAdapt displayCdscAdapter;
    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;
    private List<GoodsList> goodsList;

    private Context context;
    private DisplayPresenter presenter;
    /**
     * One entry per non-empty piece of the record's comma-separated imgs; this list is never
     * cleared, so a second type-3 reply would add to it.
     */
    private List<Files> files = new LinkedList<>();

    /**
     * Full URLs of every image, rebuilt by showImages; the image viewer indexes into this list.
     */
    private List<String> imageUrls = new LinkedList<>();
    private ImgShowWin imgShowWin;
    /**
     * When true, onDestroyView posts DetailInfo(12).
     */
    private boolean needsRefresh = false;
    /**
     * Loaded record, null until a successful type-3 reply; the popup-button handler and the update
     * builders read it.
     */
    private SqToolClDisplay display;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtv_Title)
    TextView txtvTitle;

    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.claiman_note_tv)
    TextView claiman_note_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.time_show)
    TextView time_show;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_title)
    TextView claiman_title;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.create_user_tv)
    TextView create_user_tv;

    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;
    /**
     * The field name differs from its view id; onClick matches on the id photo_fst_img_show, not
     * the field name.
     */
    @BindView(R.id.photo_fst_img_show)
    RoundImageView photo_fst_img;//图片1
    @BindView(R.id.photo_fst_img_rl)
    RelativeLayout photo_fst_img_rl;//图片1
    @BindView(R.id.photo_sed_img_show)
    RoundImageView photo_sed_img;//图片2
    @BindView(R.id.photo_sed_img_rl)
    RelativeLayout photo_sed_img_rl;//图片2
    @BindView(R.id.photo_thr_img_show)
    RoundImageView photo_thr_img;//图片3
    @BindView(R.id.photo_thr_img_rl)
    RelativeLayout photo_thr_img_rl;//图片3

    private void initViews(View view) {

       // Binding must come first, because every later line here touches bound view fields.
       ButterKnife.bind(this, view);
        presenter = new DisplayPresenter(this);
        // The dialog stays up until a reply handler or showError dismisses it.
        DialogHelper.getInstance().showWaitingDialog(context, this);
        presenter.selectDisplayById(displayId);

        if (!TextUtils.isEmpty(title)) {
            txtvTitle.setText(title);
        }

        RecyclerView.LayoutManager goodsLayoutManager = new LinearLayoutManager(context);
        goods_rv.setLayoutManager(goodsLayoutManager);

        // Display and promotion choices each lay out in four columns.
        RecyclerView.LayoutManager displayLayoutManager = new GridLayoutManager(context, 4);
        RecyclerView.LayoutManager promotionLayoutManager = new GridLayoutManager(context, 4);
        display_rv.setLayoutManager(displayLayoutManager);
        promotion_rv.setLayoutManager(promotionLayoutManager);

        // A 5dp gap is converted to pixels for the divider between goods rows.
        int spacingInPixels = DensityUtil.dp2px(5.0F);// 单位为像素
        goods_rv.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, spacingInPixels, Color.parseColor("#f5f5f5")));
        rltBackRoot.setOnClickListener(this);

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void showDisplayRange(int type, DisplayRes body) {
                // Only type 1 is handled; any other type just dismisses dialogs at the end.
                if (type == 1) {
                    if (body.getBody().getCode() == 0) {
                        display_rv.setVisibility(View.VISIBLE);
                        promotion_rv.setVisibility(View.VISIBLE);
                        // An empty or null displayIds hides the whole display section. Otherwise
                        // the reply list is filtered in place, e.g. ids a, b, c with displayIds
                        // [a, c] leaves a and c.
                        if (displayIds != null && displayIds.size() >= 1) {
                            claiman_display_rl.setVisibility(View.VISIBLE);
                            List<PtlDisplayList> displayList = body.getBody().getData().getDisplayList();

                            // The iterator's remove lets entries be dropped during the loop
                            // without a ConcurrentModificationException, and the adapter receives
                            // the trimmed list.
                            for (Iterator<PtlDisplayList> iterator = displayList.iterator(); iterator.hasNext(); ) {
                                PtlDisplayList display = iterator.next();
                                if (!displayIds.contains(display.getId())) {
                                    iterator.remove();
                                }
                            }
                            displayAdapter = new PmtDsplistRecycleAdapt(displayList, this::onClick, 1);
                            displayAdapter.setSelectedIds(displayIds);
                            display_rv.setAdapter(displayAdapter);
                        } else {
                            claiman_display_rl.setVisibility(View.GONE);
                        }

                        // Same filtering for promotions, with the adapter built in mode 2 instead
                        // of 1.
                        if (promotionIds != null && promotionIds.size() >= 1) {
                            claiman_promotion_rl.setVisibility(View.VISIBLE);
                            List<PtlDisplayList> promotionList = body.getBody().getData().getPromotionList();

                            for (Iterator<PtlDisplayList> iterator = promotionList.iterator(); iterator.hasNext(); ) {
                                PtlDisplayList promotion = iterator.next();
                                if (!promotionIds.contains(promotion.getId())) {
                                    iterator.remove();
                                }
                            }
                            promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this::onClick, 2);
                            promotionAdapter.setSelectedIds(promotionIds);
                            promotion_rv.setAdapter(promotionAdapter);
                        } else {
                            claiman_promotion_rl.setVisibility(View.GONE);
                        }

                    } else {
                        AppUtils.showToast(context, body.getBody().getInfo());
                    }
                }
        // Runs for every type and result code, so the waiting dialog from initViews always closes
        // here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDisplayAt(int type, DisplayRes body) {

        // Types 0 and 1 are handled the same way: dismiss, toast the server message and, on code
        // 0, broadcast InfoItem(1) and pop this page.
        if (type == 0) {
            DialogHelper.getInstance().dismissAll();

            AppUtils.showToast(context, body.getBody().getInfo());
            if (body.getBody().getCode() == 0) {
                EventBus.getDefault().post(new InfoItem(1));
                getActivity().onBackPressed();
            }

        } else if (type == 1) {
            DialogHelper.getInstance().dismissAll();

            AppUtils.showToast(context, body.getBody().getInfo());
            if (body.getBody().getCode() == 0) {
                EventBus.getDefault().post(new InfoItem(1));
                getActivity().onBackPressed();
            }

        } else if (type == 3) {
          // Type 3 carries the record, its goods list and the codes of the allowed actions.
          if (body.getBody().getCode() == 0) {
            display = body.getBody().getData().getSqToolClDisplay();
            // Empty pieces are skipped, so "x,,y" yields two entries.
            String[] imgs = display.getImgs().split(",");
            for (String img : imgs) {
                if (TextUtils.isEmpty(img)) {
                    continue;
                }
                Files file = new Files();
                // The name is the current time in milliseconds, so images added within the same
                // millisecond share a name.
                file.setFilename(System.currentTimeMillis() + "");
                file.setFileurl(img);
                files.add(file);
            }

                // Must run before the type-1 range reply is handled, because it fills displayIds
                // and promotionIds, which that reply filters by.
                bindDisplayInfo();

                goodsList = body.getBody().getData().getGoodsList();
                initMoreActions(body.getBody().getData().getBtnList());
                displayCdscAdapter = new GoodDisplaycdscRecycleAdapt(this::onClick, goodsList);
                goods_rv.setAdapter(displayCdscAdapter);

            } else {
                AppUtils.showToast(context, body.getBody().getInfo());
            }

            //请求陈列
            presenter.selectDisplayTags();
        }
    }

    void bindDisplayInfo() {
        // Builds "creator(role) created-time"; wrapInParens drops the parentheses when the role is
        // empty, e.g. creator A with no role and time T gives "A T".
        create_user_tv.setText(display.getCreatorName() + wrapInParens(display.getRoleName()) + " " + display.getGmtCreate());

        shop_type.setText(display.getStoreName());
        claiman_title.setText(display.getTitle());
        claiman_type.setText(display.getDisplayPlaceName());
        // The sentinel end date is shown as the unlimited label instead of a date.
        if (display.getEndTime().equals("2090.01.01")) {
            time_tv.setText(display.getStartTime() + " - " + "不限");
        } else {
            time_tv.setText(display.getStartTime() + " - " + display.getEndTime());
        }
        claiman_note_tv.setText(display.getRemark());

        // The id lists are replaced only when the record has a non-empty value; otherwise they
        // stay as they were, at first empty, and showDisplayRange then hides the section.
        if (!TextUtils.isEmpty(display.getDispalyIds())) {
            displayIds = Arrays.asList(display.getDispalyIds().split(","));
        }
        if (!TextUtils.isEmpty(display.getPromotionIds())) {
            promotionIds = Arrays.asList(display.getPromotionIds().split(","));
        }

        showImages();
    }

    /**
     * Returns "" for null or empty text, else the text in parentheses, e.g. "x" gives "(x)".
     */
    String wrapInParens(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        else
            return "(" + text + ")";
    }

    @Override
    public void showDisplayDetail(int type, DisplayRes body) {
    }


    @Override
    public void showError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onBackPressRequested() {

    }

    /**
     * Ids of the display and promotion entries this record uses, split from comma-separated
     * strings in bindDisplayInfo.
     */
    List<String> displayIds = new LinkedList<>();
    List<String> promotionIds = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the back bar, the more-actions trigger, a button inside the
        // popup, and the three image slots.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == v.getId()) {
            moreWin = new CommonMoreWin(getContext(), this::onClick, actionNames, null);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (v.getId() == R.id.win_btn) {
            // Popup actions build requests from display, so they are ignored until the record has
            // loaded.
            if (display == null) {
                return;
            }
            if (moreWin != null)
                moreWin.dismiss();
            handleMoreAction((Button) v);
        } else if (R.id.photo_fst_img_show == v.getId() || R.id.photo_sed_img_show == v.getId() || R.id.photo_thr_img_show == v.getId()) {
            // Slot order maps to the viewer's start index 0, 1 or 2 in imageUrls.
            int current = 0;
            if (R.id.photo_sed_img_show == v.getId()) {
                current = 1;
            } else if (R.id.photo_thr_img_show == v.getId()) {
                current = 2;
            }
            showImageViewer(imageUrls, current);
        }
    }

    /**
     * New end time in "yyyy-MM-dd 23:59:59" form; it stays empty until the picker or the unlimited
     * button sets it.
     */
    String endTime = "";

    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so values below 9 (January to September) need a leading zero.
        // For example, monthOfYear 2 and dayOfMonth 5 give month "03" and day "05".
        if (monthOfYear < 9) {
            endTime = year + "-0" + (monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth + " 23:59:59";
        } else {
            endTime = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth + " 23:59:59";
        }
        updateEndTime();
    }

    private void onNoLimitClick(DialogInterface dialog, int which) {
        // Sets the sentinel far-future end time in the request format.
        endTime = "2090-01-01 23:59:59";
        updateEndTime();
    }

    void showEndTimePicker() {
        Calendar now = Calendar.getInstance();

        // Returns without showing a picker when the record has no end date or is already
        // unlimited.
        if (TextUtils.isEmpty(display.getEndTime()) || display.getEndTime().equals("不限") || display.getEndTime().equals("2090.01.01")) {
            return;
        }
        try {
            // On a parse failure the calendar keeps the current time, so the picker opens on
            // today.
            now.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(display.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Moved forward one day after reading the initial date, so the earliest pickable date is
        // the day after the current end.
        now.add(Calendar.DAY_OF_YEAR, 1);
        DatePickerDialog dialog = new TitledDatePickerDialog(context, TitledDatePickerDialog.THEME_HOLO_LIGHT, this::onDateSet, year, month, day, "结束时间");
        dialog.getDatePicker().setMinDate(now.getTimeInMillis());
        // The neutral button offers the unlimited option instead of a date.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "不限", this::onNoLimitClick);
        dialog.show();
    }

    void updateEndTime() {
        DialogHelper.getInstance().showWaitingDialog(context, this);
        // A fresh request object carries only status, stop and delete flags, id and the new end
        // time; this is sent as update kind 1.
        com.telnobex.sq.bean.request.display.SqToolClDisplay display = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
        display.setStatus(this.display.getStatus());
        display.setIsStop(this.display.getIsStop());
        display.setIsDelete(this.display.getIsDelete());
        display.setId(this.display.getId());

        // The dialog is already showing at this point, so an empty end time must dismiss it before
        // returning.
        if (TextUtils.isEmpty(endTime)) {
            DialogHelper.getInstance().dismissAll();
            return;
        }
        display.setEndTime(endTime);
        presenter.updateDisplay(1, display);
    }

    private static void onDeleteCancel(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Marks the request copy deleted and sends it as update kind 0; the reply is handled in
     * showDisplayAt type 0.
     */
    private void onDeleteConfirm(com.telnobex.sq.bean.request.display.SqToolClDisplay display, View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        DialogHelper.getInstance().showWaitingDialog(context, this);
        display.setIsDelete(1);
        presenter.updateDisplay(0, display);
    }

    private static void onStopCancel(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Same as delete confirmation, but sets the stop flag.
     */
    private void onStopConfirm(com.telnobex.sq.bean.request.display.SqToolClDisplay display, View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        DialogHelper.getInstance().showWaitingDialog(context, this);
        display.setIsStop(1);
        presenter.updateDisplay(0, display);
    }

    void showImageViewer(List<String> imgUrls, int current) {
        imgShowWin = new ImgShowWin(context, imgUrls, current, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Matches the tapped button's text against the labels initMoreActions added; renaming one
     * label requires changing both places.
     */
    void handleMoreAction(Button btn) {
        com.telnobex.sq.bean.request.display.SqToolClDisplay display = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
        display.setStatus(this.display.getStatus());
        display.setIsStop(this.display.getIsStop());
        display.setIsDelete(this.display.getIsDelete());
        display.setId(this.display.getId());

        if (btn.getText().toString().equals("删除")) {
            // Delete and disable both ask for confirmation first; only the confirm callback sends
            // the update.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "否", "是", "是否删除当前陈列记录?", v -> onDeleteConfirm(display, v), v -> onDeleteCancel(v));
        } else if (btn.getText().toString().equals("编辑")) {
            // Opens the create fragment in mode 1 with this id and title. getActivity() must
            // implement ActivityCallback, or the cast throws ClassCastException.
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.className = GDisplayCreateFragment.TAG;
            pageRequest.mode = 1;
            pageRequest.data = displayId;
            pageRequest.extra = this.display.getTitle();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (btn.getText().toString().equals("延期")) {
            showEndTimePicker();
        } else if (btn.getText().toString().equals("禁用")) {
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "否", "是", "是否禁用当前陈列记录?", v -> onStopConfirm(display, v), v -> onStopCancel(v));
        }
    }

    /**
     * Hides all three slots, then shows one per image in order, so a record with no images shows
     * none.
     */
    void showImages() {

        if (files != null) {
            imageUrls.clear();
            photo_fst_img_rl.setVisibility(View.GONE);
            photo_sed_img_rl.setVisibility(View.GONE);
            photo_thr_img_rl.setVisibility(View.GONE);
            photo_fst_img.setCor(1);
            photo_sed_img.setCor(1);
            photo_thr_img.setCor(1);
            photo_fst_img.setBCor(1);
            photo_sed_img.setBCor(1);
            photo_thr_img.setBCor(1);
            int currImg = 0;
            //启用请求对象,配置请求图片
            RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // The first file goes to slot one, the second to slot two, and every later file loads
            // into slot three. With four files, slot three ends showing the fourth while imageUrls
            // holds all four.
            for (Files file : files) {
                imageUrls.add(AppConfig.fileBaseUrl + file.getFileurl());
                if (currImg == 0) {
                    currImg++;
                    photo_fst_img_rl.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    String url = AppConfig.fileBaseUrl + file.getFileurl();
                    Glide.with(context).load(url).apply(options).into(photo_fst_img);
                } else if (currImg == 1) {
                    currImg++;
                    photo_sed_img_rl.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    String url = AppConfig.fileBaseUrl + file.getFileurl();
                    Glide.with(context).load(url).apply(options).into(photo_sed_img);
                } else {
                    photo_thr_img_rl.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    String url = AppConfig.fileBaseUrl + file.getFileurl();
                    Glide.with(context).load(url).apply(options).into(photo_thr_img);
                }
            }
        }
    }


    /**
     * Codes 1 to 4 add the labels for edit, delete, disable and extend, in that fixed order
     * regardless of order in the list.
     */
    void initMoreActions(List<Integer> btnsList) {
        // A null or empty list hides the more-actions trigger.
        if (btnsList != null && btnsList.size() >= 1) {
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this);
            if (btnsList.contains(1)) {
                actionNames.add("编辑");
            }
            if (btnsList.contains(2)) {
                actionNames.add("删除");
            }
            if (btnsList.contains(3)) {
                actionNames.add("禁用");
            }
            if (btnsList.contains(4)) {
                actionNames.add("延期");
            }
        } else {
            more_action_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment once in the hosting activity's fragmentStack; the contains check
        // prevents a duplicate entry when onCreate runs again.
        if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gdisplay_dsc, container, false);
        // Arguments from dataHolder are read first; saved instance state, when present, overrides
        // them.
        if (this.dataHolder != null) {
            this.flag = this.dataHolder.flag;

            if (this.dataHolder.data != null)
                this.displayId = (String) this.dataHolder.data;
            if (this.dataHolder.extra != null)
                this.title = (String) this.dataHolder.extra;
        }

        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState.
            this.flag = savedInstanceState.getInt("flag");
            this.displayId = savedInstanceState.getString("displayID");
            this.title = savedInstanceState.getString("title");
        }
        this.initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes an open image viewer so it does not outlive the view it was shown on.
        if (imgShowWin != null && imgShowWin.isShowing())
            imgShowWin.dismiss();

        if (needsRefresh) {
            EventBus.getDefault().post(new DetailInfo(12));
        }
        // Unregisters only when registered, so a fragment that never subscribed skips the call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", this.flag);
        outState.putString("displayID", this.displayId);
        outState.putString("title", this.title);
    }


}
