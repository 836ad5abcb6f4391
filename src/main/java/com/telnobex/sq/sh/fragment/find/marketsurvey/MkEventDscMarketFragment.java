/*
 * Shows one market survey event: its photos, place, location, goods, price, note and creator, plus
 * the display and promotion entries chosen for it, and lets the user delete it or open its read
 * records. The event id and title come from dataHolder or saved state in onCreateView, after which
 * initViews opens a waiting dialog and asks the presenter for the event detail. showMarketSummary
 * fills the page from an event reply, stores the chosen display and promotion ids and calls
 * presenter.loadTags. showMarketUpdate keeps only the tag entries whose ids were stored and builds
 * the two grids. The waiting dialog is closed only by showMarketUpdate, onError, the code 3 path
 * or showMarketItem.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStoreView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;
import app.config2.AppConfig;
import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MkEventDscMarketFragment extends BaseFragment implements View.OnClickListener, WaitingDialog.BackPressCallback, MarketStoreView {

    public final static String CLASS_TAG = MkEventDscMarketFragment.class.getName();

    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;
    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.claiman_note_tv)
    TextView claiman_note_tv;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;
    @BindView(R.id.claiman_notes_rl)
    RelativeLayout claiman_notes_rl;
    @BindView(R.id.code_rl)
    RelativeLayout code_rl;
    @BindView(R.id.goods_name_rl)
    RelativeLayout goods_name_rl;
    @BindView(R.id.goods_pay_rl)
    RelativeLayout goods_pay_rl;
    @BindView(R.id.good_show_tv)
    TextView good_show_tv;

    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.read_record_tv)
    TextView read_record_tv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.place_tv)
    TextView place_tv;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.bottom_btn)
    TextView bottom_btn;
    @BindView(R.id.create_user_tv)
    TextView create_user_tv;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_pay)
    TextView goods_pay;


    /**
     * Saved in onAttach and used for dialogs, toasts, Glide loads and the grid layout managers.
     */
    private Context context;
    /**
     * Id of the event on show; sent to loadEventDetail and deleteEvent and kept across recreation
     * under the "eventID" key.
     */
    private String eventId = "";
    private String eventTitle = "";
    /**
     * Image paths split from the event's comma-separated imgs value, stored without the server
     * prefix; showPhotos and the preview popup both read it.
     */
    private List<String> imageUrls = new LinkedList<>();

    private MarketPresenter presenter;
    private ImgShowWin imagePopup;
    /**
     * Set only when an event reply has code 3; onDestroyView checks it to decide whether to clear
     * the handler.
     */
    private Runnable pendingBackTask;
    MarketViewModel viewModel;

    /**
     * Tag entries taken from showMarketUpdate and trimmed there to the ids in displayIds and
     * saleIds.
     */
    private List<PtlDisplayList> displayItems = new LinkedList<>();
    private List<PtlDisplayList> promotionItems = new LinkedList<>();
    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;
    private MarketData marketData;
    /**
     * Ids chosen for this event, taken from the event detail; a null list leaves the matching tag
     * list unfiltered.
     */
    private List<String> displayIds = new LinkedList<>();
    private List<String> saleIds = new LinkedList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register this page with the hosting activity's fragment list
        if (getActivity() instanceof Assistant_MarketSurveyActivity
                && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        // Scoped to the activity, so fragments hosted by the same activity share one instance.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mk_dscevent, container, false);

        if (dataHolder != null) {
            if (dataHolder.eventId != null)
                eventId = (String) dataHolder.eventId;
            if (dataHolder.title != null) eventTitle = (String) dataHolder.title;
        }
        // Saved state is read after dataHolder, so on recreation it overrides any values taken
        // from there.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString("eventID");
            eventTitle = savedInstanceState.getString("title");
        }
        // 初始化控件
        initViews(view);

        return view;
    }


    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);
        txtvTitle.setText(eventTitle);

        DialogHelper.getInstance().showWaitingDialog(context, this);
        presenter.loadEventDetail(eventId);

        // Both grids use four columns, and each needs its own layout manager because one layout
        // manager can be attached to only one RecyclerView.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);
        promotion_rv.setLayoutManager(gridLayoutManager1);
        display_rv.setLayoutManager(gridLayoutManager2);
        rltBackRoot.setOnClickListener(this);
        place_tv.setOnClickListener(this);
        read_record_tv.setOnClickListener(this);
    }


    /**
     * Hides all three slots, then fills them in list order: the first path goes to the first slot,
     * the second to the second, and every later path to the third, so with four paths the third
     * slot gets two requests and Glide keeps the last. Only the local pic gets the
     * AppConfig.companyServerUrl prefix, so imageUrls keeps bare paths; failed loads show
     * img_loading_failed.
     */
    private void showPhotos() {


        photo_fst_img.setVisibility(View.GONE);
        photo_sed_img.setVisibility(View.GONE);
        photo_thr_img.setVisibility(View.GONE);

        int i = 0;
        for (String pic : imageUrls) {
            if (i == 0) {
                i++;
                RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                photo_fst_img.setVisibility(View.VISIBLE);
                photo_fst_img.setOnClickListener(this);
                pic = AppConfig.companyServerUrl + pic;
                Glide.with(context).load(pic).apply(options).into(photo_fst_img);
            } else if (i == 1) {
                i++;
                RequestOptions options1 = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                photo_sed_img.setVisibility(View.VISIBLE);
                photo_sed_img.setOnClickListener(this);
                pic = AppConfig.companyServerUrl + pic;
                Glide.with(context).load(pic).apply(options1).into(photo_sed_img);

            } else {
                RequestOptions options2 = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                photo_thr_img.setVisibility(View.VISIBLE);
                photo_thr_img.setOnClickListener(this);
                pic = AppConfig.companyServerUrl + pic;
                Glide.with(context).load(pic).apply(options2).into(photo_thr_img);

            }
        }
    }


    /**
     * Acts on the body code: 3 closes dialogs, shows the info and goes back after 1000 ms; 0 fills
     * the page; any other code shows the info. Except for 3, it always ends by calling loadTags,
     * so after a failed first reply the empty displayIds and saleIds make showMarketUpdate drop
     * every entry.
     */
    @Override
    public void showMarketSummary(MarketResBean result) {

        if (result.getBody().getCode() == 3){
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), result.getBody().getInfo());
            // Kept in a field so onDestroyView can cancel the delayed exit if the view goes first.
            this.pendingBackTask = this::exitPage;
            handler.postDelayed(this.pendingBackTask, 1000);
            return;
        }

        if (result.getBody().getCode() == 0) {
            marketData = result.getBody().getData();
            if (!TextUtils.isEmpty(marketData.getImgs())) {
                // For example "a.jpg,b.jpg" gives two paths; Arrays.asList returns a fixed-size
                // list backed by the split array.
                imageUrls = Arrays.asList(marketData.getImgs().split(","));
                showPhotos();
            } else {
                // With no images the whole image block is hidden, not just the three slots.
                claiman_img_rl.setVisibility(View.GONE);
            }
            place_tv.setText(marketData.getPlaceName());
            location_show_tv.setText(valueOrDefault(marketData.getLocation(), "暂无定位信息"));
            code_tv.setText(marketData.getBarcode());
            goods_name.setText(marketData.getGoodsName());
            // The goods block and its label are hidden only when name, barcode, goods id and price
            // are all empty; if any one is set, every row stays.
            if (TextUtils.isEmpty(marketData.getGoodsName()) && TextUtils.isEmpty(marketData.getBarcode()) && TextUtils.isEmpty(marketData.getGoodsId()) && TextUtils.isEmpty(marketData.getPrice())) {
                goods_name_rl.setVisibility(View.GONE);
                code_rl.setVisibility(View.GONE);
                goods_pay_rl.setVisibility(View.GONE);
                good_show_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(marketData.getPrice())) {
                goods_pay.setText(marketData.getPrice());
                // The larger 24sp size is applied only when a price is present.
                goods_pay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
            if (!TextUtils.isEmpty(marketData.getNote())) {
                claiman_note_tv.setText(marketData.getNote());
            } else {
                claiman_notes_rl.setVisibility(View.GONE);
            }

            // Only the exact string "1" shows the button; any other value leaves its visibility as
            // the layout set it.
            if (marketData.getCanDelete().equals("1")) {
                bottom_btn.setVisibility(View.VISIBLE);//可删除的话就给删除button显示，否则不显示
                bottom_btn.setOnClickListener(this);
            }

            // These two lists decide which tag entries showMarketUpdate keeps.
            saleIds = marketData.getSaleIdList();//促销
            displayIds = marketData.getDisplayIdList();//陈列

            // For example user "U", role "R" and time T give "U(R)  T", with two spaces before the
            // time.
            create_user_tv.setText(marketData.getUserName() + formatRoleName(marketData.getRoleName()) + " " + " " + marketData.getEventTime());

        } else {
            AppUtils.showToast(context, result.getBody().getInfo());
        }
        presenter.loadTags();
    }


    /**
     * Wraps the role in parentheses and keeps at most its first 14 characters, so a 20-character
     * role yields "(" plus characters 0 to 13 plus ")"; null or empty yields "" and no parentheses
     * appear.
     */
    String formatRoleName(String roleName) {
        String rName = "";
        if (!TextUtils.isEmpty(roleName)) {
            if (roleName.length() > 14) {
                rName = "(" + roleName.substring(0, 14) + ")";
            } else {
                rName = "(" + roleName + ")";
            }
        }
        return rName;
    }


    /**
     * This page takes no action on this or the other empty MarketStoreView callbacks that follow.
     */
    @Override
    public void showMarketDetail(MarketResBean bean) {

    }

    @Override
    public void showStores(StoreResponeBean bean) {

    }

    @Override
    public void showMarketAtIndex(int index, MarketResBean bean) {

    }

    @Override
    public void showMarketList(MarketResBeans bean) {

    }

    @Override
    public void showMarketAt(int index, MarketResBean bean) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("eventID", eventId);
        outState.putString("title", eventTitle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Run by the handler for the delayed exit after a code 3 reply.
     */
    private void exitPage() {
        getActivity().onBackPressed();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onError(ErrorInfo error) {
        // Closes the waiting dialog so a failed request does not leave it covering the page.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMsg());
    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    public void onDestroyView() {
        // removeCallbacksAndMessages(null) clears every callback and message on handler, not only
        // pendingBackTask, and runs only if a delayed exit was scheduled.
        if (this.pendingBackTask != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The preview popup is dismissed so it does not stay on screen after the view it was shown
        // over is gone.
        if (this.imagePopup != null && this.imagePopup.isShowing()) {
            this.imagePopup.dismiss();
        }
        if (this.presenter != null) this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()) {
            int i = 0;
            if (R.id.photo_sed_img == view.getId()) {
                i = 1;
            } else if (R.id.photo_thr_img == view.getId()) {
                i = 2;
            }
            showImagePreview(imageUrls, i);
        } else if (R.id.bottom_btn == view.getId()) {
            // Only the second callback deletes: it closes the confirm dialog, reopens the waiting
            // dialog and calls deleteEvent; the first only closes the dialog.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "是", "否", "是否删除?", view1 -> {
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
            }, view1 -> {
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
                DialogHelper.getInstance().showWaitingDialog(context, this);
                presenter.deleteEvent(eventId);
            });
        } else if (R.id.read_record_tv == view.getId()) {
            // Opens the read list page for this event through the host activity, which must
            // implement ActivityCallback or the cast throws ClassCastException.
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.tag = MkEventReadListFragment.TAG;
            pageRequest.id = eventId;
            pageRequest.title = eventTitle;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

    }

    @Override
    public void showMarketWithIndex(MarketResBean bean, int index) {

    }

    /**
     * The popup is stored in imagePopup so onDestroyView can dismiss it; each tap replaces the
     * reference with a new popup.
     */
    void showImagePreview(List<String> imgs, int pos) {
        imagePopup = new ImgShowWin(context, imgs, pos,true);
        imagePopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }


    /**
     * A code 0 reply replaces both lists; then each list is trimmed in place through its iterator
     * to entries whose id is in displayIds or saleIds. With displayIds [a, c] and entries a, b, c,
     * only a and c remain. Each section is shown only when entries remain, but both adapters are
     * set in every case.
     */
    @Override
    public void showMarketUpdate(MarketResBean result) {
        if (result != null && result.getBody().getCode() == 0) {
            displayItems = result.getBody().getData().getDisplayList();
            promotionItems = result.getBody().getData().getPromotionList();
        }


        // The null check runs inside the loop, so it matters only for a non-empty list; either way
        // a null id list removes nothing.
        for (final Iterator itr = displayItems.iterator(); itr.hasNext(); ) {
            if (displayIds == null) {
                break;
            }
            final PtlDisplayList element = (PtlDisplayList) itr.next();
            if (!displayIds.contains(element.getId())) {
                itr.remove();
            }
        }
        for (final Iterator itr = promotionItems.iterator(); itr.hasNext(); ) {
            if (saleIds == null) {
                break;
            }
            final PtlDisplayList element = (PtlDisplayList) itr.next();
            if (!saleIds.contains(element.getId())) {
                itr.remove();
            }
        }

        if (displayItems.size() > 0) {
            claiman_display_rl.setVisibility(View.VISIBLE);
        }


        if (promotionItems.size() > 0) {
            claiman_promotion_rl.setVisibility(View.VISIBLE);
        }

        // The third argument is 1 for the display grid and 2 for the promotion grid; each adapter
        // then gets its list of chosen ids.
        displayAdapter = new PmtDsplistRecycleAdapt(displayItems, this, 1);
        promotionAdapter = new PmtDsplistRecycleAdapt(promotionItems, this, 2);

        promotionAdapter.setSelectedIds(saleIds);
        displayAdapter.setSelectedIds(displayIds);

        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);


        DialogHelper.getInstance().dismissAll();


    }

    /**
     * Closes dialogs whatever the code. On code 0 it posts DetailInfo(15) on the default EventBus,
     * shows the info and goes back. Other codes leave the page unchanged and show nothing.
     */
    @Override
    public void showMarketItem(MarketResBean bean) {
        DialogHelper.getInstance().dismissAll();
        if (bean.getBody().getCode() == 0) {
            EventBus.getDefault().post(new DetailInfo(15));
            com.telnobex.sq.common.AppUtils.showToast(context, bean.getBody().getInfo());
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns defValue for a null or empty value, so a missing location shows the placeholder text
     * passed in showMarketSummary.
     */
    String valueOrDefault(String value, String defValue) {
        if (TextUtils.isEmpty(value)) return defValue;
        return value;
    }

}
