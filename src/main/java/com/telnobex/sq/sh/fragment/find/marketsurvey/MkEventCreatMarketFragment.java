/*
 * Builds and edits one market-survey event record: a title, a place, the visible stores, the
 * people it is reported to, a goods barcode with name and price, display and promotion tags, up to
 * three photos and a note. onCreateView takes the mode (flag), event id and title from dataHolder
 * or saved state. initViews then either loads the tag lists (create) or the event detail (edit),
 * and the detail callback fills the form before loading the tags too. Photos go from the picker or
 * camera through onActivityResult to TaskPresenter uploads, and showTaskPage merges the returned
 * urls into uploadedFiles before refreshPhotos redraws the three slots. Saving sends status 0; the
 * confirm dialog can resend the same record with status 1, and EventBus refresh fills the barcode
 * and place from other pages.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.DetailInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.assistant_market.StoreList;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeShopWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.MarketStoreView;
import com.telnobex.sq.sh.view.TaskView2;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 市调页面
 */
public class MkEventCreatMarketFragment extends BaseFragment implements View.OnClickListener, TreeUserWin.OnSelectListener, WaitingDialog.BackPressCallback, TreeShopWin.ShopSelectListener, AdapterView.OnItemClickListener, TaskView2, EasyPermissions.PermissionCallbacks, MarketStoreView {
    public static final String TAG = MkEventCreatMarketFragment.class.getName();
    private static final int CAMERA_REQUEST_CODE = 111;
    /**
     * Real path of the first camera result; sendCompressedPhoto compresses it and
     * onFragmentMessage builds the upload entry from it.
     */
    private String photoPath;
    /***
     * 启动模式 0：创建；非0：编辑
     */
    private int flag;
    /**
     * Empty in create mode, so submitEvent sends an empty id. After a successful save it takes the
     * server id, so a following submit with status 1 targets the same record.
     */
    private String eventId = "";
    /**
     * Shown as the page title in edit mode and written back into the title field once the detail
     * arrives.
     */
    private String eventTitle = "";
    private Context context;
    /**
     * People the record is reported to; submitEvent sends their ids as pointList. It is cleared
     * whenever the store selection changes, because the people picker is built from the chosen
     * store ids.
     */
    private List<UserTree> userTrees = new LinkedList<>();
    /**
     * Chosen visible stores; at least one is required before saving or before opening the people
     * picker.
     */
    private List<ChildList> shopChildren = new LinkedList<>();
    private TreeShopWin shopTreeWin;
    /***
     * 事件标题
     */
    @BindView(R.id.claiman_title)
    EditText claiman_title;

    @BindView(R.id.shop_type)
    TextView shop_type;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    /***
     * 地点
     */
    @BindView(R.id.place_tv)
    TextView place_tv;

    /***
     * 条码
     */
    @BindView(R.id.code_et)
    EditText code_et;

    /***
     * 扫一扫
     */
    @BindView(R.id.code_scan_img)
    ImageView code_scan_img;

    @BindView(R.id.place_show)
    TextView place_show;

    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;

    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    /***
     * 地点
     */
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;

    /***
     * 商品名称
     */
    @BindView(R.id.goods_name)
    EditText goods_name;
    /***
     * 商品价格
     */
    @BindView(R.id.goods_pay)
    EditText goods_pay;

