/*
 * Builds the screen for adding or editing one inspection problem record: a description, up to
 * three photos, a correction toggle, and for mode 1 a location label. Photos come from the camera
 * (request 188) or the gallery (request 123). They are compressed and uploaded through the
 * presenter, and showTaskList then merges the returned server URLs into imageFiles by matching
 * file names. The header button checks the input, opens a confirmation popup, and submitRecord
 * sends the record by mode. In mode 3, removed photos are deleted on the server first, and
 * showTask then sends the update. imageFiles is the shared list of attached photos; displayUrls
 * mirrors it for preview, and pendingFiles holds the batch being uploaded.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.Manifest;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.DialogHelper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.extend.PermissionKt;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.utils.PermissionUtils;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.ExpandTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.EventMessage;
import kotlin.Unit;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import failure.PageRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the CruiseShopView for CruiseShopPresenter2 and as the click, item-click and
 * waiting-dialog back-press listener. Only the upload, delete, save and error callbacks do work
 * here; the other view callbacks are empty.
 */
public class AddRecordFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectionCallback, CruiseShopView {


    @BindView(R.id.img_ll)
    LinearLayout img_ll;
    @BindView(R.id.categories_ll)
    LinearLayout categories_ll;
    @BindView(R.id.input_dsc_et)
    EditText input_dsc_et;
    @BindView(R.id.content_tv)
    ExpandTextView content_tv;
    @BindView(R.id.cate_tv)
    TextView cate_tv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    /**
     * Three fixed photo slots, each with an image and a delete button. refreshImages fills them in
     * imageFiles order and tags each delete button with its Files entry.
     */
    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.add_img)
    ImageView add_img;
    /**
     * Its selected state is the correction flag: selected is sent as "1" and unselected as "0".
     */
    @BindView(R.id.need_change_tv)
    TextView need_change_tv;
    public static final String TAG = AddRecordFragment.class.getName();
    private View rootView;
    private CruiseShopPresenter presenter;
    public CruiseList cruiseList;
    public String itemId;
    public String items;
    public String content;
    public String proId;
    public String creatorId;
    /**
     * Read from saved state or dataHolder in onCreateView. It chooses the layout in initViews and
     * the request path in submitRecord and showTask.
     */
    public int mode = 0;//0为添加  1：添加整改  2：添加临检   3:修改
    /**
     * Confirmation popup built in showConfirmDialog. It stays null until the first confirmation,
     * so the presenter callbacks check for null before dismissing it.
     */
    private PopupHelper dialog;
    /**
     * Passed to MultiImageSelector as its preselected origin list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    //需要上传的file
    private List<File> pickedFiles = new LinkedList<>();
    //图片上传数量
    private List<Files> imageFiles = new LinkedList<>();
    //在整个上传功能中的imageFiles每次页面上传的集合
    private List<Files> pendingFiles = new LinkedList<>();
    //图展示需要的集合
    private List<String> displayUrls = new LinkedList<>();
    //需要删除的图片集合
    private List<String> deletedUrls = new LinkedList<>();
    private PhotoOrPictureWin photoWin;
    private ImgShowWin imgShowWin;
    private Context context;
    /**
     * The Files entry whose delete button was tapped last. showTask removes it from imageFiles
     * when the server reply arrives outside edit mode.
     */
    private Files currentFile;
    //选择相机或图库
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    /**
     * Real path of the last item returned by the camera picker; sendCompressedPhoto reads it.
     */
    private  String photoPath;
    /**
     * Activity-scoped, so its location label is shared with other fragments of the same host
     * activity.
     */
    MarketViewModel marketViewModel;

    /**
     * Called once per inflated root view from onCreateView. It needs context from onAttach and
     * mode, items, content and cruiseList set beforehand.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);

        // The presenter reports results back through the CruiseShopView methods of this fragment.
        this.presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this);
        txtvMore.setOnClickListener(this);
        txtvMore.setText("确定");
        txtvMore.setVisibility(View.VISIBLE);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        add_img.setOnClickListener(this);


        // New record: the correction toggle starts selected, and the item category and its text
        // are shown.
        if (mode == 0) {
            txtvTitle.setText("添加巡检记录");
            need_change_tv.setVisibility(View.VISIBLE);
            need_change_tv.setSelected(true);
            need_change_tv.setOnClickListener(this);
            categories_ll.setVisibility(View.VISIBLE);
            location_show_tv.setVisibility(View.GONE);
            cate_tv.setText(items);
            content_tv.expandText = " 更多";
            content_tv.collapseText = " 收起";
            // The text is laid out to the screen width minus 60dp; for example, 1080 px at density
            // 3 gives about 1080 - 180 = 900 px.
            content_tv.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60.0F));
            content_tv.setMaxLines(2);
            content_tv.setCloseText(content);
        } else if (mode == 1) {
            txtvTitle.setText("添加整改记录");
            need_change_tv.setVisibility(View.GONE);
            // Correction record: the location label comes from the shared view model, not from
            // user input.
            observeLocation();
        } else if (mode == 2) {
            txtvTitle.setText("添加临检记录");
            need_change_tv.setVisibility(View.GONE);
            location_show_tv.setVisibility(View.GONE);
        } else {
            // Covers mode 3 and any other value: the form is prefilled from cruiseList.
            txtvTitle.setText("修改巡检记录");
            location_show_tv.setVisibility(View.GONE);
            input_dsc_et.setText(cruiseList.getDesc());

            if (!TextUtils.isEmpty(cruiseList.getImg())) {
                // A stored value such as "a.jpg,b.jpg" gives two entries with only a remote
                // fileurl, so refreshImages prefixes them with the server URL.
                String[] imgs = cruiseList.getImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    Files files = new Files();
                    files.setFileurl(imgs[i]);
                    // The file name is only a timestamp string. These entries already have a
                    // fileurl, so showTaskList never fills them.
                    files.setFilename(System.currentTimeMillis()+"");
                    imageFiles.add(files);
                }
                refreshImages();
            }
            categories_ll.setVisibility(View.VISIBLE);
            cate_tv.setText(items);
            content_tv.expandText = " 更多";
            content_tv.collapseText = " 收起";
            content_tv.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60.0F));
            content_tv.setMaxLines(2);
            content_tv.setCloseText(content);
            need_change_tv.setSelected(cruiseList.getCorrection().equals("1"));
            need_change_tv.setVisibility(View.VISIBLE);
            need_change_tv.setOnClickListener(this);
        }

    }

    /**
     * 压缩图片
     */
    private void sendCompressedPhoto() {

        // The compressed File travels as message.obj, the same shape onFragmentMessage reads back.
        Message message = handler.obtainMessage();
        message.obj = AppUtils.compressImageFile(photoPath);
        handler.sendMessage(message);

    }

    /**
     * Called by the popup's confirm button. It closes the popup, then sends one request chosen by
     * mode.
     */
    private void submitRecord(View btn) {
        dialog.dismiss();

        if (mode == 1) {
            // Joins the server URLs with commas and drops the trailing comma: "a" and "b" give
            // "a,b," and then "a,b". No images give "".
            String imgPaths = "";
            for (Files files : imageFiles) {
                imgPaths += files.getFileurl() + ",";
            }
            if (imgPaths.endsWith(",")) {
                imgPaths = imgPaths.substring(0, imgPaths.length() - 1);
            }
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            // The current location label text is sent with the correction record.
            presenter.saveCorrectRecord(null, location_show_tv.getText().toString(), itemId, proId, imgPaths, input_dsc_et.getText().toString(), creatorId);
        } else if (mode == 0) {
            String imgPaths = "";
            for (Files files : imageFiles) {
                imgPaths += files.getFileurl() + ",";
            }
            if (imgPaths.endsWith(",")) {
                imgPaths = imgPaths.substring(0, imgPaths.length() - 1);
            }
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            SqToolXjProblemRecord record = new SqToolXjProblemRecord();
            // The record is built from the form; the server reply arrives in showProblemSaved.
            record.setCorrection(need_change_tv.isSelected() ? "1" : "0");
            record.setImg(imgPaths);
            record.setDesc(input_dsc_et.getText().toString());
            record.setItemsId(itemId);
            presenter.saveProblemRecord(record, proId);
        } else if (mode == 3) {

            // Edit mode first deletes photos the user removed, even when deletedUrls is empty.
            // showTask then builds and sends the updated record.
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.deleteImages(deletedUrls);
        }
    }

    private void onCancelClicked(View btn) {
        dialog.dismiss();
    }

    /**
     * Re-enables the header button that showConfirmDialog disabled, so only one confirmation popup
     * is open at a time.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        txtvMore.setEnabled(true);
    }

    /**
     * An empty label is shown as a location-failure text instead of a blank.
     */
    private void setLocationText(String text) {
        if(TextUtils.isEmpty(text)){
            text = "定位失败";
        }
        location_show_tv.setText(text);
    }

    /**
     * Shows an explanation dialog that a Timer closes after 3500 ms. The timer cancels itself
     * after its single run.
     */
    private void requestCameraPermission() {
        // 拍摄照片
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("相机和存储权限使用说明：\r\n用于拍照、扫码、上传、下载、导出等场景\r\n")
                .show();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                timer.cancel();
            }
        }, 3500);

        // If permission is granted, the camera opens with request code 188. If it is denied,
        // add_img is re-enabled, because onItemClick disabled it, and a permission dialog lists
        // the denied permissions.
        PermissionKt.requestPermissionsFromFragment(this, new String[]{Manifest.permission.CAMERA}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // selectionData passes the earlier results back as the current selection.
                // onActivityResult uses only the last returned item.
                PictureSelector.create(AddRecordFragment.this)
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
                return Unit.INSTANCE;
            }
        }, new Function1<String[], Unit>() {

            @Override
            public Unit invoke(String[] strings) {
                add_img.setEnabled(true);
                PermissionUtils.INSTANCE.showPermissionDialog(requireActivity(), Arrays.asList(strings));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Disables the header button until the popup is dismissed. The confirm button calls
     * submitRecord and the cancel button only closes the popup.
     */
    void showConfirmDialog(String info) {

        txtvMore.setEnabled(false);

        View dialogView = View.inflate(getContext(), R.layout.dialogdesign, null);
        /*
         * 控件
         */
        TextView txtvtitle = dialogView.findViewById(R.id.message);
        FrameLayout content_fram = dialogView.findViewById(R.id.content_fram);
        TextView positiveButton = dialogView.findViewById(R.id.positiveButton);
        TextView negativeButton = dialogView.findViewById(R.id.negativeButton);

        /*
         * 处理控件
         */

        content_fram.setPadding(0, 0, 0, 0);

        negativeButton.setOnClickListener(this::onCancelClicked);

        positiveButton.setText("确定");

        positiveButton.setOnClickListener(this::submitRecord);

        txtvtitle.setText(info);


        /*
         * dialog
         */
        dialog = new PopupHelper.Builder(getContext()).create();
        dialog.setContentView(dialogView);
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.show();

    }


    /**
     * 图片展示区域
     */

    void refreshImages() {
        // Rebuilds displayUrls and hides all three slots before refilling them, so a deleted entry
        // leaves no stale image.
        if (imageFiles != null) {
            displayUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            int flag = 0;
            // displayUrls is rebuilt in the same order as imageFiles, so slot 0, 1 or 2 is also
            // the index onClick passes to the preview. A local path wins over the remote URL;
            // remote URLs are prefixed with AppConfig.companyServerUrl.
            for (Files isv : imageFiles) {
                if (TextUtils.isEmpty(isv.getLocalUrl())) {
                    displayUrls.add(AppConfig.companyServerUrl + isv.getFileurl());
                } else {
                    displayUrls.add(isv.getLocalUrl());
                }

                // Index 0 and 1 use the first two slots. Every later index lands in the third
                // slot, and adding is blocked once three images exist.
                switch (flag) {
                    case 0:
                        photo_fst_img.setVisibility(View.VISIBLE);
                        photo_fst_img.setOnClickListener(this);
                        photo_fst_del.setVisibility(View.VISIBLE);
                        photo_fst_del.setOnClickListener(this);
                        photo_fst_del.setTag(isv);
                        String pathFst = "";
                        if (TextUtils.isEmpty(isv.getLocalUrl())) {
                            pathFst = AppConfig.companyServerUrl + isv.getFileurl();
                        } else {
                            pathFst = isv.getLocalUrl();
                        }

                        // Skips the memory cache and caches only the decoded resource on disk; a
                        // failed load shows the error drawable.
                        RequestOptions optionsFst = new RequestOptions().error(R.drawable.img_loading_failed).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                        Glide.with(context)
                                .load(pathFst)
                                .apply(optionsFst)
                                .into(photo_fst_img);
                        break;
                    case 1:
                        photo_sed_img.setVisibility(View.VISIBLE);
                        photo_sed_img.setOnClickListener(this);
                        photo_sed_del.setVisibility(View.VISIBLE);
                        photo_sed_del.setOnClickListener(this);
                        photo_sed_del.setTag(isv);
                        String pathSed = "";
                        if (TextUtils.isEmpty(isv.getLocalUrl())) {
                            pathSed = AppConfig.companyServerUrl + isv.getFileurl();
                        } else {
                            pathSed = isv.getLocalUrl();
                        }

                        RequestOptions optionsSed = new RequestOptions().error(R.drawable.img_loading_failed).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                        Glide.with(context)
                                .load(pathSed)
                                .apply(optionsSed)
                                .into(photo_sed_img);
                        break;
                    default:
                        photo_thr_img.setVisibility(View.VISIBLE);
                        photo_thr_img.setOnClickListener(this);
                        photo_thr_del.setVisibility(View.VISIBLE);
                        photo_thr_del.setOnClickListener(this);
                        photo_thr_del.setTag(isv);
                        String pathThr = "";
                        if (TextUtils.isEmpty(isv.getLocalUrl())) {
                            pathThr = AppConfig.companyServerUrl + isv.getFileurl();
                        } else {
                            pathThr = isv.getLocalUrl();
                        }

                        RequestOptions optionsThr = new RequestOptions().error(R.drawable.img_loading_failed).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                        Glide.with(context)
                                .load(pathThr)
                                .apply(optionsThr)
                                .into(photo_thr_img);
                        break;
                }
                flag++;
            }
        }

        // The add button hides at three images and comes back when one is removed.
        if (imageFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the full-size viewer at the top of this view, starting at index flag of urls.
     */
    void showPhotoPreview(List<String> urls, int flag) {
        /*大图预览*/
        imgShowWin = new ImgShowWin(context, urls, flag, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }


    /**
     * 接口反馈
     */

    @Override
    public void onRequestError(ErrorInfo body) {
        add_img.setEnabled(true);
        if (this.dialog != null) {
            if (this.dialog.isShowing()) this.dialog.dismiss();
        }

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, body.getMessage());

    }

    @Override
    public void showShopMessage(String msg) {
        add_img.setEnabled(true);
        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(context, msg);

    }

    @Override
    public void showShopError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes csbr) {
        if (this.dialog != null) {
            if (this.dialog.isShowing()) this.dialog.dismiss();
        }
        DialogHelper.getInstance().dismissAll();
        if (csbr.getBody().getCode() == 0) {
            AppUtils.showToast(context, csbr.getBody().getInfo());
            EventBus.getDefault().post(new EventMessage(8, proId));
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes csbr) {
        if (this.dialog != null) {
            if (this.dialog.isShowing()) this.dialog.dismiss();
        }
        DialogHelper.getInstance().dismissAll();
        // Same handling as showCorrectRecordSaved.
        if (csbr.getBody().getCode() == 0) {
            AppUtils.showToast(context, csbr.getBody().getInfo());
            EventBus.getDefault().post(new EventMessage(8, proId));
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showTaskList(TaskpeopleResponList trl) {
        add_img.setEnabled(true);
        Iterator<TaskData> dp = trl.getBody().getData().iterator();
        imageFiles.addAll(pendingFiles);
        while (dp.hasNext()) {
            TaskData tdatapp = dp.next();

            for (Files fp : imageFiles) {
                // Example: picking x.jpg adds an entry named x.jpg; a reply with oldName x.jpg
                // fills its fileurl. The local path is kept, so the slot still shows the local
                // file.
                if (fp.getFilename().equals(tdatapp.getOldName())) {
                    if (TextUtils.isEmpty(fp.getFileurl())) {
                        fp.setFileurl(tdatapp.getFileUrl());
                        // This break leaves only the inner loop, so each returned item fills at
                        // most one entry.
                        break;
                    }
                }
            }
        }

        refreshImages();

        if (imageFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
    }

    /**
     * This and the other empty callbacks that follow belong to presenter features this screen does
     * not use.
     */
    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes car) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes csbr) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showSignBody(SignListBody slb) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n csbrn) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n csbrn) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n car) {

    }

    @Override
    public void showBaseResult(BaseRespone br) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody csb) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList cbl) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New csbn) {

    }

    /**
     * In mode 3 this continues the submit begun in submitRecord by sending the updated record. In
     * other modes it finishes a single-photo deletion started from a delete button.
     */
    @Override
    public void showTask(TaskpeopleRespon d) {

        if (mode == 3) {
            String imgPaths = "";
            for (Files files : imageFiles) {
                imgPaths += files.getFileurl() + ",";
            }
            if (imgPaths.endsWith(",")) {
                imgPaths = imgPaths.substring(0, imgPaths.length() - 1);
            }

            // Removes a leading comma left by an entry with an empty fileurl: "" and "b" give
            // ",b," then ",b" and then "b".
            if (imgPaths.startsWith(",")) {
                imgPaths = imgPaths.substring(1, imgPaths.length());
            }

            SqToolXjProblemRecord record = new SqToolXjProblemRecord();
            record.setCorrection(need_change_tv.isSelected() ? "1" : "0");
            record.setImg(imgPaths);
            record.setDesc(input_dsc_et.getText().toString());
            // The ids come from cruiseList, not from itemId, so edit mode works without an itemId.
            record.setItemsId(cruiseList.getItemsId());
            record.setId(cruiseList.getId());
            presenter.updateProblemRecord(record, proId);

        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, d.getBody().getInfo());
            // Removes the entry whose delete button was tapped and redraws the slots.
            imageFiles.remove(currentFile);
            refreshImages();
        }
    }

    @Override
    public void showScore(ScoreBeanRes_n c) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody cb) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes csbr) {

    }


    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList csbrl) {

    }


    @Override
    public void showInspectionListFailed(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showStoreList(StoreResponeBean br) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList csbrl) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes csbr) {

    }


    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showSignList(SignListBeanRes britanl) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody csb) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cb) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList cbl) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes csbr) {

    }


    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody csb) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon d) {

    }


    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes csbr) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes csbr) {

    }

    /**
     * Returns null; this screen builds no week-date item views.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemOnlick, String flag) {
        return null;
    }

    @Override
    public void onSelectionConfirmed(String itmeName, String itemId, List<String> selLeft, List<String> selTitle, List<String> selRight) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
        File file = (File) msg.obj;
        pendingFiles.clear();
        Files files = new Files();
        files.setLocalUrl(file.getPath());
        files.setFilename(file.getName());
        pendingFiles.add(files);
        List<File> list = new ArrayList<>();
        list.add(file);
        presenter.uploadFiles(list);
    }

    @Override
    public void onBackPressRequested() {

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        marketViewModel = ViewModelProviders.of((getActivity())).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (null == this.rootView) {
            this.rootView = inflater.inflate(R.layout.fragment_add_record, container, false);

            // Restored state wins over dataHolder. The null checks on dataHolder keep any earlier
            // field values when a holder field is missing.
            if (savedInstanceState != null) {
                this.mode = savedInstanceState.getInt("flag");
                this.creatorId = savedInstanceState.getString("creatId");
                this.proId = savedInstanceState.getString("proID");
                this.itemId = savedInstanceState.getString("itemID");
                this.items = savedInstanceState.getString("items");
                this.content = savedInstanceState.getString("content");
                this.cruiseList = (CruiseList) savedInstanceState.getSerializable("cruiseList");
            } else {
                this.mode = dataHolder.mode;
                this.proId = (String) dataHolder.proId;
                if (dataHolder.itemId != null)
                    this.itemId = (String) dataHolder.itemId;
                if (dataHolder.cruiseList != null)
                    this.cruiseList = (CruiseList) dataHolder.cruiseList;
                if (dataHolder.creatorId != null)
                    this.creatorId = (String) dataHolder.creatorId;
                if (dataHolder.items != null)
                    this.items = (String) dataHolder.items;
                if (dataHolder.content != null)
                    this.content = (String) dataHolder.content;
            }
            this.initViews(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", this.mode);
        outState.putString("itemID", this.itemId);
        outState.putString("items", this.items);
        outState.putString("content", this.content);
        outState.putString("creatId", this.creatorId);
        outState.putString("proID", this.proId);
        outState.putSerializable("cruiseList", this.cruiseList);
    }

    @Override
    public void onDestroyView() {
        //大图浏览
        if (imgShowWin != null) {
            if (imgShowWin.isShowing()) imgShowWin.dismiss();
        }

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_dsc_et.getWindowToken(), 0);
        }

        if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_dsc_et.getWindowToken(), 0);
        }

        switch (v.getId()) {
            case R.id.rltBackRoot:
                getActivity().onBackPressed();
                break;
            case R.id.photo_fst_img:
            case R.id.photo_sed_img:
            case R.id.photo_thr_img:
                // Maps the slot to the index in displayUrls, which follows imageFiles order.
                int pos = 0;
                if (R.id.photo_sed_img == v.getId()) {
                    pos = 1;
                } else if (R.id.photo_thr_img == v.getId()) {
                    pos = 2;
                }
                showPhotoPreview(displayUrls, pos);
                break;
            case R.id.add_img:
                // The chooser popup is positioned from the header's window position. It takes the
                // host activity's authConfigs, so the host must be Assistant_CruiseShopActivity.
                if (imageFiles.size() < 3) {
                    int[] location = new int[2];
                    rltBackRoot.getLocationInWindow(location);
                    int py = location[1];
                    photoWin = new PhotoOrPictureWin(context, py, 3, this::onItemClick, ((Assistant_CruiseShopActivity) getActivity()).authConfigs);
                    photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.photo_fst_del:
            case R.id.photo_sed_del:
            case R.id.photo_thr_del:
                // The tag is the Files entry set in refreshImages.
                currentFile = (Files) v.getTag();
                // In edit mode, the deletion is only recorded locally and sent on submit. In other
                // modes, the server deletion runs now, and showTask removes the entry.
                if (mode == 3) {
                    deletedUrls.add(currentFile.getFileurl());
                    imageFiles.remove(currentFile);
                    add_img.setVisibility(View.VISIBLE);
                    refreshImages();
                } else {
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
                    List<String> delUrls = new LinkedList<>();
                    delUrls.add(currentFile.getFileurl());
                    presenter.deleteImages(delUrls);
                }
                break;

            case R.id.txtvMore:
                // Submitting needs a description and at least one image; otherwise a toast is
                // shown and nothing is sent.
                if (TextUtils.isEmpty(input_dsc_et.getText())) {
                    AppUtils.showToast(context, "请输入文字说明");
                    return;
                }

                if (imageFiles.size() < 1) {
                    AppUtils.showToast(context, "请上传图片");
                    return;
                }

                showConfirmDialog("确认添加？");
                break;

            case R.id.need_change_tv:
                need_change_tv.setSelected(!need_change_tv.isSelected());
                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Gallery result. The loop stops at the first empty or slash-less path, so later paths
            // in that result are ignored.
            case 123:
                if (resultCode == Activity.RESULT_OK) {
                    DialogHelper.getInstance().showWaitingDialogWithText(this.context, "正在上传...", this);
                    ArrayList<String> returnList = data.getStringArrayListExtra("select_result");
                    if (returnList != null && returnList.size() > 0) {
                        pickedFiles.clear();
                        pendingFiles.clear();
                        for (int i = 0; i < returnList.size(); i++) {
                            if (TextUtils.isEmpty(returnList.get(i)) || !returnList.get(i).contains("/")) {
                                break;
                            }
                            // Each path is compressed before upload; pickedFiles and pendingFiles
                            // are cleared first so only this batch is sent and merged.
                            File file = AppUtils.compressImageFile(returnList.get(i));
                            pickedFiles.add(file);
                            Files files = new Files();
                            files.setLocalUrl(file.getPath());
                            files.setFilename(file.getName());
                            pendingFiles.add(files);
                        }
                        presenter.uploadFiles(pickedFiles);
                    }
                } else {
                    // A cancelled pick re-enables add_img, which onItemClick disabled.
                    add_img.setEnabled(true);
                }
                break;
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    // Camera result. Only the last item's real path is used, and an empty or
                    // slash-less path returns without uploading.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (!selectedMedia.isEmpty())
                        photoPath = selectedMedia.get(selectedMedia.size() - 1).getRealPath();
                    if (TextUtils.isEmpty(photoPath))
                        return;
                    if (!photoPath.contains("/")) {
                        return;
                    }
                    DialogHelper.getInstance().showWaitingDialogWithText(this.context, "正在上传...", this);
                    try {
                        // Compression runs in a runnable posted to handler rather than directly
                        // inside this callback.
                        this.handler.post(() -> sendCompressedPhoto());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    add_img.setEnabled(true);
                }
                break;
            default:
                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.share_excel_gv:
                add_img.setEnabled(false);
                if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                    // With config items, value 1 selects the camera and any other value the
                    // gallery. Without them, position 0 is the camera and position 1 the gallery.
                    if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
                        requestCameraPermission();
                    } else {
                        MultiImageSelector.create(context)
                                .showCamera(false)
                                .count(3 - imageFiles.size())
                                .single().multi()
                                .origin(selectedPaths)
                                .start(this, 123);
                    }
                } else {
                    if (position == 0) {
                        requestCameraPermission();
                    } else if (position == 1) {
                        MultiImageSelector.create(context)
                                .showCamera(false)
                                .count(3 - imageFiles.size())
                                .single().multi()
                                .origin(selectedPaths)
                                .start(this, 123);
                    }
                }

                if (photoWin != null) {
                    if (photoWin.isShowing()) photoWin.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the current label when it is non-empty. Otherwise it observes the label with the
     * fragment as lifecycle owner, and setLocationText shows a failure text for empty values.
     */
    void observeLocation(){
        if(!TextUtils.isEmpty(marketViewModel.getLabel().getValue())){
            location_show_tv.setText(marketViewModel.getLabel().getValue());
        }else {
            // The observer stays bound to this fragment's lifecycle, so later label changes also
            // update the text.
            marketViewModel.getLabel().observe(this, str -> {
                setLocationText(str);
            });
        }
    }

}
