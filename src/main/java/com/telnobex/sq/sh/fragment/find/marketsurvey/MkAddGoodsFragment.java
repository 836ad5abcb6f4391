/*
 * Backs the screen that adds a goods entry to a market survey or edits one. It collects barcode,
 * name, price, unit, spec, note, chosen display and promotion tag ids and up to three photos into
 * a MarketBody. onCreateView takes the body, mode, barcode and entry id from dataHolder, the
 * shared view model or saved state, and initViews then starts the tag load. showMarketUpdate
 * builds the two tag grids and then loads the goods by barcode and the existing entry by id.
 * Photos are compressed, uploaded through taskPresenter and merged into photoFiles by
 * showTaskPage. submitGoods is reached from showMarketTip or from a rank 2 DetailInfo event.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.KeyWord_UnitWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.sh.view.TaskView2;
import com.telnobex.sq.shop.logic.EmojiFilter;
import com.telnobex.sq.view.DialogHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import callback.ErrorInfo;

import app.config2.AppConfig;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MkAddGoodsFragment extends BaseFragment implements View.OnClickListener, MarketStatsView,
        AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks, TaskView2 {
    public static final String TAG = MkAddGoodsFragment.class.getName();
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtv_title)
    TextView txtvTitle;
    @BindView(R.id.code_goods_et)
    EditText code_goods_et;
    @BindView(R.id.claiman_type)
    EditText claiman_type;

    @BindView(R.id.claiman_unit)
    EditText claiman_unit;
    @BindView(R.id.claiman_specifications)
    EditText claiman_specifications;


    @BindView(R.id.claiman_pay)
    TextView claiman_pay;

    @BindView(R.id.claiman_pay_show)
    TextView claiman_pay_show;

    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    @BindView(R.id.claiman_good_show)
    TextView claiman_good_show;

    @BindView(R.id.claiman_img_show)
    TextView claiman_img_show;

    @BindView(R.id.claiman_note)
    EditText claiman_note;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;

    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;

    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;

    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;

    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;

    @BindView(R.id.add_img)
    ImageView add_img;

    private InputMethodManager inputMethodManager;
    private MarketPresenter marketPresenter;
    private TaskPresenter taskPresenter;
    private MarketData marketData;
    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;
    /**
     * Copied from dataHolder.mode in onCreateView. Mode 3 removes photos only from the local list,
     * and mode 1 with a non-empty mainId sends an update instead of a save.
     */
    public int mode = 0;
    private static final int REQUEST_CAMERA_PERMISSION = 111;
    /**
     * Selected tag ids of the display grid. onClick toggles them, DetailInfo events and
     * showMarketCard replace them, and submitGoods joins them with commas.
     */
    private List<String> displayIds = new LinkedList<>();
    /**
     * Selected tag ids of the promotion grid, handled like displayIds but sent as the sale id.
     */
    private List<String> saleIds = new LinkedList<>();
    /**
     * Barcode given by dataHolder, saved state or a rank 6 event. When it is non-empty,
     * showMarketUpdate fills the barcode field with it and looks the goods up.
     */
    private String barCode = "";
    /**
     * Id of an existing survey goods entry. When it is set, showMarketUpdate loads that entry and
     * submitGoods updates it in mode 1.
     */
    private String mainId = "";
    MarketViewModel viewModel;
    //下方弹出图片选择窗
    private PhotoOrPictureWin photoWin;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Image files handed to uploadTaskFiles for the current batch.
     */
    private List<File> selectedFiles = new LinkedList<>();
    //返回的图片
    private List<Files> photoFiles = new LinkedList<>();
    //本次上传的图片
    private List<Files> pendingFiles = new LinkedList<>();
    //拿来预览
    private List<String> photoUrls = new LinkedList<>();
    //删除的图片链接
    private List<String> deletedUrls = new LinkedList<>();
    //当前删除的文件
    private Files currentFile;
    /**
     * Path of the latest camera or picker image. onFragmentMessage reads it back to build the
     * upload file.
     */
    private String tempPath;
    MarketBody marketBody;
    /**
     * Goods id sent with the body. Barcode lookups set it, and it is cleared when the barcode
     * field loses focus with text, so an id from an earlier barcode is not submitted.
     */
    private String goodsId;
    private ImgShowWin imagePreviewWin;
    /**
     * Summary from the last rank 2 or 8 event, passed back into KeyWord_UnitWin when the price
     * popup opens again.
     */
    private String summary = "";

    /**
     * Must run after the body and ids are set in onCreateView. It ends by showing a waiting dialog
     * and requesting the tag lists, and showMarketUpdate or onError closes that dialog.
     */
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        marketPresenter = new MarketSurveyPresenter(this);
        taskPresenter = new TaskPresenter(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        txtvTitle.setText("添加商品");
        sure_btn.setText("保存");
        //价格*视图
        SpannableString ss1 = new SpannableString("价格*");
        // Colours only the trailing asterisk: "价格*" has length 3, so the span runs from index 2 to
        // 3.
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色
        claiman_pay_show.setText(ss1);
        //商品条码*视图
        SpannableString ss2 = new SpannableString("条码*");
        ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色
        claiman_shop_show.setText(ss2);
        //商品名称*视图
        SpannableString ss3 = new SpannableString("商品名称*");
        // "商品名称*" has length 5, so the span from 4 to 5 again covers just the asterisk.
        ss3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, ss3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色
        claiman_good_show.setText(ss3);
        //照片视图
        SpannableString ss4 = new SpannableString("照片(最多传3张)");
        // Greys the "(最多传3张)" hint that starts at index 2, leaving the label itself in the normal
        // colour.
        ss4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_b3b)), 2, ss4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色
        claiman_img_show.setText(ss4);
        rltBackRoot.setOnClickListener(this);
        claiman_pay.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        add_img.setOnClickListener(this);
        //条码框监听点击
        code_goods_et.setOnTouchListener((v, event) -> {
            // Only a press inside the rightmost dp_30 of the field counts as a scan tap. For
            // example, with dp_30 at 90 px and a 600 px wide field, only touches at x > 510
            // navigate.
            float dx = getResources().getDimension(R.dimen.dp_30);
            if (event.getX() > code_goods_et.getWidth() - dx) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Opens page 18 in mode 3. Returning true consumes the press so the field does
                    // not also take focus; any other touch returns false and edits normally.
                    PageRequest pageRequest = new PageRequest(18);
                    pageRequest.mode = 3;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                    return true;
                }
            }
            return false;
        });
        //陈列列表
        GridLayoutManager displayGridLayoutManager = new GridLayoutManager(context, 4);
        //促销列表
        GridLayoutManager promotionGridLayoutManager = new GridLayoutManager(context, 4);
        display_rv.setLayoutManager(displayGridLayoutManager);
        display_rv.setVisibility(View.VISIBLE);
        promotion_rv.setVisibility(View.VISIBLE);
        promotion_rv.setLayoutManager(promotionGridLayoutManager);

        // When focus leaves a non-empty barcode field, the goods are looked up again so name, spec
        // and unit follow the typed barcode.
        code_goods_et.setOnFocusChangeListener((v, b) -> {
            if (!b && !TextUtils.isEmpty(code_goods_et.getText())) {
                goodsId = "";
                marketPresenter.loadGoodsByIdOrBarCode("", code_goods_et.getText().toString(), 1);
            }
        });
        // EmojiFilter is attached as a text watcher on the goods name field.
        claiman_type.addTextChangedListener(new EmojiFilter(context));
        DialogHelper.getInstance().showWaitingDialog(context, this);
        marketPresenter.loadTags();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the activity's fragmentStack once, because the contains check
        // stops a second entry when onCreate runs again.
        if (getActivity() instanceof Assistant_MarketSurveyActivity
                && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        // The guard avoids registering twice. Unregistration happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The view model is scoped to the activity, so the MarketBody it holds is shared with
        // other fragments. onCreateView falls back to it when dataHolder carries no body.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any click is handled, so popups and dialogs are not covered by
        // it.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.rltBackRoot:
                getActivity().onBackPressed();
                break;
            case R.id.photo_fst_img:
            case R.id.photo_sed_img:
            case R.id.photo_thr_img:
                //预览
                int pos = 0;
                if (R.id.photo_sed_img == v.getId()) {
                    pos = 1;
                } else if (R.id.photo_thr_img == v.getId()) {
                    pos = 2;
                }
                //预览
                showImagePreview(photoUrls, pos);
                break;
            case R.id.add_img:
                // New photos may be added only while fewer than three are held. The window y of
                // the title bar is passed to the popup, and item taps on the popup come back to
                // onItemClick.
                if (photoFiles.size() < 3) {
                    int[] location = new int[2];
                    rltBackRoot.getLocationInWindow(location);
                    int windowPos = location[1];
                    photoWin = new PhotoOrPictureWin(context, windowPos, 3, this,
                            ((Assistant_MarketSurveyActivity) getActivity()).authConfigs);
                    photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.photo_fst_del:
            case R.id.photo_sed_del:
            case R.id.photo_thr_del:
                //删除图片
                currentFile = (Files) v.getTag();
                // In mode 3 the url is only recorded in deletedUrls and dropped locally. In other
                // modes the server is asked to delete it, and showTaskItem removes currentFile
                // once the reply comes.
                if (mode == 3) {
                    deletedUrls.add(currentFile.getFileurl());
                    photoFiles.remove(currentFile);
                    add_img.setVisibility(View.VISIBLE);
                    refreshPhotoViews();
                } else {
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
                    List<String> ids = new LinkedList<>();
                    ids.add(currentFile.getFileurl());
                    taskPresenter.deleteAttachments(ids);
                }
                break;
            case R.id.claiman_pay:
                // The price and unit popup opens only after a barcode and goods name are entered.
                // It receives the tag lists, current selections, name, price, unit and the last
                // summary.
                if (TextUtils.isEmpty(code_goods_et.getText())) {
                    AppUtils.showToast(context, "请输入商品条码");
                    return;
                }

                if (TextUtils.isEmpty(claiman_type.getText())) {
                    AppUtils.showToast(context, "请输入商品名称");
                    return;
                }
                KeyWord_UnitWin keyWord_unitWin = new KeyWord_UnitWin(context, displayList, displayIds, promotionList, saleIds, this,
                        claiman_type.getText().toString(),claiman_pay.getText().toString(),claiman_unit.getText().toString(),summary);
                keyWord_unitWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.action_tv:
                // Grid items carry their tag id under tag1 and their grid in the plain tag. 1
                // means the display grid, matching the adapter built with 1, and anything else
                // means the promotion grid.
                String id = (String) v.getTag(R.id.tag1);
                if ((Integer) v.getTag() == 1) {
                    // Toggles selection: an id that is present is removed, otherwise it is added.
                    // The adapter is then refreshed with the list.
                    if (displayIds.contains(id)) {
                        displayIds.remove(id);
                    } else {
                        displayIds.add(id);
                    }
                    displayAdapter.setSelectedIds(displayIds);
                    displayAdapter.notifyDataSetChanged();
                } else {
                    if (saleIds.contains(id)) {
                        saleIds.remove(id);
                    } else {
                        saleIds.add(id);
                    }
                    promotionAdapter.setSelectedIds(saleIds);
                    promotionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.sure_btn:
                // Barcode and name are trimmed before checking, so blank spaces fail. Price is
                // checked untrimmed.
                if (TextUtils.isEmpty(code_goods_et.getText().toString().trim())) {
                    AppUtils.showToast(context, "请输入条码");
                    return;
                }

                if (TextUtils.isEmpty(claiman_type.getText().toString().trim())) {
                    AppUtils.showToast(context, "请输入商品名称");
                    return;
                }

                if(TextUtils.isEmpty(claiman_pay.getText())) {
                    AppUtils.showToast(context, "请输入价格");
                    return;
                }

                DialogHelper.getInstance().showWaitingDialog(context, this);
                // Looks the goods up with flag 0 under the current goodsId and barcode.
                // submitGoods runs from showMarketTip, which takes the goods id from that reply.
                marketPresenter.loadGoodsByIdOrBarCode(goodsId, code_goods_et.getText().toString(), 0);
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to views and adapters. The event's rank picks
     * which fields it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo info) {
        switch (info.rank) {
            // Ranks 2 and 8 both carry price (title), unit (description), summary, a note fragment
            // (category), display ids (tags) and promotion ids (images). Only rank 2 also submits.
            case 2:
            case 8:
                claiman_pay.setText(info.title);
                if (!TextUtils.isEmpty(info.description)) {
                    claiman_unit.setText(info.description);
                }

                // An empty summary resets the field, so an older summary is not sent back into the
                // popup.
                if (!TextUtils.isEmpty(info.summary)) {
                    summary = info.summary;
                }else{
                    summary = "";
                }

                // The category is appended to any existing note text rather than replacing it, so
                // repeated events add to the note.
                if (!TextUtils.isEmpty(claiman_note.getText())) {
                    claiman_note.setText(claiman_note.getText() + info.category);
                } else {
                    claiman_note.setText(info.category);
                }
                // The selections are replaced wholesale by the event's lists rather than merged.
                displayIds.clear();
                saleIds.clear();
                displayIds.addAll(info.tags);
                saleIds.addAll(info.images);
                displayAdapter.setSelectedIds(displayIds);
                displayAdapter.notifyDataSetChanged();
                promotionAdapter.setSelectedIds(saleIds);
                promotionAdapter.notifyDataSetChanged();
                if (info.rank == 2) {
                    submitGoods();
                }
                break;
            // Rank 6 brings a new barcode in extra. Name, price and spec are cleared before the
            // lookup so values from the previous goods do not remain.
            case 6:
                barCode = info.extra;
                claiman_type.setText("");
                claiman_pay.setText("");
                claiman_specifications.setText("");
                code_goods_et.setText(barCode);
                marketPresenter.loadGoodsByIdOrBarCode("", barCode, 1);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Reached after a camera permission request succeeds through EasyPermissions. The capture
        // path is kept in tempPath.
        tempPath = CameraCacheHelper.takePhotoFragment(this);
    }

    /**
     * Compresses the image at tempPath and sends the resulting File as message.obj through
     * handler. It is posted on handler from onActivityResult.
     */
    private void compressAndSendImage() {
        Message message = handler.obtainMessage();
        message.obj = AppUtils.compressImageFile(tempPath);
        handler.sendMessage(message);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void openImagePicker() {
        // Runtime permissions apply only above API 22. Older devices go straight to the picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                // An explanation dialog is shown while permission is requested. The Timer closes
                // it after 3500 ms and then cancels itself; it is held in an array so the
                // anonymous task can reach it.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n")
                        .show();
                final Timer[] timer1 = {new Timer()};
                timer1[0].schedule(new TimerTask() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        timer1[0].cancel();
                    }
                }, 3500);
                // Returns without opening the picker. After a grant, onPermissionsGranted starts a
                // direct camera capture instead of this picker.
                EasyPermissions.requestPermissions(this, "授予相机权限",
                        REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                return;
            }
        }
        // camera permission is granted: open the picture selector, result arrives with request code 188
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123: multi image selector, 188: picture selector
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择成功
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...",
                        this);
                ArrayList<String> localMediaList = data.getStringArrayListExtra(
                        "select_result");
                // 判断选择的文件
                if (localMediaList != null && localMediaList.size() > 0) {
                    // 上传队列
                    selectedFiles.clear();
                    pendingFiles.clear();
                    // The loop stops at the first blank entry or entry without "/", so only the
                    // valid paths before it are uploaded. Each kept path is compressed, and its
                    // File and a matching Files record are queued under the same index.
                    for (int i = 0; i < localMediaList.size(); i++) {
                        if (!TextUtils.isEmpty(localMediaList.get(i)) && localMediaList.get(
                                i).contains("/")) {
                            File file = AppUtils.compressImageFile(localMediaList.get(i));
                            selectedFiles.add(file);
                            Files f = new Files();
                            f.setLocalUrl(file.getPath());
                            f.setFilename(file.getName());
                            pendingFiles.add(f);
                        } else {
                            break;
                        }
                    }
                    // The whole batch goes up in one call. showTaskPage later matches server names
                    // back to pendingFiles.
                    taskPresenter.uploadTaskFiles(selectedFiles, "APPSPSD");
                }
            } else {
                // A cancelled pick re-enables the add button that onItemClick disabled.
                add_img.setEnabled(true);
            }
        } else if (requestCode == 188) {
            // 图片选择成功
            if (resultCode == Activity.RESULT_OK) {
                // Only the first selected image is used. If nothing was returned, tempPath keeps
                // its previous value and the check below decides on that.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // 判断选择的文件
                if (selectedMedia.size() > 0) {
                    tempPath = selectedMedia.get(0).getRealPath();
                }
                if (TextUtils.isEmpty(tempPath) || !tempPath.contains("/")) {
                    return;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                // The list is cleared so onFragmentMessage uploads just this image. Compression
                // runs later as a posted task.
                selectedFiles.clear();
                try {
                    handler.post(this::compressAndSendImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 重新填充照片视图
    void refreshPhotoViews() {
        // All six slot views are hidden first, then one slot is shown per photo in list order.
        // photoUrls is rebuilt in that same order for the preview.
        if (photoFiles != null) {
            photoUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            int i = 0;
            RequestOptions options =
                    new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            for (Files f : photoFiles) {
                if (TextUtils.isEmpty(f.getLocalUrl())) {
                    // Server files have no local path and load from AppConfig.companyServerUrl followed
                    // by their stored fileurl; files picked on this device load from their local
                    // path.
                    photoUrls.add(AppConfig.companyServerUrl + f.getFileurl());
                } else {
                    photoUrls.add(f.getLocalUrl());
                }
                // The counter stops rising after the second file, so every later file goes to the
                // third slot. The add button hiding at three photos keeps the count within the
                // three slots.
                if (i == 0) {
                    i++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    photo_fst_del.setTag(f);
                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? (AppConfig.companyServerUrl + f.getFileurl()) : f.getLocalUrl();
                    Glide.with(context).load(url)
                            .apply(options)
                            .into(photo_fst_img);
                } else if (i == 1) {
                    i++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this);
                    photo_sed_del.setTag(f);
                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? (AppConfig.companyServerUrl + f.getFileurl()) : f.getLocalUrl();
                    Glide.with(context).load(url)
                            .apply(options)
                            .into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this);
                    photo_thr_del.setTag(f);
                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? (AppConfig.companyServerUrl + f.getFileurl()) : f.getLocalUrl();
                    Glide.with(context).load(url)
                            .apply(options)
                            .into(photo_thr_img);
                }
            }
        }
        // Controls the add button: three or more photos hide it.
        if (photoFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the marketBody set in onCreateView and fills it from the form. It is called after the
     * goods lookup and after a rank 2 event.
     */
    void submitGoods() {

        marketBody.setBarcode(code_goods_et.getText().toString());
        marketBody.setGoodsName(claiman_type.getText().toString());
        marketBody.setSurveyPrice(claiman_pay.getText().toString());
        marketBody.setSpec(claiman_specifications.getText().toString());
        marketBody.setNote(claiman_note.getText().toString());
        marketBody.setGoodsId(goodsId);
        marketBody.setUnitName(claiman_unit.getText().toString());

        StringBuffer stringBuffer = new StringBuffer();
        // Joins the promotion ids with commas and cuts the last comma, for example ["4","9"] gives
        // "4,9". An empty list leaves "".
        if (saleIds.size() > 0) {
            for (String id : saleIds) {
                stringBuffer.append(id + ",");
            }
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        marketBody.setSaleId(stringBuffer.toString());
        // The same buffer is emptied and reused for the display ids.
        stringBuffer.delete(0, stringBuffer.length());
        if (displayIds.size() > 0) {
            for (String id : displayIds) {
                stringBuffer.append(id + ",");
            }
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        marketBody.setDisplayId(stringBuffer.toString());


        stringBuffer = new StringBuffer();
        // Joins every photo's server url. Photos whose upload never returned a url add the value
        // returned by getFileurl.
        for (Files f : photoFiles) {
            stringBuffer.append(f.getFileurl() + ",");
        }
        if (stringBuffer.length() > 0)
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        marketBody.setImgs(stringBuffer.toString());


        DialogHelper.getInstance().showWaitingDialogWithText(context,"",this);
        // Update carries mainId as the body id. Without mode 1 and a non-empty mainId a new entry
        // is saved.
        if (mode == 1 && !TextUtils.isEmpty(mainId)) {
            marketBody.setId(mainId);
            marketPresenter.updateImmSurveyGoods(marketBody);
        } else {
            marketPresenter.saveImmSurveyGoods(marketBody);
        }


    }

    void showImagePreview(List<String> urls, int pos) {
        imagePreviewWin = new ImgShowWin(context, urls, pos, false);
        imagePreviewWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Closes every dialog so a failed request does not leave the waiting dialog up, then shows the
     * error text.
     */
    @Override
    public void onError(ErrorInfo info) {
        // some error on load
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, info.getErrorMessage());
    }

    @Override
    public void showMarketStats(MarketResBean storesResBean) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    /**
     * On code 0 it posts a DetailInfo with the body title, the returned survey id and 1, then
     * leaves the screen. Other codes only toast the server message.
     */
    @Override
    public void showMarketBadge(MarketResBean storesResBean) {
        DialogHelper.getInstance().dismissAll();
        if (storesResBean != null && storesResBean.getBody().getCode() == 0) {
            AppUtils.showToast(context, storesResBean.getBody().getInfo());
            EventBus.getDefault().post(new DetailInfo(marketBody.getTitle(), storesResBean.getBody().getData().getSurveyId(), 1));
            getActivity().onBackPressed();
        } else if (storesResBean != null) {
            AppUtils.showToast(context, storesResBean.getBody().getInfo());
        }
    }

    /**
     * Takes the goods id from the lookup reply when data is present, and submits either way,
     * keeping the current goodsId if there is none.
     */
    @Override
    public void showMarketTip(MarketResBean taskResponBean) {
        if (taskResponBean != null && taskResponBean.getBody().getData() != null) {
            goodsId = taskResponBean.getBody().getData().getGoodsId();
        }
        submitGoods();

    }

    /**
     * On code 0 a DetailInfo with rank 10 is posted before going back.
     */
    @Override
    public void showMarketFooter(MarketResBean storesResBean) {
        DialogHelper.getInstance().dismissAll();
        if (storesResBean.getBody().getCode() == 0) {
            EventBus.getDefault().post(new DetailInfo(10));
            getActivity().onBackPressed();
        } else {
            AppUtils.showToast(context, storesResBean.getBody().getInfo());
        }
    }

    /**
     * Back always navigates to MkInstantMarketFragment through the activity. Returning false keeps
     * the default back handling from running.
     */
    @Override
    public boolean allowBackPress() {
        // 回到 MkInstantMarketFragment
        PageRequest pageRequest = new PageRequest(2);
        pageRequest.target = MkInstantMarketFragment.TAG;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
        return false;
    }

    @Override
    public void onDestroyView() {
        // Closes an open preview popup, stops EventBus delivery and detaches the presenter, so
        // later replies and events do not reach views that are gone.
        if (imagePreviewWin != null && imagePreviewWin.isShowing()) {
            imagePreviewWin.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (marketPresenter != null) marketPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // dataHolder gives mode, body, barcode and entry id. The body comes from the view model
        // when dataHolder has none.
        View view = inflater.inflate(R.layout.fragment_mk_addgood, container, false);
        if (null != dataHolder) {
            mode = dataHolder.mode;
            if (null != dataHolder.data) {
                marketBody = (MarketBody) dataHolder.data;
            } else {
                marketBody = viewModel.getBody().getValue();
            }
            if (null != dataHolder.barCode) {
                barCode = (String) dataHolder.barCode;
            }
            if (null != dataHolder.id) {
                mainId = (String) dataHolder.id;
            }
        }
        // After recreation the body is rebuilt from the six keys stored in onSaveInstanceState,
        // and mainId and barCode are read back. This overrides whatever dataHolder supplied.
        if (null != savedInstanceState) {
            marketBody = new MarketBody();
            marketBody.setSurveyId(savedInstanceState.getString("SurveyId"));
            marketBody.setStoreId(savedInstanceState.getString("StoreId"));
            marketBody.setLocation(savedInstanceState.getString("Location"));
            marketBody.setPlaceId(savedInstanceState.getString("PlaceId"));
            marketBody.setTitle(savedInstanceState.getString("Title"));
            marketBody.setPointers(savedInstanceState.getString("Pointers"));
            mainId = savedInstanceState.getString("mainId");
            barCode = savedInstanceState.getString("barCode");
        }
        initViews(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreateView. Form text and photos are not stored.
        outState.putString("SurveyId", marketBody.getSurveyId());
        outState.putString("StoreId", marketBody.getStoreId());
        outState.putString("Location", marketBody.getLocation());
        outState.putString("PlaceId", marketBody.getPlaceId());
        outState.putString("Title", marketBody.getTitle());
        outState.putString("Pointers", marketBody.getPointers());
        outState.putString("mainId", mainId);
        outState.putString("barCode", barCode);
    }

    @Override
    public void showMarketUpdate(MarketResBean taskResponBean) {
        // Tag lists are taken only from a code 0 reply. The adapters are built in every case, so a
        // failed reply leaves them over the earlier lists.
        if (taskResponBean != null && taskResponBean.getBody().getCode() == 0) {
            displayList = taskResponBean.getBody().getData().getDisplayList();
            promotionList = taskResponBean.getBody().getData().getPromotionList();
        }
        displayAdapter = new PmtDsplistRecycleAdapt(displayList, this, 1);
        promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this, 2);
        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);
        DialogHelper.getInstance().dismissAll();
        // The grids are set up before any goods data loads, so showMarketCard can apply its
        // selected ids to them.
        if (!TextUtils.isEmpty(barCode)) {
            code_goods_et.setText(barCode);
            marketPresenter.loadGoodsByIdOrBarCode("", barCode, 1);
        }
        if (!TextUtils.isEmpty(mainId)) {
            DialogHelper.getInstance().showWaitingDialog(context, this);
            marketPresenter.loadSurveyGoodsById(mainId);
        }
    }

    @Override
    public void showMarketRank(MarketResBean taskResponBean) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
        // Builds the upload file from tempPath, adds it to selectedFiles (cleared just before in
        // the camera path) and makes it the only pending record.
        File file = new File(tempPath);
        selectedFiles.add(file);
        pendingFiles.clear();
        Files f = new Files();
        f.setLocalUrl(file.getPath());
        f.setFilename(file.getName());
        pendingFiles.add(f);
        taskPresenter.uploadTaskFiles(selectedFiles, "APPSPSD");
    }

    @Override
    public void showMarketChart(MarketResBean taskResponBean) {

    }

    @Override
    public void showMarketLabel(MarketResBean taskResponBean, String type) {

    }

    @Override
    public void showMarketAt(int request, MarketResBean taskResponBean) {

        // Only request 1 is handled. Success fills name, spec, barcode, unit and goodsId. A reply
        // with data but a failure code shows the server message, and no data shows the "not in
        // goods library" toast.
        if (request == 1) {
            if (taskResponBean != null && taskResponBean.getBody().getCode() == 0 && taskResponBean.getBody().getData() != null) {
                claiman_type.setText(taskResponBean.getBody().getData().getGoodsName());
                claiman_specifications.setText(taskResponBean.getBody().getData().getSpec());
                code_goods_et.setText(taskResponBean.getBody().getData().getBarCode());
                claiman_unit.setText(taskResponBean.getBody().getData().getUnit());
                goodsId = taskResponBean.getBody().getData().getGoodsId();
            } else if (taskResponBean != null && taskResponBean.getBody().getData() != null) {
                AppUtils.showToast(context, taskResponBean.getBody().getInfo());
            } else {
                AppUtils.showToast(context, "商品库无此商品");
            }
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showMarketsAll(MarketResBeans taskResponBean) {

    }

    @Override
    public void showMarketsGrid(MarketResBeans taskResponBean) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps in the photo popup's grid are handled.
        if (R.id.share_excel_gv == parent.getId()) {

            // With configured items, value 1 opens the camera picker and any other value the
            // gallery. Otherwise position 0 is the camera and position 1 the gallery.
            if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
                    openImagePicker();
                } else {
                    // The gallery limit is the free space: with one photo held, count is 3 - 1 =
                    // 2.
                    MultiImageSelector.create(context).showCamera(false).count(3 - photoFiles.size()).single().multi().origin(selectedPaths).start(this, 123);
                }
            } else {
                // Disabled while a pick or upload is in progress. Cancel, showTaskTip or
                // showTaskPage re-enables it.
                add_img.setEnabled(false);
                if (position == 0) {
                    openImagePicker();
                } else if (position == 1) {
                    // pick from gallery
                    MultiImageSelector.create(context).showCamera(false).count(3 - photoFiles.size()).single().multi().origin(selectedPaths).start(this, 123);
                }
            }
            // 隐藏下方弹出框
            if (photoWin != null && photoWin.isShowing()) {
                photoWin.dismiss();
            }
        }
    }

    @Override
    public void showTaskTip(String msg) {
        // Re-enables the add button, closes dialogs and shows the message.
        add_img.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }


    @Override
    public void showTaskPage(TaskpeopleResponList taskpeopleResponList) {
        add_img.setEnabled(true);
        Iterator<TaskData> iterator = taskpeopleResponList.getBody().getData().iterator();
        // The pending records are appended first. Each returned entry then gives its url to the
        // first photo with the same file name and still no url; photos that already have urls are
        // skipped, so an earlier batch is never overwritten. For example, a pending "a.jpg"
        // receives the url returned with oldName "a.jpg".
        photoFiles.addAll(pendingFiles);
        while (iterator.hasNext()) {
            TaskData taskData = iterator.next();
            for (Files files : photoFiles) {
                if (files.getFilename().equals(taskData.getOldName()) && TextUtils.isEmpty(files.getFileurl())) {
                    files.setFileurl(taskData.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotoViews();

        if (photoFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
    }

    @Override
    public void showTaskItem(TaskpeopleRespon b) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, b.getBody().getInfo());
        // Reply to the server-side delete started in onClick. The file saved in currentFile is
        // removed from the list and the slots are redrawn.
        photoFiles.remove(currentFile);
        refreshPhotoViews();
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon b) {

    }

    @Override
    public void showMarketHeader(MarketResBean b) {

    }

    @Override
    public void showTaskMessage(String msg) {

    }

    /**
     * Fills the form from an existing entry loaded by mainId, and uses its goods name as the
     * screen title.
     */
    @Override
    public void showMarketCard(MarketResBean b) {
        if (b != null && b.getBody().getCode() == 0) {
            marketData = b.getBody().getData();
            txtvTitle.setText(marketData.getGoodsName());
            claiman_type.setText(marketData.getGoodsName());
            code_goods_et.setText(marketData.getBarcode());
            claiman_unit.setText(marketData.getUnitName());
            claiman_specifications.setText(marketData.getSpec());
            claiman_pay.setText(marketData.getSurveyPrice());
            if (!TextUtils.isEmpty(marketData.getSaleId())) {
                // The comma-separated id strings are split into new lists, which replace the
                // selection lists.
                String[] ids = marketData.getSaleId().split(",");
                saleIds = new LinkedList<>(Arrays.asList(ids));
            }
            if (!TextUtils.isEmpty(marketData.getDisplayId())) {
                String[] ids = marketData.getDisplayId().split(",");
                displayIds = new LinkedList<>(Arrays.asList(ids));
            }
            claiman_note.setText(marketData.getNote());
            if (!TextUtils.isEmpty(marketData.getImgs())) {
                String[] urls = marketData.getImgs().split(",");
                List<String> myUrls = Arrays.asList(urls);
                for (String url : myUrls) {
                    // Stored photos have only a server url. The time-based file name keeps them
                    // from matching upload names in showTaskPage, because they already have a url.
                    Files f = new Files();
                    f.setFileurl(url);
                    f.setFilename(System.currentTimeMillis() + "");
                    photoFiles.add(f);
                }
                refreshPhotoViews();
            }

            // New adapters are built over the lists from showMarketUpdate, with the loaded
            // selections applied before they are attached.
            displayAdapter = new PmtDsplistRecycleAdapt(displayList, this, 1);
            promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this, 2);
            displayAdapter.setSelectedIds(displayIds);
            display_rv.setAdapter(displayAdapter);
            promotionAdapter.setSelectedIds(saleIds);
            promotion_rv.setAdapter(promotionAdapter);
        } else if (b != null) {
            AppUtils.showToast(context, b.getBody().getInfo());
        }
        DialogHelper.getInstance().dismissAll();
    }
}