    @BindView(R.id.claiman_note_et)
    EditText claiman_note_et;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    private CommonMoreWin moreWin;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.sure_tv)
    TextView sure_tv;

    /**
     * Handles tags, detail, goods lookup, save and delete for the record, with results coming back
     * through the MarketStoreView methods.
     */
    private MarketPresenter presenter;
    /**
     * Handles photo upload and attachment deletion, with results coming back through the TaskView2
     * methods (showTaskPage, showTaskItem, showTaskMessage).
     */
    private TaskPresenter uploadPresenter;

    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;

    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;

    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;

    @BindView(R.id.claiman_img_show)
    TextView claiman_img_show;

    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;

    @BindView(R.id.add_img)
    ImageView add_img;

    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;

    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;

    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;

    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    /***
     * 陈列
     */
    private List<PtlDisplayList> displayList = new LinkedList<>();

    /***
     * 活动
     */
    private List<PtlDisplayList> promotionList = new LinkedList<>();

    private PmtDsplistRecycleAdapt displayAdapter;

    private MarketData marketData;

    private PmtDsplistRecycleAdapt promotionAdapter;

    private PhotoOrPictureWin photoPopWin;

    private InputMethodManager inputMethodManager;

    MarketViewModel marketViewModel;

    /**
     * Selected display and promotion tag ids. Tag taps toggle them, the edit detail replaces them
     * with the server lists, and submitEvent joins them with commas.
     */
    private List<String> displayIds = new LinkedList<>();
    private List<String> saleIds = new LinkedList<>();

    /**
     * Required for saving; set from a rank 3 DetailInfo in refresh or from the loaded detail.
     */
    private String placeId = "";

    /**
     * Cleared when the barcode changes and set only when a goods lookup succeeds, so a new barcode
     * is never saved with an older goods id.
     */
    private String goodsId = "";

    private ImgShowWin imgShowWin;

    /**
     * Photos attached to the record, in slot order. Entries from an upload carry a local path and
     * get their server url in showTaskPage; entries from the detail carry only the server url.
     */
    private List<Files> uploadedFiles = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the fragment from being added to the activity's stack twice
        // when onCreate runs again.
        if ((getActivity() instanceof Assistant_MarketSurveyActivity) && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        // Guarded so a second registration is not attempted; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Scoped to the activity, so the location label is shared with the other fragments of the
        // same survey activity.
        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    /**
     * Passed to PictureSelector as the current selection and replaced by each camera result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mk_createevent, container, false);

        // Launch arguments are read first; saved state, when present, overrides them so a
        // recreated page keeps its mode, id and title.
        if (dataHolder != null) {
            this.flag = dataHolder.flag;
            if (dataHolder.payload != null)
                this.eventId = (String) dataHolder.payload;

            if (dataHolder.title != null)
                this.eventTitle = (String) dataHolder.title;
        }

        if (savedInstanceState != null) {
            this.flag = savedInstanceState.getInt("flag");
            this.eventId = savedInstanceState.getString("eventID");
            this.eventTitle = savedInstanceState.getString("title");
        }

        initViews(view);
        return view;
    }


    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);
        uploadPresenter = new TaskPresenter(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Create mode only loads the tags. Edit mode shows the more menu for deleting and loads
        // the detail, whose callback then loads the tags.
        if (flag == 0) {
            this.txtvTitle.setText("创建事件记录");
            sure_btn.setText("保存");
            sure_tv.setText("提交后可在事件记录中查看");
            DialogHelper.getInstance().showWaitingDialog(context, this);
            presenter.loadTags();
            // If the activity already has a location label it is shown at once; otherwise the
            // label is observed, and showLocation swaps an empty value for the failure text.
            if (!TextUtils.isEmpty(marketViewModel.getLabel().getValue())) {
                location_show_tv.setText(marketViewModel.getLabel().getValue());
            } else {
                marketViewModel.getLabel().observe(this, location -> showLocation(location));
            }
        } else {
            this.txtvTitle.setText(eventTitle);
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this);
            DialogHelper.getInstance().showWaitingDialog(context, this);
            presenter.loadEventDetail(eventId);
        }

        sure_btn.setText("保存");
        // "事件标题*" has five characters, so the span from 4 to 5 turns only the asterisk red; the
        // same idea gives 2 to 3 for "地点*".
        SpannableString temp_title = new SpannableString("事件标题*");
        temp_title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)),
                4, temp_title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(temp_title);

        SpannableString temp_title2 = new SpannableString("地点*");
        temp_title2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)),
                2, temp_title2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        place_show.setText(temp_title2);

        SpannableString temp_title3 = new SpannableString("可见门店*");
        temp_title3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)),
                4, temp_title3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(temp_title3);

        // The span from 2 to 9 covers "(最多传3张)", so only the three-photo hint turns gray and the
        // label itself keeps its color.
        SpannableString temp_title4 = new SpannableString("照片(最多传3张)");
        temp_title4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_b3b)),
                2, temp_title4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_img_show.setText(temp_title4);

        // Both tag lists are shown as grids of four columns.
        GridLayoutManager promotion_rvGrid = new GridLayoutManager(context, 4);

        GridLayoutManager display_rvGrid = new GridLayoutManager(context, 4);

        promotion_rv.setLayoutManager(promotion_rvGrid);
        display_rv.setLayoutManager(display_rvGrid);

        rltBackRoot.setOnClickListener(this);
        code_scan_img.setOnClickListener(this);
        shop_type.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        place_tv.setOnClickListener(this);
        add_img.setOnClickListener(this);

        // Leaving a text field hides the keyboard, while leaving the barcode field starts a goods
        // lookup instead.
        claiman_title.setOnFocusChangeListener((v, hasFocus) -> hideKeyboardOnFocusLost(v, hasFocus));
        code_et.setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChange(v, hasFocus));
        goods_name.setOnFocusChangeListener((v, hasFocus) -> hideKeyboardOnFocusLost(v, hasFocus));
        goods_pay.setOnFocusChangeListener((v, hasFocus) -> hideKeyboardOnFocusLost(v, hasFocus));

        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count - before >= 1 means that characters were added. For a plain insertion
                // before is 0, so typing one character at position 3 checks s[3,4). The delete
                // itself calls the watcher again with count 0, which fails the test, so no loop
                // starts.
                if (count - before >= 1) {
                    int st = before + start;
                    int end = start + count;
                    CharSequence add = s.subSequence(st, end);
                    if (containsEmoji(add.toString())) {
                        ((SpannableStringBuilder) s).delete(st, end);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 价格输入不合法时撤销新输入的字符
        goods_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is checked after the change and only the newly added characters
                // are removed. For example, "12.345" followed by "6" gives "12.3456", which has
                // four decimals, so the "6" is deleted.
                if (count - before >= 1 && !isValidPrice(s.toString())) {
                    ((SpannableStringBuilder) s).delete(before + start, start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The pattern is compiled on each call and find() returns true if any part of the text matches
     * it. Its last alternative is a single space, so typed spaces are removed from the title as
     * well.
     */
    private boolean containsEmoji(String source) {
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2bff]|[0-\u007f][\u20d0-\u20ff]|[\u00a9\u00ae]|[ ]";
        Pattern mPattern = Pattern.compile(reg);
        return mPattern.matcher(source).find();
    }

    /**
     * An empty label means that no location was found, so a fixed failure text is shown in its
     * place.
     */
    private void showLocation(String location) {

        if (TextUtils.isEmpty(location))
            location = "定位失败";

        location_show_tv.setText(location);
    }


    /**
     * The lookup runs only when the field loses focus and is not empty; the result arrives in
     * showMarketAt with type 1.
     */
    private void onCodeFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {

            if (!TextUtils.isEmpty(code_et.getText())) {
                goodsId = "";
                presenter.loadGoodsByIdOrBarCode("", code_et.getText().toString(), 1);
            }
        }
    }

    /**
     * The title field's window token is used for every field, since they all sit in the same
     * window.
     */
    private void hideKeyboardOnFocusLost(View v, boolean hasFocus) {
        if (!hasFocus)
            inputMethodManager.hideSoftInputFromWindow(claiman_title.getWindowToken(), 0);
    }

    /**
     * Compresses the camera photo and posts the File in a Message to the inherited handler;
     * onFragmentMessage builds the upload from photoPath, not from msg.obj.
     */
    private void sendCompressedPhoto() {
        Message msg = handler.obtainMessage();
        File temp = AppUtils.compressImageFile(photoPath);
        msg.obj = temp;
        handler.sendMessage(msg);
    }

    /**
     * Set to true after a successful save or delete.
     */
    private boolean saved = false;

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    /**
     * Tells onSubmitDismiss whether the confirm dialog closed because the user chose to submit, in
     * which case the save button must stay disabled while the submit request runs.
     */
    private boolean submitting = false;

    /**
     * Re-enables the save button only when the dialog was closed without submitting, then resets
     * the flag for the next save.
     */
    private void onSubmitDismiss(DialogInterface dialog) {
        if (!submitting)
            sure_btn.setEnabled(true);
        submitting = false;
    }

    /**
     * Builds the request body from the form. submit 1 sends status "1" and any other value sends
     * "0"; showMarketWithIndex later branches on that same value. Store and people ids come from
     * the current selections, not from the label text.
     */
    private void submitEvent(int submit) {
        DialogHelper.getInstance().showWaitingDialog(context, this);
        MarketBody marketBody = new MarketBody();

        if (!TextUtils.isEmpty(eventId))
            marketBody.setId(eventId);
        else
            marketBody.setId("");

        if (submit == 1)
            marketBody.setStatus("1");
        else
            marketBody.setStatus("0");

        List<String> storeList = new LinkedList<>();
        List<String> pointList = new LinkedList<>();

        for (ChildList storeItem : shopChildren) {
            storeList.add(storeItem.getId());
        }

        for (UserTree pointItem : userTrees) {
            pointList.add(pointItem.getId());
        }

        marketBody.setStoreList(storeList);

        marketBody.setPointList(pointList);

        marketBody.setTitle(claiman_title.getText().toString());

        marketBody.setPlaceId(placeId);
        marketBody.setLocation(location_show_tv.getText().toString());
        marketBody.setGoodsId(goodsId);
        marketBody.setBarcode(code_et.getText().toString());
        marketBody.setGoodsName(goods_name.getText().toString());
        marketBody.setPrice(goods_pay.getText().toString());

        StringBuffer temp = new StringBuffer();

        // Ids are joined with a trailing comma that is then cut off, so [a, b] becomes "a,b," and
        // then "a,b". The size check keeps the cut away from an empty buffer, where it would
        // throw.
        if (saleIds.size() > 0) {
            for (String id : saleIds) {
                temp.append(id + ",");
            }

            temp.delete(temp.length() - 1, temp.length());
        }

        marketBody.setSaleId(temp.toString());

        // The same buffer is reused for the next list, so it must be emptied first or the display
        // ids would follow the sale ids.
        temp.delete(0, temp.length());


        if (displayIds.size() > 0) {
            for (String id : displayIds) {
                temp.append(id + ",");
            }
            temp.delete(temp.length() - 1, temp.length());
        }

        marketBody.setDisplayId(temp.toString());

        temp.delete(0, temp.length());

        // Only server file urls are joined here, never local paths.
        if (uploadedFiles.size() > 0) {
            for (Files tempfile : uploadedFiles) {
                temp.append(tempfile.getFileurl() + ",");
            }
            temp.delete(temp.length() - 1, temp.length());
        }


        marketBody.setImgs(temp.toString());

        marketBody.setNote(claiman_note_et.getText().toString());


        presenter.saveEventRecord(marketBody, submit);
    }


    /**
     * Compressed files handed to the next upload call; they are rebuilt from scratch for each
     * gallery or camera result.
     */
    private List<File> localFiles = new LinkedList<>();
    /**
     * Upload entries that match localFiles by file name; they join uploadedFiles only when the
     * upload succeeds.
     */
    private List<Files> pendingFiles = new LinkedList<>();
    /**
     * Display urls in slot order, rebuilt by refreshPhotos and handed to the image viewer.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Entry whose delete icon was tapped; it is removed from uploadedFiles only after the server
     * confirms the deletion.
     */
    private Files currentFile;

    @AfterPermissionGranted(CAMERA_REQUEST_CODE)
    private void openCamera() {
        // Runtime permission is only needed above API 22. Without it, an explanation dialog is
        // shown and closed by a Timer after 3500 ms while the permission request runs; the
        // annotation calls this method again after a grant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                AlertDialog dialog = new android.app.AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);
                EasyPermissions.requestPermissions(this, "授予相机权限", CAMERA_REQUEST_CODE, Manifest.permission.CAMERA);
            } else {
                // The camera result comes back with request code 188, which onActivityResult
                // handles.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(com.telnobex.sq.sh.utils.GlideImageLoader.getInstance())
                        .theme(R.style.picture_default_style)
                        .isWeChatStyle(true)
                        .setRecyclerAnimationMode(-1)
                        .isMaxSelectEnabledMask(true)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .setRequestedOrientation(-1)
                        .isOriginalImageControl(false)
                        .selectionMode(2)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isCompress(true)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .isOpenClickSound(false)
                        .selectionData(selectedMedia)
                        .minimumCompressSize(100)
                        .forResult(188);
            }
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(com.telnobex.sq.sh.utils.GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isOpenClickSound(false)
                    .selectionData(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves the title bar, the pickers, the tag items, the photo slots and the
        // save button, told apart by view id.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.more_action_rl) {
            List<String> temp_actions = new LinkedList<>();
            List<Integer> temp_res = new LinkedList<>();
            temp_actions.add("删除");
            temp_res.add(R.drawable.delete_img_task);
            moreWin = new CommonMoreWin(getContext(), this, temp_actions, temp_res);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.win_btn == v.getId()) {
            if (null != moreWin && moreWin.isShowing())
                moreWin.dismiss();
            DialogHelper.getInstance().showWaitingDialog(context, this);
            presenter.deleteEvent(eventId);
        } else if (v.getId() == R.id.code_scan_img) {
            // Opens page 18 with flag 3; refresh fills the barcode when a rank 6 DetailInfo
            // arrives.
            PageRequest pageRequest = new PageRequest(18);
            pageRequest.flag = 3;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (v.getId() == R.id.shop_type) {

            // The current store list is passed in, so the picker opens with those stores already
            // chosen.
            shopTreeWin = new TreeShopWin(getActivity(), this, shopChildren, null, true);
            shopTreeWin.setShopSelectListener(this);
            shopTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {

            // The people picker needs store ids, so it is blocked until at least one store is
            // chosen.
            if (shopChildren.size() < 1) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }

            LinkedList<String> tempList = new LinkedList<>();
            for (ChildList store : shopChildren) {
                tempList.add(store.getId());
            }

            treeUserWin = new TreeUserWin(getActivity(), this, userTrees, null, tempList, "提报给", true);
            treeUserWin.setSelectListener(this);
            treeUserWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.place_tv) {

            // The place page opens with the current placeId; a rank 3 DetailInfo in refresh brings
            // back the new id and name.
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.tag = MkLocationFragment.TAG;
            pageRequest.data = placeId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (v.getId() == R.id.action_tv) {
            // Tag items carry their id under tag1 and their list type as the plain tag: 1 for
            // display and 2 for promotion, matching the types the adapters get in
            // showMarketUpdate.
            String id = (String) v.getTag(R.id.tag1);
            int flag = (int) v.getTag();

            // Tapping a selected tag removes its id and tapping an unselected one adds it; the
            // adapter is then given the list and redrawn.
            if (flag == 1) {
                if (displayIds.contains(id))
                    displayIds.remove(id);
                else
                    displayIds.add(id);

                displayAdapter.setSelectedIds(displayIds);

                displayAdapter.notifyDataSetChanged();

            } else {
                if (saleIds.contains(id))
                    saleIds.remove(id);
                else
                    saleIds.add(id);

                promotionAdapter.setSelectedIds(saleIds);

                promotionAdapter.notifyDataSetChanged();
            }


        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            // The slot maps to index 0, 1 or 2; refreshPhotos fills imageUrls in the same order as
            // the slots, so the viewer opens on the tapped photo.
            int index = 0;
            if (R.id.photo_sed_img == v.getId())
                index = 1;
            if (R.id.photo_thr_img == v.getId())
                index = 2;

            showImageViewer(imageUrls, index);

        } else if (R.id.add_img == v.getId()) {
            // New photos can only be added below three. The popup gets the y position of the title
            // bar and the limit of 3.
            if (uploadedFiles.size() < 3) {
                int[] location2 = new int[2];
                rltBackRoot.getLocationInWindow(location2); //获取在当前窗口内的绝对坐标
                int y = location2[1];
                photoPopWin = new PhotoOrPictureWin(context, y, 3, this,
                        ((Assistant_MarketSurveyActivity) getActivity()).authConfigs);
                photoPopWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {
            // refreshPhotos stores the matching Files entry as the icon's tag; the server deletion
            // is keyed by its file url.
            currentFile = (Files) v.getTag();
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            List<String> fileids = new LinkedList<>();
            fileids.add(currentFile.getFileurl());
            uploadPresenter.deleteAttachments(fileids);
        } else if (R.id.sure_btn == v.getId()) {
            // The button is disabled at once to block repeated taps. Each failed check turns it
            // back on; otherwise onError, a failed save or closing the confirm dialog without
            // submitting turns it back on.
            sure_btn.setEnabled(false);
            if (shopChildren.size() < 1) {
                AppUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }

            // The title is trimmed, so a title made only of spaces counts as empty.
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                AppUtils.showToast(context, "请输入事件标题");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(placeId)) {
                AppUtils.showToast(context, "请选择地点");
                sure_btn.setEnabled(true);
                return;
            }
            submitEvent(0);
        }
    }

    /**
     * All three slots are hidden first and then filled in list order, so a removed photo leaves no
     * slot behind. Each shown delete icon carries its Files entry as a tag.
     */
    void refreshPhotos() {
        if (uploadedFiles != null) {
            imageUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);

            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);

            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            int bindIndex = 0;
            RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            for (Files temp : uploadedFiles) {

                // A local path is used when present; otherwise the server path is prefixed with
                // AppConfig.companyServerUrl, the same rule the slot images use below.
                if (TextUtils.isEmpty(temp.getLocalUrl()))
                    imageUrls.add(AppConfig.companyServerUrl + temp.getFileurl());
                else
                    imageUrls.add(temp.getLocalUrl());

                if (bindIndex == 0) {
                    bindIndex++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);

                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    photo_fst_del.setTag(temp);


                    // A local path is preferred so a just-uploaded photo shows from disk.
                    // Otherwise the server url is prefixed with AppConfig.companyServerUrl.
                    String url = TextUtils.isEmpty(temp.getLocalUrl()) ? (AppConfig.companyServerUrl + temp.getFileurl()) : temp.getLocalUrl();

                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_fst_img);

                } else if (bindIndex == 1) {
                    bindIndex++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);

                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this);
                    photo_sed_del.setTag(temp);

                    String url = TextUtils.isEmpty(temp.getLocalUrl()) ? (AppConfig.companyServerUrl + temp.getFileurl()) : temp.getLocalUrl();

                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);

                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this);
                    photo_thr_del.setTag(temp);

                    String url = TextUtils.isEmpty(temp.getLocalUrl()) ? (AppConfig.companyServerUrl + temp.getFileurl()) : temp.getLocalUrl();

                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_thr_img);
                }

            }
        }


        // The add button is hidden once three photos are attached and shown again below that.
        if (uploadedFiles.size() >= 3)
            add_img.setVisibility(View.GONE);
        else
            add_img.setVisibility(View.VISIBLE);
    }


    void showImageViewer(List<String> images, int index) {
        imgShowWin = new ImgShowWin(context, images, index, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }


    @Override
    public void showStores(StoreResponeBean storeList) {


    }

    @Override
    public void showMarketList(MarketResBeans markets) {

    }

    /**
     * Any request failure closes the dialogs, shows the server message and lets the user try to
     * save again.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
        sure_btn.setEnabled(true);
    }


    /**
     * The add button was disabled when a photo source was picked; this message turns it back on.
     */
    @Override
    public void showTaskMessage(String message) {
        this.add_img.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, message);
    }

    /**
     * On upload success the pending entries are appended, then each returned item fills the first
     * entry with the same file name and no url yet. For example, a pending "a.jpg" without url and
     * a returned oldName "a.jpg" with url "/x" gives that entry "/x". The empty-url test keeps
     * earlier photos with the same name untouched.
     */
    @Override
    public void showTaskPage(TaskpeopleResponList taskPage) {
        this.add_img.setEnabled(true);
        List<TaskData> tempList = taskPage.getBody().getData();
        uploadedFiles.addAll(pendingFiles);
        for (TaskData temp : tempList) {
            for (Files temp2 : uploadedFiles) {
                if (temp2.getFilename().equals(temp.getOldName()) && TextUtils.isEmpty(temp2.getFileurl())) {
                    temp2.setFileurl(temp.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotos();

        if (uploadedFiles.size() >= 3)
            add_img.setVisibility(View.GONE);

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskDetail) {


    }

    /***
     * 删除图片结果
     */
    @Override
    public void showTaskItem(TaskpeopleRespon result) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, result.getBody().getInfo());
        uploadedFiles.remove(currentFile);
        refreshPhotos();
    }

    @Override
    public void showTaskTip(String message) {

    }


    /**
     * Fills the form from the loaded detail when the code is 0, then always loads the tag lists,
     * so the adapters are built with the saved tag selections.
     */
    @Override
    public void showMarketSummary(MarketResBean market) {
        if (market.getBody().getCode() == 0) {
            marketData = market.getBody().getData();

            if (!TextUtils.isEmpty(marketData.getImgs())) {
                // Saved images are a comma-separated list of server paths; each becomes a Files
                // entry with its url already set.
                imageUrls = new LinkedList<>(Arrays.asList(marketData.getImgs().split(",")));
                for (String url : imageUrls) {
                    Files temp = new Files();
                    temp.setFileurl(url);
                    // showTaskPage calls getFilename().equals on every entry, so each loaded photo
                    // is given a non-null name.
                    temp.setFilename("" + System.currentTimeMillis());
                    uploadedFiles.add(temp);
                }
                refreshPhotos();
            }

            List<StoreList> stores = marketData.getStores();
            if (stores.size() > 0) {
                // Stores and people are rebuilt as picker objects so that a later save sends the
                // same ids even if the pickers are never opened.
                for (StoreList store : stores) {
                    ChildList child = new ChildList();
                    child.setId(store.getStoreId());
                    child.setName(store.getStoreName());
                    shopChildren.add(child);
                }
            }
            List<StoreList> pointers = marketData.getPointers();
            if (pointers.size() > 0) {
                for (StoreList point : pointers) {
                    UserTree child = new UserTree();
                    child.setId(point.getUserId());
                    child.setUserName(point.getUserName());
                    userTrees.add(child);
                }
            }

            // Two or more items are summed up as the first two names plus the total; stores A, B
            // and C give "A、B等3门店".
            if (stores.size() > 1)
                shop_type.setText(stores.get(0).getStoreName() + "、" + stores.get(1).getStoreName() + "等" + stores.size() + "门店");
            else if (stores.size() > 0)
                shop_type.setText(stores.get(0).getStoreName());

            if (pointers.size() > 1)
                claiman_type.setText(pointers.get(0).getUserName() + "、" + pointers.get(1).getUserName() + "等" + pointers.size() + "人");
            else if (pointers.size() > 0)
                claiman_type.setText(pointers.get(0).getUserName());

            claiman_title.setText(eventTitle);
            place_tv.setText(marketData.getPlaceName());
            placeId = marketData.getPlaceId();
            location_show_tv.setText(valueOrDefault(marketData.getLocation(), "暂无定位信息"));
            code_et.setText(marketData.getBarcode());
            goods_name.setText(marketData.getGoodsName());
            goods_pay.setText(marketData.getPrice());
            claiman_note_et.setText(marketData.getNote());

            // The server lists replace the local selections, and showMarketUpdate later passes
            // them to the adapters.
            saleIds = marketData.getSaleIdList();
            displayIds = marketData.getDisplayIdList();

        }
        presenter.loadTags();
    }

    /**
     * Returns def for a null or empty val and val otherwise.
     */
    String valueOrDefault(String val, String def) {
        if (TextUtils.isEmpty(val))
            return def;

        return val;
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }


    /**
     * Handles the save reply. On code 0 the returned id is kept, so the next call updates the same
     * record. Status 0 asks whether to submit now; status 1 shows the server message and opens the
     * record list page. Any other code re-enables the save button.
     */
    @Override
    public void showMarketWithIndex(MarketResBean marketobj, int status) {
        if (marketobj.getBody().getCode() == 0) {
            saved = true;

            eventId = marketobj.getBody().getData().getId();
            if (status == 0) {
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "保存成功", "继续编辑", "提交"
                        , "确定现在提交吗?", v -> {
                            submitting = true;
                            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
                            submitEvent(1);
                        }, v -> dismissDialog(v));

                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(this::onSubmitDismiss);
            } else {
                AppUtils.showToast(context, marketobj.getBody().getInfo());
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.tag = MkEventRecordListFragment.TAG;
                pageRequest.flag = 3;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }


        } else {
            sure_btn.setEnabled(true);
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Closes the shared confirm dialog; its dismiss listener then re-enables the save button.
     */
    private static void dismissDialog(View v) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * An empty text is accepted so that the field can be cleared. Otherwise up to twelve digits
     * may be followed by a point and up to three decimals: "123.45" and "12." pass, "1.2345"
     * fails.
     */
    public boolean isValidPrice(String price) {
        if (price.length() < 1)
            return true;
        Pattern patternNum = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        Matcher matchValue = patternNum.matcher(price);

        return matchValue.matches();
    }

    /**
     * Delivered on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo detailInfo) {

        // Rank 6 brings a barcode in extra: the goods name and price are cleared and a lookup by
        // that barcode starts. Rank 3 brings a place id in extra and its name in title.
        if (detailInfo.rank == 6) {
            goods_name.setText("");
            code_et.setText(detailInfo.extra);
            goods_pay.setText("");
            presenter.loadGoodsByIdOrBarCode("", detailInfo.extra, 1);
        } else if (detailInfo.rank == 3) {
            placeId = detailInfo.extra;
            place_tv.setText(detailInfo.title);

        }

    }


    /**
     * Duplicates are removed from the picker's list by id, keeping the first. [u1, u2, u1] becomes
     * [u1, u2] and shows "n1、n2等2人", and only then is the list copied into userTrees.
     */
    @Override
    public void onSelectionDone(boolean nextLevel, List<UserTree> selectList) {
        this.userTrees.clear();
        StringBuffer temp = new StringBuffer();

        Iterator<UserTree> iterator = selectList.iterator();
        LinkedList<String> tempList = new LinkedList<>();
        while (iterator.hasNext()) {
            UserTree temp_user = iterator.next();
            if (tempList.contains(temp_user.getId())) {
                iterator.remove();
            } else {
                tempList.add(temp_user.getId());
            }
        }

        if (selectList.size() > 1) {
            temp.append(selectList.get(0).getUserName() + "、" + selectList.get(1).getUserName());
            temp.append("等" + selectList.size() + "人");
        } else if (selectList.size() > 0)
            temp.append(selectList.get(0).getUserName());

        claiman_type.setText(temp.toString());

        this.userTrees.addAll(selectList);

    }

    @Override
    public void onShopIdsSelected(String shopIds) {

    }

    private TreeUserWin treeUserWin;

    /**
     * 门店选择完成回调
     *
     * @param shopChildren
     */
    @Override
    public void onShopsSelected(List<ChildList> shopChildren) {
        this.shopChildren.clear();
        StringBuffer temp = new StringBuffer();

        if (shopChildren.size() > 1) {
            temp.append(shopChildren.get(0).getName() + "、" + shopChildren.get(1).getName());
            temp.append("等" + shopChildren.size() + "门店");
        } else if (shopChildren.size() > 0)
            temp.append(shopChildren.get(0).getName());
        this.shop_type.setText(temp.toString());
        this.shopChildren.addAll(shopChildren);
        claiman_type.setText("");

        userTrees.clear();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Pressing back while a waiting dialog shows closes all dialogs.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Only type 1, the goods lookup, is handled. Success fills the goods name and goodsId; a reply
     * with data but a non-zero code shows the server message; no reply or no data shows the "not
     * in goods library" text.
     */
    @Override
    public void showMarketAt(int type, MarketResBean markets) {

        if (type == 1) {
            if (markets != null && markets.getBody().getCode() == 0 && markets.getBody().getData() != null) {//返回商品信息
                goods_name.setText(markets.getBody().getData().getGoodsName());
                goodsId = markets.getBody().getData().getGoodsId();
            } else if (markets != null && markets.getBody().getData() != null) {
                AppUtils.showToast(context, markets.getBody().getInfo());
            } else
                AppUtils.showToast(context, "商品库无此商品");

            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Closes the image viewer, posts a DetailInfo of rank 15, unregisters from EventBus and
     * detaches the market presenter before the view goes away.
     */
    @Override
    public void onDestroyView() {

        if (null != imgShowWin && imgShowWin.isShowing())
            imgShowWin.dismiss();

        EventBus.getDefault().post(new DetailInfo(15));

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (this.presenter != null) {
            presenter.detachView();
        }

        super.onDestroyView();

    }

    /**
     * Shows the server message and leaves the page when the code is 0.
     */
    @Override
    public void showMarketItem(MarketResBean markets) {
        AppUtils.showToast(context, markets.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
        if (markets.getBody().getCode() == 0) {
            saved = true;
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showMarketDetail(MarketResBean markets) {

    }

    /**
     * Builds the two tag grids. A reply that is missing or has a non-zero code keeps the current
     * lists, and each section is shown only when its list has items. The adapters get types 1 and
     * 2, matching what the action_tv branch reads.
     */
    @Override
    public void showMarketUpdate(MarketResBean market) {
        if (null != market && market.getBody().getCode() == 0) {
            displayList = market.getBody().getData().getDisplayList();
            promotionList = market.getBody().getData().getPromotionList();
        }

        if (displayList.size() > 0)
            claiman_display_rl.setVisibility(View.VISIBLE);
        if (promotionList.size() > 0)
            claiman_promotion_rl.setVisibility(View.VISIBLE);

        displayAdapter = new PmtDsplistRecycleAdapt(displayList, this, 1);
        promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this, 2);

        displayAdapter.setSelectedIds(displayIds);
        promotionAdapter.setSelectedIds(saleIds);

        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);

        DialogHelper.getInstance().dismissAll();

    }

    /**
     * Handles the choice made in the photo source popup. The add button is disabled until the
     * picker or upload returns.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        /* [-------创建拍照view返回选中的是哪一项-------]*/
        if (R.id.share_excel_gv == adapterView.getId()) {
            add_img.setEnabled(false);
            // Config items choose the camera when their value is 1 and the gallery otherwise;
            // plain items choose by position, 0 for the camera and 1 for the gallery.
            if (adapterView.getAdapter().getItem(i) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                if (((GLOBAL_AUTH_CONFIG_PHOTO) adapterView.getAdapter().getItem(i)).getValue() == 1) {
                    openCamera();
                } else {
                    // The gallery may return only as many images as the three slots still allow,
                    // such as 2 when one photo is attached.
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(3 - uploadedFiles.size())
                            .single()
                            .multi()
                            .origin(selectedPaths)
                            .start(this, 123);
                }
            } else {
                if (i == 0) {
                    openCamera();
                } else if (i == 1) { //跳转相册
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(3 - uploadedFiles.size())
                            .single()
                            .multi()
                            .origin(selectedPaths)
                            .start(this, 123);
                }
            }
            if (null != photoPopWin && photoPopWin.isShowing())
                photoPopWin.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 123 is the gallery. Paths are compressed in order, and the loop stops at the first
        // empty path or one without "/". The lists are cleared first so only this batch is
        // uploaded.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {

                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);

                List<String> tempPaths = data.getStringArrayListExtra("select_result");
                if (null != tempPaths && tempPaths.size() > 0) {
                    localFiles.clear();
                    pendingFiles.clear();
                    int index = 0;
                    while (index < tempPaths.size() && !TextUtils.isEmpty(tempPaths.get(index)) && tempPaths.get(index).contains("/")) {
                        File temp = AppUtils.compressImageFile(tempPaths.get(index));
                        localFiles.add(temp);

                        Files file = new Files();
                        file.setLocalUrl(temp.getPath());
                        file.setFilename(temp.getName());
                        pendingFiles.add(file);
                        index++;
                    }
                    uploadPresenter.uploadTaskFiles(localFiles, "APPSPSD");

                }
            } else {
                this.add_img.setEnabled(true);
            }
        } else if (requestCode == 188) {
            // Code 188 is the camera. Only the first result is used, and it is skipped when its
            // path is empty or has no "/". The compression is posted to the handler rather than
            // run inline.
            if (resultCode == Activity.RESULT_OK) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedMedia.size() > 0)
                    photoPath = selectedMedia.get(0).getRealPath();

                if (TextUtils.isEmpty(photoPath))
                    return;

                if (!photoPath.contains("/"))
                    return;

                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);

                localFiles.clear();
                try {
                    handler.post(() -> sendCompressedPhoto());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                this.add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * These keys are the ones onCreateView reads back, so a recreated page restores its mode, id
     * and title.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventID", eventId);
        outState.putString("title", eventTitle);
        outState.putInt("flag", this.flag);
    }

    /**
     * Builds the single camera upload: the file is added to localFiles (cleared when the camera
     * result came in) and given one pending entry with the same name, which showTaskPage later
     * matches by that name.
     */
    @Override
    public void onFragmentMessage(Message message) {
        File temp = new File(photoPath);
        localFiles.add(temp);

        pendingFiles.clear();

        Files file = new Files();
        file.setLocalUrl(temp.getPath());
        file.setFilename(temp.getName());
        pendingFiles.add(file);

        uploadPresenter.uploadTaskFiles(localFiles, "APPSPSD");
    }

    @Override
    public void showMarketAtIndex(int i, MarketResBean markets) {

    }
}
