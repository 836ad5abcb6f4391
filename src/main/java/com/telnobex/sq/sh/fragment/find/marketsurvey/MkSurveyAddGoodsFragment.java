/*
 * Lets the user record one goods item of a market survey. It shows the item's details, takes a
 * price, a note, display and promotion tags and up to three photos, then saves them through
 * MarketPresenter. onCreate takes the activity-scoped MarketViewModel. onCreateView copies the
 * survey state out of it (item, ids, survey id), and initViews then binds the views, fills them
 * and requests the tags. Tag grids, photo slots and the submit body all read the same fields:
 * displayIds, saleIds and filesList. Photo uploads go through TaskPresenter and return in
 * showTaskPage. A successful save posts a DetailInfo event and leaves the screen.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.MarketPositionView;
import com.telnobex.sq.sh.view.TaskView2;
import com.telnobex.sq.view.DialogHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.config2.AppConfig;

import callback.ErrorInfo;

import failure.PageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as click listener for its own views and for both tag adapters, which receive this. It is
 * also the item listener for the photo-source popup, the TaskView2 receiver for upload and delete
 * results, the MarketPositionView receiver for tag and save results, and the EasyPermissions
 * callback for the camera permission.
 */
public class MkSurveyAddGoodsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskView2, MarketPositionView, EasyPermissions.PermissionCallbacks {

    public static final String TAG = MkSurveyAddGoodsFragment.class.getName();

