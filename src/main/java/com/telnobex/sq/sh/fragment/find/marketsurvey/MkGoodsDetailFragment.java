/*
 * Shows one surveyed goods record as a read-only detail page. The goods id comes from the data
 * holder or saved state, and initViews asks the presenter for tags. When showMarketUpdate receives
 * the display and promotion tag lists, it stores them and requests the goods record by that id.
 * showMarketCard then fills the text rows and parses the record's comma-separated display and sale
 * ids. It keeps only the tags whose id appears in those ids and gives each filtered list to its
 * own grid adapter. Up to three photos load through Glide, and tapping one opens a full-screen
 * viewer at that index.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.view.DialogHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;

/**
 * Of the show… callbacks this fragment implements, only showMarketUpdate and showMarketCard do
 * anything; the others have empty bodies.
 */
public class MkGoodsDetailFragment extends BaseFragment implements MarketStatsView, View.OnClickListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Set in onAttach and used by the layout managers, Glide requests, toasts and the image
     * viewer, so it must be set before onCreateView calls initViews.
     */
    private Context context;
    public static final String TAG = MkGoodsDetailFragment.class.getName();
    @BindView(R.id.bottom_area)
    LinearLayout sure_area_ll;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    public int pageIndex = 0;

    /**
     * Passed to loadSurveyGoodsById; read from dataHolder.param and carried across re-creation
     * through onSaveInstanceState.
     */
    private String goodId;

    private MarketData marketData;

    private MarketPresenter presenter;

    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;

    /**
     * Tag lists stored by showMarketUpdate; showMarketCard filters them in place, removing entries
     * the record does not reference, and then uses them as adapter data.
     */
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.claiman_rl_6)
    RelativeLayout claiman_rl_6;
    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;
    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;
    @BindView(R.id.claiman_notes_rl)
    RelativeLayout claiman_notes_rl;

    @BindView(R.id.claiman_content_1)
    TextView claiman_content_1;
    @BindView(R.id.claiman_content_2)
    TextView claiman_content_2;
    @BindView(R.id.claiman_content_3)
    TextView claiman_content_3;
    @BindView(R.id.claiman_content_4)
    TextView claiman_content_4;
    @BindView(R.id.claiman_content_5)
    TextView claiman_content_5;
    @BindView(R.id.claiman_content_6)
    TextView claiman_content_6;
    @BindView(R.id.create_user_tv)
    TextView create_user_tv;
    @BindView(R.id.claiman_note_et)
    TextView claiman_note_et;

    private List<String> extraStrings1 = new LinkedList<>();
    private List<String> extraStrings2 = new LinkedList<>();
    /**
     * Trimmed ids parsed from the record's displayId and saleId strings; they decide which tags
     * survive filtering and are also given to the adapters as the selected ids.
     */
    private List<String> displayIds = new LinkedList<>();
    private List<String> saleIds = new LinkedList<>();

    /**
     * Comma-split image paths from the record, without the server prefix; the same list feeds
     * loadPhotos and the viewer.
     */
    private List<String> imgUrls;
    private ImgShowWin imgShowWin;

    /**
     * Binding comes first because every later line touches a bound view; loadTags is called last,
     * after both grids already have their layout managers.
     */
    private void initViews(View v) {
        ButterKnife.bind(this, v);
        presenter = new MarketSurveyPresenter(this);

        txtvTitle.setText("商品详情");
        // The bottom area stays hidden on this detail page and nothing here shows it again.
        sure_area_ll.setVisibility(View.GONE);
        rltBackRoot.setOnClickListener(this);

        // Both tag grids use four columns, and turning off vertical scrolling means neither
        // RecyclerView scrolls on its own.
        GridLayoutManager displayLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        GridLayoutManager promotionLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        display_rv.setLayoutManager(displayLayoutManager);
        display_rv.setVisibility(View.VISIBLE);
        promotion_rv.setVisibility(View.VISIBLE);
        promotion_rv.setLayoutManager(promotionLayoutManager);

        presenter.loadTags();
    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void navigate(PageRequest request) {
    }

    @Override
    public void showMarketLabel(MarketResBean resBean,String type) {
        
    }

    @Override
    public void showMarketsGrid(MarketResBeans resBeans) {
        
    }

    @Override
    public void showMarketTip(MarketResBean resBean) {
        
    }

    @Override
    public void showMarketStats(MarketResBean reBean) {

    }

    @Override
    public void showMarketsAll(MarketResBeans resBeans) {

    }

    @Override
    public void showMarketBadge(MarketResBean resBean) {
        
    }

    @Override
    public void showMarketHeader(MarketResBean resBean) {
        
    }

    @Override
    public void showMarketUpdate(MarketResBean resBean) {
        // A null bean or a non-zero code keeps the earlier lists, which may still be null; the
        // goods request is sent either way, and showMarketCard replaces null lists with empty
        // ones.
        if (null != resBean && resBean.getBody().getCode() == 0) {
            displayList = resBean.getBody().getData().getDisplayList();
            promotionList = resBean.getBody().getData().getPromotionList();
        }
        presenter.loadSurveyGoodsById(goodId);
    }

    @Override
    public void showMarketAt(int position, MarketResBean resBean) {
        
    }

    @Override
    public void showMarketChart(MarketResBean resBean) {
        
    }

    @Override
    public void showMarketFooter(MarketResBean reBean) {

    }

    @Override
    public void showMarketRank(MarketResBean reBean) {
        
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMarketCard(MarketResBean markeBean) {
        // Code 0 is treated as success and fills the page; otherwise the body's info text is shown
        // as a toast, and a null bean shows nothing at all.
        if (null != markeBean && markeBean.getBody().getCode() == 0) {
            
            marketData = markeBean.getBody().getData();
            txtvTitle.setText(marketData.getGoodsName());
            //载入存货
            claiman_content_1.setText(marketData.getGoodsName());
            claiman_content_2.setText(marketData.getBarcode().trim());
            claiman_content_4.setText(marketData.getUnitName().trim());
            claiman_content_3.setText(marketData.getSpec().trim());
            claiman_content_5.setText(marketData.getSurveyPrice());
            // The store price row is shown only when priceFlag is 1 and the store price is
            // non-empty; every other case hides the row.
            if (marketData.getPriceFlag() == 1 && !TextUtils.isEmpty(marketData.getStorePrice())) {
                claiman_rl_6.setVisibility(View.VISIBLE);
                claiman_content_6.setText(marketData.getStorePrice());
            } else {
                claiman_rl_6.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(marketData.getSaleId())) {
                // Example: saleId "3, 5 ,7" is trimmed and split on commas into "3", " 5 " and
                // "7", and each part is trimmed again before it is added. An empty saleId hides
                // the whole promotion section.
                String[] saleIDS = marketData.getSaleId().trim().split(",");
                for (String id : saleIDS
                ) {
                    saleIds.add(id.trim());
                }
            } else {
                claiman_promotion_rl.setVisibility(View.GONE);
            }
            // Same parsing for display ids; an empty displayId hides the display section.
            if (!TextUtils.isEmpty(marketData.getDisplayId())) {
                String[] displayIDS = marketData.getDisplayId().trim().split(",");
                for (String id : displayIDS
                ) {
                    displayIds.add(id.trim());
                }
            } else {
                claiman_display_rl.setVisibility(View.GONE);
            }
            //录入者
            create_user_tv.setText(marketData.getCreatorName() + formatRoleName(marketData.getRoleName()) + "  " + marketData.getGmtModified());
            if (!TextUtils.isEmpty(marketData.getNote())) {
                claiman_note_et.setText(marketData.getNote());
                claiman_notes_rl.setVisibility(View.VISIBLE);
            } else {
                claiman_notes_rl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(marketData.getImgs())) {
                // Arrays.asList gives a fixed-size list of the raw parts; they are not trimmed, so
                // a space after a comma stays in the path.
                imgUrls = Arrays.asList(marketData.getImgs().split(","));
                loadPhotos();
            } else {
                claiman_img_rl.setVisibility(View.GONE);
            }

            if (null == displayList) {
                displayList = new LinkedList<>();
            }
            if (null == promotionList) {
                promotionList = new LinkedList<>();
            }
            // Keeps only the display tags whose getId() is in displayIds, removing through the
            // iterator so the list can shrink during the walk. Example: tags with ids 1, 2 and 3
            // and displayIds [2] leave only tag 2.
            for (Iterator<PtlDisplayList> iterator = displayList.iterator(); iterator.hasNext(); ) {
                if (null == displayIds){
                    break;
                }else{
                    PtlDisplayList displayList = iterator.next();
                    if (!displayIds.contains(displayList.getId())) {
                        iterator.remove();
                    }
                }
            }

            // Same filter for promotion tags against saleIds; inside the loop the local variable
            // hides the promotionList field.
            for (Iterator<PtlDisplayList> iterator = promotionList.iterator(); iterator.hasNext(); ) {
                if (null == saleIds){
                    break;
                }else{
                    PtlDisplayList promotionList = iterator.next();
                    if (!saleIds.contains(promotionList.getId())) {
                        iterator.remove();
                    }
                }
            }


            // Type 1 is used for the display adapter and 2 for the promotion adapter, and each
            // adapter then receives its parsed id list as the selected ids.
            displayAdapter = new PmtDsplistRecycleAdapt(displayList, this, 1);
            promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this, 2);

            displayAdapter.setSelectedIds(displayIds);
            display_rv.setAdapter(displayAdapter);

            promotionAdapter.setSelectedIds(saleIds);
            promotion_rv.setAdapter(promotionAdapter);
        } else {
            if (null != markeBean)
                AppUtils.showToast(context, markeBean.getBody().getInfo());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Photo views get this listener only when loadPhotos shows them, so a photo tap means
        // imgUrls was set; the first, second and third views map to viewer indexes 0, 1 and 2.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        }else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            int pos = 0;
            if (R.id.photo_sed_img == v.getId()) {
                pos = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                pos = 2;
            }
            showImageViewer(imgUrls, pos);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this instance to the activity's fragmentStack only when the host is
        // Assistant_MarketSurveyActivity, and the contains check stops the same instance from
        // being added twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mk_gooddetail, container, false);
        // The data holder supplies the id first; saved state is read afterwards, so after
        // re-creation the saved id wins.
        if (null != this.dataHolder) {
            goodId = (String) this.dataHolder.param;
        }
        if (null != savedInstanceState) {
            goodId = savedInstanceState.getString("goodId");
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the viewer popup before the view it is shown over goes away, and detaches the
        // presenter before super tears down the view.
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one onCreateView reads back.
        outState.putString("goodId", goodId);
    }

    //角色名加括号，超过14个字符时截断
    String formatRoleName(String roleName) {
        // Example: a 20-character role keeps its first 14 characters inside the parentheses,
        // "Sales" becomes "(Sales)", and null or empty gives an empty string.
        if (!TextUtils.isEmpty(roleName)) {
            if (roleName.length() > 14) {
                roleName = "(" + roleName.substring(0, 14) + ")";
            } else {
                roleName = "(" + roleName + ")";
            }
        } else {
            roleName = "";
        }
        return roleName;
    }


    /**
     * All three slots are hidden first, and the first, second and third paths then fill them in
     * order. Paths after the third are read but not shown, and a slot with no path stays hidden. A
     * failed load shows img_loading_failed, and DiskCacheStrategy.RESOURCE caches the decoded
     * result.
     */
    void loadPhotos() {
        if (null != imgUrls) {

            String imgUrl;

            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);

            Iterator<String> it = imgUrls.iterator();
            int i = 0;
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.img_loading_failed)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            while (it.hasNext()) {
                imgUrl = it.next();
                if (i == 0) {
                    i++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    // The stored path is prefixed with AppConfig.companyServerUrl only for Glide. imgUrls
                    // itself is left unprefixed, and that is the list the viewer receives.
                    imgUrl = AppConfig.companyServerUrl + imgUrl;
                    Glide.with(context).load(imgUrl).apply(options).into(photo_fst_img);
                } else if (i == 1) {
                    i++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    imgUrl = AppConfig.companyServerUrl + imgUrl;
                    Glide.with(context).load(imgUrl).apply(options).into(photo_sed_img);
                } else if (i == 2) {
                    i++;
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    imgUrl = AppConfig.companyServerUrl + imgUrl;
                    Glide.with(context).load(imgUrl).apply(options).into(photo_thr_img);
                }
            }
        }

    }

    /**
     * The viewer gets the unprefixed list and opens at initImgIndex, shown at the top of this
     * fragment's root view; it is kept in imgShowWin so onDestroyView can dismiss it.
     */
    void showImageViewer(List<String> imgUrls, int initImgIndex) {
        imgShowWin = new ImgShowWin(context, imgUrls, initImgIndex, true);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }
}