    /**
     * Set in onAttach; initViews and every dialog, toast and Glide call depend on it, so it must
     * be attached before the view is built.
     */
    private Context context;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.sure_btn)
    Button sure_btn;


    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;

    @BindView(R.id.code_goods_tv)
    TextView code_goods_tv;

    @BindView(R.id.goods_spec_tv)
    TextView goods_spec_tv;

    @BindView(R.id.goods_unit_tv)
    TextView goods_unit_tv;

    @BindView(R.id.goods_pay_tv)
    EditText goods_pay_tv;

    @BindView(R.id.claiman_note_et)
    EditText claiman_note_et;
    /**
     * Scoped to the activity in onCreate, so it holds the same state the other survey fragments of
     * that activity see; submitSurvey also reads its label as the location.
     */
    MarketViewModel viewModel;
    @BindView(R.id.bottom_area)
    LinearLayout bottom_area;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;

    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;

    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;
    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;
    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;
    @BindView(R.id.add_img)
    ImageView add_img;

    /**
     * Built in showMarketUpdate with type 1 (display) and 2 (promotion); onClick reads that type
     * back from the tapped view's tag.
     */
    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;
    /**
     * displayList always gets an extra "-10086" entry appended in showMarketUpdate, shown as the
     * "goods not present" choice.
     */
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;

    private MarketPresenter marketPresenter;
    /**
     * Handles both photo upload (uploadTaskFiles) and server-side deletion (deleteAttachments).
     */
    private TaskPresenter filePresenter;
    private InputMethodManager inputMethodManager;

    /**
     * Only used to request the camera permission; onPermissionsGranted does not check the code it
     * receives.
     */
    private static final int CAMERA_REQUEST_CODE = 111;
    /**
     * The photo whose delete icon was tapped, held until showTaskItem removes it from filesList
     * after the server answers.
     */
    private Files currentFiles;
    private PhotoOrPictureWin photoWin;

    private MarketList marketList;
    private MarketData marketData;

    /**
     * Taken from dataHolder in onCreateView; in mode 3 a deleted photo is only removed locally and
     * its url stored in deletedFiles, with no server call.
     */
    public int mode = 0;
    /**
     * placeId and storeId come from the view model's query and remark values and are sent
     * unchanged in MarketBody.
     */
    private String placeId;
    private String storeId;

    /**
     * Selected tag ids; onCreateView replaces both lists with the ones from the view model, and
     * the "-10086" entry in displayIds cannot coexist with any other selection.
     */
    private List<String> displayIds = new LinkedList<>();
    private List<String> saleIds = new LinkedList<>();

    /**
     * Last PictureSelector result, passed back as selectionData so the previous pick stays marked.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Files handed to uploadTaskFiles; each upload path clears it first, so only the current batch
     * is sent.
     */
    private List<File> fileList = new LinkedList<>();
    /**
     * Photos attached to this item. Entries loaded from saved data have only a server fileurl;
     * entries from an upload also have a localUrl and get their fileurl in showTaskPage.
     */
    private List<Files> filesList = new LinkedList<>();
    /**
     * Files entries for the batch being uploaded, merged into filesList only once the upload
     * succeeds.
     */
    private List<Files> newFiles = new LinkedList<>();
    /**
     * Rebuilt by refreshPhotos in slot order, so the preview position 0, 1 or 2 picked in onClick
     * indexes the right image.
     */
    private List<String> imgUrls = new LinkedList<>();

    private ImgShowWin imgShowWin;
    /**
     * Path of the photo to upload; set by the camera helper or from PictureSelector's real path.
     */
    private String photoPath;

    private List<String> deletedFiles = new LinkedList<>();

    /**
     * Requires context from onAttach and marketList from onCreateView, because the title and
     * fillGoodsInfo read it at once.
     */
    private void initViews(View inflate) {

        ButterKnife.bind(this, inflate);
        // Both presenters get this fragment as their view, so their results come back through the
        // overridden show* and onError methods.
        marketPresenter = new MarketSurveyPresenter(this);
        filePresenter = new TaskPresenter(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        txtvTitle.setText(marketList.getGoodsName());

        rltBackRoot.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        add_img.setOnClickListener(this);

        bottom_area.setVisibility(View.VISIBLE);
        // Both tag grids use four columns.
        GridLayoutManager displayGridLayoutManager = new GridLayoutManager(context, 4);
        GridLayoutManager promotionGridLayoutManager = new GridLayoutManager(context, 4);
        display_rv.setLayoutManager(displayGridLayoutManager);
        display_rv.setVisibility(View.VISIBLE);
        promotion_rv.setVisibility(View.VISIBLE);
        promotion_rv.setLayoutManager(promotionGridLayoutManager);

        // Filled before the watcher is attached, so a saved price set here is not run through
        // isValidPrice.
        fillGoodsInfo();
        goods_pay_tv.addTextChangedListener(new TextWatcher() {
            // Number of characters the latest edit inserted (the count argument of onTextChanged),
            // used to undo exactly that insertion.
            int lastCount;
            // Position where the latest edit started.
            int lastStart;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastCount = i2;
                lastStart = i;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // drop the just-typed characters if the price no longer matches the format
                if (!isValidPrice(editable.toString())) {
                    // The cut is taken where the edit was inserted. Example: "12.345" plus a
                    // typed "6" gives "12.3456", which fails, and the typed 1 character is removed.
                    editable.delete(lastStart, lastStart + lastCount);
                }
            }
        });

        // The waiting dialog stays up until a callback such as showMarketUpdate or onError calls
        // dismissAll; cancelling it only dismisses dialogs.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        marketPresenter.loadTags();
    }



    /**
     * Runs from the runnable posted in onActivityResult: it compresses the image at photoPath and
     * sends the result as the message object through the inherited handler.
     */
    private void uploadPhoto() {
        Message message = handler.obtainMessage();
        message.obj = AppUtils.compressImageFile(photoPath);
        handler.sendMessage(message);
    }

    /**
     * Opens the camera. From API 23 on (above LOLLIPOP_MR1), where CAMERA is a runtime permission,
     * it first checks the permission. If it is missing, it shows an explanation and requests it,
     * and onPermissionsGranted then takes the photo through CameraCacheHelper. Otherwise
     * PictureSelector opens the camera with request code 188.
     */
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                final AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n")
                        .show();

                // The Timer closes the explanation dialog after 3.5 seconds and then cancels
                // itself so its thread does not linger.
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
                // The result returns to onActivityResult under 188, where only the first selected
                // item's real path is used.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideImageLoader.getInstance())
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
            // Below API 23 the camera permission is granted at install, so the picker is opened
            // with no check.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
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


    /**
     * Accepts an empty string so the field can be cleared. Otherwise it allows up to 12 integer
     * digits and an optional dot with up to 3 decimals: "12.345" and "." pass, "12.3456" and a
     * 13-digit number fail.
     */
    public boolean isValidPrice(String price) {

        if (price.length() < 1)
            return true;

        Pattern p = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        Matcher m = p.matcher(price);

        return m.matches();
    }

    /**
     * Hides all three slots, then shows one per filesList entry in order, and rebuilds imgUrls
     * alongside. The counter stops at 2, so any entry after the third is drawn into the third
     * slot.
     */
    void refreshPhotos() {
        if (filesList != null) {
            imgUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            int i = 0;
            for (Files last : filesList) {
                // Saved photos only have a relative fileurl, prefixed with AppConfig.fileBaseUrl;
                // freshly uploaded ones show their local file, so no download is needed.
                if (TextUtils.isEmpty(last.getLocalUrl())) {
                    imgUrls.add(AppConfig.fileBaseUrl + last.getFileurl());
                } else {
                    imgUrls.add(last.getLocalUrl());
                }
                if (i == 0) {
                    i++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    // The delete icon carries its Files entry so onClick knows which photo to
                    // remove.
                    photo_fst_del.setTag(last);
                    String url="";
                    if(TextUtils.isEmpty(last.getLocalUrl())){
                        url = AppConfig.fileBaseUrl + last.getFileurl();
                    }else {
                        url = last.getLocalUrl();

                    }
                    // A failed load shows the loading-failed drawable; RESOURCE caching keeps the
                    // decoded image on disk.
                    Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(photo_fst_img);
                } else if (i == 1) {
                    i++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this);
                    photo_sed_del.setTag(last);
                    String url="";
                    if(TextUtils.isEmpty(last.getLocalUrl())){
                        url = AppConfig.fileBaseUrl + last.getFileurl();
                    }else {
                        url = last.getLocalUrl();
                    }
                    Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(photo_sed_img);

                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this);
                    photo_thr_del.setTag(last);
                    String url="";
                    if(TextUtils.isEmpty(last.getLocalUrl())){
                        url = AppConfig.fileBaseUrl + last.getFileurl();
                    }else {
                        url = last.getLocalUrl();
                    }
                    Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(photo_thr_img);
                }
            }
        }
        // Hides the add button at three photos; onClick checks the same limit before opening the
        // picker.
        if (filesList.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the save request. Goods fields come from marketList and the survey fields from
     * marketData. Price and note are taken from the inputs and the location from the view model
     * label. Tag ids and photo urls are each joined with commas, e.g. saleIds ["3","7"] becomes
     * "3,7" and no ids become "".
     */
    void submitSurvey() {
        MarketBody marketBody = new MarketBody();
        marketBody.setBarcode(marketList.getBarCode());
        marketBody.setGoodsName(marketList.getGoodsName());
        marketBody.setSurveyPrice(goods_pay_tv.getText().toString());
        marketBody.setSpec(marketList.getSpec());
        marketBody.setNote(claiman_note_et.getText().toString());
        marketBody.setGoodsId(marketList.getGoodsId());
        marketBody.setUnitName(marketList.getUnitName());
        marketBody.setPlaceId(placeId);
        marketBody.setStoreId(storeId);
        marketBody.setLocation(viewModel.getLabel().getValue());
        marketBody.setListId(marketData.getId());
        marketBody.setTitle(marketData.getTitle());

        // "-10086" marks the "goods not present" option
        List<String> displayIds = new LinkedList<>(this.displayIds);
        // The no-goods choice is sent as isExsist 0 instead of as a display id; any other
        // selection means 1.
        if (displayIds.contains("-10086")) {
            // Removed from a local copy only, so the marker is not sent as a display id and stays selected.
            displayIds.remove("-10086");
            marketBody.setIsExsist(0);

        } else {
            marketBody.setIsExsist(1);
        }
        // One buffer serves both joins and is emptied between them.
        StringBuffer stringBuffer = new StringBuffer();

        if (saleIds.size() > 0) {
            for (String id : saleIds) {
                stringBuffer.append(id + ",");
            }
            // Drops the trailing comma left by the loop.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            marketBody.setSaleId(stringBuffer.toString());
        } else {
            marketBody.setSaleId("");
        }
        stringBuffer.delete(0, stringBuffer.length());
        if (displayIds.size() > 0) {
            for (String id : displayIds) {
                stringBuffer.append(id + ",");
            }
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            marketBody.setDisplayId(stringBuffer.toString());
        } else {
            marketBody.setDisplayId("");
        }
        // Only server fileurls are sent, so photos must have finished uploading and been matched
        // in showTaskPage to be included.
        StringBuffer files = new StringBuffer();
        for (Files photo : filesList) {
            files.append(photo.getFileurl() + ",");
        }
        if (files.length() > 0) {
            files.delete(files.length() - 1, files.length());
        }
        marketBody.setImgs(files.toString());
        // Empty for a new survey; showMarketAtSlot stores the id returned by the first successful
        // save.
        marketBody.setSurveyId(surveyId);
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
        marketPresenter.saveSurveyGoods(marketBody,0);
    }

    /**
     * Shows the goods fields and any saved note, price and photos. Barcode, spec and unit are
     * trimmed, so they must be non-null. Saved images are a comma list, e.g. "a.jpg,b.jpg" becomes
     * two Files entries with only fileurl set.
     */
    void fillGoodsInfo() {
        sure_btn.setText("保存");
        goods_name_tv.setText(marketList.getGoodsName());
        code_goods_tv.setText(marketList.getBarCode().trim());
        goods_spec_tv.setText(marketList.getSpec().trim());
        goods_unit_tv.setText(marketList.getUnitName().trim());
        if (!TextUtils.isEmpty(marketList.getMyNote()))
            claiman_note_et.setText(marketList.getMyNote());
        if (!TextUtils.isEmpty(marketList.getSurveyPrice()))
            goods_pay_tv.setText(marketList.getSurveyPrice());
        if (!TextUtils.isEmpty(marketList.getMyImgs())) {
            String[] imgs = marketList.getMyImgs().split(",");
            for (String img : imgs) {
                Files files = new Files();
                files.setFileurl(img);
                filesList.add(files);
            }
            refreshPhotos();
        }
    }


    /**
     * The popup opens at the top of this fragment's root view, starting at the tapped image.
     */
    void showImagePreview(List<String> imgUrls, int position) {
        imgShowWin = new ImgShowWin(context, imgUrls, position, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Handles a save response. With code 0 it keeps the first survey id it receives, posts a
     * DetailInfo with the item position, survey id and 13, and goes back. Any other code leaves
     * the screen open with no message. The dialog is dismissed either way.
     */
    @Override
    public void showMarketAtSlot(int mode, MarketResBean resBean) {
        if (resBean.getBody().getCode() == 0) {
            if(TextUtils.isEmpty(surveyId)){
                surveyId = resBean.getBody().getData().getSurveyId();
            }
            EventBus.getDefault().post(new DetailInfo(""+marketList.getMyPos(),surveyId,13));
            getActivity().onBackPressed();
        }

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showMarketStatus(MarketResBean resBean) {

    }

    @Override
    public void showMarketAtPosition(int mode, MarketResBean resBean) {

    }

    @Override
    public void showMarketRank(MarketResBean resBean) {

    }

    /**
     * Takes both tag lists from a successful response and keeps the previous ones otherwise. It
     * appends the "无此商品" entry with id "-10086" to the display list, then builds both adapters
     * with the current selections so earlier picks show as selected.
     */
    @Override
    public void showMarketUpdate(MarketResBean resBean) {
        if (resBean != null && resBean.getBody() != null && resBean.getBody().getCode() == 0) {
            displayList = resBean.getBody().getData().getDisplayList();
            promotionList = resBean.getBody().getData().getPromotionList();
        }
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        PtlDisplayList notMine = new PtlDisplayList();
        notMine.setId("-10086");
        notMine.setName("无此商品");
        displayList.add(notMine);
        displayAdapter = new PmtDsplistRecycleAdapt(displayList, this,1);
        promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this,2);
        displayAdapter.setSelectedIds(displayIds);
        promotionAdapter.setSelectedIds(saleIds);
        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Closes any waiting dialog and shows the error text.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * Re-enables the add button, which onItemClick disabled when the picker was opened.
     */
    @Override
    public void showTaskMessage(String message) {
        add_img.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, message);
    }

    /**
     * Upload succeeded: the pending batch joins filesList. Each returned entry is matched to the
     * first photo whose file name equals its old name and that has no url yet. So two uploads with
     * the same name each receive one url.
     */
    @Override
    public void showTaskPage(TaskpeopleResponList taskSubmitRespon) {
        add_img.setEnabled(true);
        filesList.addAll(newFiles);
        for (TaskData data : taskSubmitRespon.getBody().getData()) {
            for (Files photo : filesList) {
                if (TextUtils.equals(photo.getFilename(), data.getOldName()) && TextUtils.isEmpty(photo.getFileurl())) {
                    photo.setFileurl(data.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotos();
        if (filesList.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");

    }

    /**
     * Answer to deleteAttachments from onClick; only now is the entry removed from the list.
     */
    @Override
    public void showTaskItem(TaskpeopleRespon date) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, date.getBody().getInfo());
        // Removal waits for the server reply; currentFiles was set when the delete icon was
        // tapped.
        filesList.remove(currentFiles);
        refreshPhotos();
    }

    @Override
    public void showTaskTip(String message) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskSubmitRespon) {

    }

    @Override
    public void showMarketFooter(MarketResBean resBean) {

    }

    /**
     * Finishes the camera path: it uploads the file at photoPath, which onActivityResult left in
     * place after clearing fileList, as a single-entry batch tagged "APPSPSD".
     */
    @Override
    public void onFragmentMessage(Message msg) {
        File file = new File(photoPath);
        fileList.add(file);
        newFiles.clear();
        Files newFile = new Files();
        newFile.setLocalUrl(file.getPath());
        newFile.setFilename(file.getName());
        newFiles.add(newFile);
        filePresenter.uploadTaskFiles(fileList, "APPSPSD");
    }


    /**
     * Only reached after a permission request; the photo is taken through CameraCacheHelper and
     * its path kept for the upload.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        photoPath = CameraCacheHelper.takePhotoFragment(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // No photo will come, so the add button that onItemClick disabled is enabled again.
        add_img.setEnabled(true);
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Code 123 is the gallery picker, whose "select_result" paths are compressed and uploaded
     * together. Code 188 is PictureSelector's camera, whose first path is uploaded. Every
     * cancelled or unusable result re-enables the add button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                List<String> photos = data.getStringArrayListExtra("select_result");
                if (photos != null) {
                    if (photos.size() > 0) {
                        fileList.clear();
                        newFiles.clear();
                        for (int i = 0; i < photos.size(); i++) {
                            // Stops at the first empty or slash-less path, so ["/a.jpg", "",
                            // "/b.jpg"] uploads only "/a.jpg".
                            if (TextUtils.isEmpty(photos.get(i)) || !photos.get(i).contains("/")) {
                                break;
                            }
                            File file = AppUtils.compressImageFile(photos.get(i));
                            fileList.add(file);
                            Files newFile = new Files();
                            newFile.setLocalUrl(file.getPath());
                            newFile.setFilename(file.getName());
                            newFiles.add(newFile);
                        }
                        filePresenter.uploadTaskFiles(fileList, "APPSPSD");
                    }
                }
            } else {
                add_img.setEnabled(true);
            }
        } else if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedMedia.size() > 0) {
                    photoPath = selectedMedia.get(0).getRealPath();
                }
                // A result without a usable file path ends here, with the button enabled again and
                // no dialog shown.
                if (TextUtils.isEmpty(photoPath)) {
                    add_img.setEnabled(true);
                    return;
                }
                if (!photoPath.contains("/")) {
                    add_img.setEnabled(true);
                    return;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                fileList.clear();
                try {
                    // Posting defers compression and upload until after this callback has
                    // returned.
                    handler.post(this::uploadPhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Every tap first hides the keyboard opened by the note field.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(claiman_note_et.getWindowToken(), 0);
        }
        if (v.getId() == R.id.rltBackRoot) {
            // Posts DetailInfo 14 before going back, unlike a save, which posts 13 with the item
            // data.
            EventBus.getDefault().post(new DetailInfo(14));
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            int position = 0;
            if (R.id.photo_sed_img == v.getId()) {
                position = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                position = 2;
            }
            showImagePreview(imgUrls, position);
        } else if (R.id.add_img == v.getId()) {
            if (filesList.size() < 3) {
                int[] locationInWindow = new int[2];
                rltBackRoot.getLocationInWindow(locationInWindow);
                int viewY = locationInWindow[1];
                // The popup offers camera or gallery, laid out from the title bar's window
                // position; the choice comes back through onItemClick.
                photoWin = new PhotoOrPictureWin(context, viewY, 3, this, ((Assistant_MarketSurveyActivity) getActivity()).authConfigs);
                photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {
            currentFiles = (Files) v.getTag();
            // Mode 3 deletes only from the local list; other modes ask the server first, and
            // showTaskItem removes the entry once it answers.
            if (mode == 3) {
                deletedFiles.add(currentFiles.getFileurl());
                filesList.remove(currentFiles);
                add_img.setVisibility(View.VISIBLE);
                refreshPhotos();
            } else {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
                List<String> fileUris = new LinkedList<>();
                fileUris.add(currentFiles.getFileurl());
                filePresenter.deleteAttachments(fileUris);
            }
        } else if (v.getId() == R.id.action_tv) {
            // Each tag button carries its id under tag1 and its grid type as the plain tag: 1 is
            // treated as display, anything else as promotion.
            String id = (String) v.getTag(R.id.tag1);
            int type = (int) v.getTag();
            if (type == 1) {
                if (displayIds.contains(id)) {
                    displayIds.remove(id);
                } else {
                    // "-10086" excludes all other choices. Picking it clears both lists, while
                    // picking any other display or sale id removes it. Example: display ["2"] and
                    // sale ["5"] become display ["-10086"] and sale [], and then tapping sale "5"
                    // gives sale ["5"] and display [].
                    if (id.equals("-10086")) {
                        displayIds.clear();
                        saleIds.clear();
                    } else {
                        displayIds.remove("-10086");
                    }
                    displayIds.add(id);
                }
            } else {
                if (saleIds.contains(id)) {
                    saleIds.remove(id);
                } else {
                    saleIds.add(id);
                    displayIds.remove("-10086");
                }
            }
            // Both grids are refreshed because a single tap can change both lists.
            displayAdapter.setSelectedIds(displayIds);
            displayAdapter.notifyDataSetChanged();
            promotionAdapter.setSelectedIds(saleIds);
            promotionAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.sure_btn) {
            submitSurvey();
        }
    }


    /**
     * Adds itself to the activity's fragmentStack once, and takes the activity-scoped view model
     * that onCreateView reads.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    /**
     * Kept across saves so later saves reuse the id the server assigned.
     */
    private String surveyId;

    /**
     * Survey state is loaded only when dataHolder is set; initViews assumes marketList was filled
     * here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mk_addgoods, container, false);
        if (dataHolder != null) {
            mode = dataHolder.mode;
            marketData = viewModel.getMarketData().getValue();
            marketList = viewModel.getMarketList().getValue();

            displayIds = viewModel.getCategories().getValue();
            saleIds = viewModel.getOptions().getValue();
            placeId = viewModel.getQuery().getValue();
            surveyId = viewModel.getNote().getValue();
            storeId = viewModel.getRemark().getValue();
        }
        initViews(inflate);
        return inflate;
    }


    /**
     * Closes an open preview, unregisters from EventBus if registered, and detaches
     * marketPresenter before the views go away.
     */
    @Override
    public void onDestroyView() {
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (marketPresenter != null)
            marketPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Handles the photo-source popup. The add button is disabled until an upload or picker result
     * re-enables it. GLOBAL_AUTH_CONFIG_PHOTO items pick camera for value 1 and gallery for
     * anything else; other items use position 0 for camera and 1 for gallery.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.share_excel_gv == parent.getId()) {
            add_img.setEnabled(false);
            if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
                    getRoot();
                } else {
                    // The gallery count keeps the total at three, e.g. with one photo attached up
                    // to two more can be picked.
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(3 - filesList.size())
                            .single()
                            .multi()
                            .origin(selectedImagePaths)
                            .start(this, 123);
                }
            } else {
                if (position == 0) {
                    getRoot();
                } else if (position == 1) {
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(3 - filesList.size())
                            .single()
                            .multi()
                            .origin(selectedImagePaths)
                            .start(this, 123);
                }
            }
            if (photoWin != null && photoWin.isShowing()) {
                photoWin.dismiss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /**
         *  EasyPermissions 授权后调用
         *  当所有权限允许后 会回调  onPermissionsGranted(int requestCode, List<String> perms)
         */
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Cancel callback for the waiting dialogs; it only closes them and leaves the screen open.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

}
