/*
 * Runs a feedback screen where the user picks one problem type, types a detail against a
 * 500-character counter, can add a contact and up to three photos, and submits. Below the form, a
 * paged list of earlier feedback records loads, and tapping a record opens a detail fragment over
 * the form. Startup first requests the type list, and only a successful type list triggers the
 * first record page. Photos come from the camera or a gallery picker and are compressed and
 * uploaded through the task presenter. The returned server URLs are matched back onto fileList by
 * file name, and refreshPhotoViews keeps fileList, imageUrls and the three photo slots in step. A
 * submit that still has files to upload sets submitPending, so the upload callback clicks submit
 * again.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindData;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.ProblemRemindAdapter;
import com.telnobex.sq.sh.fragment.ProblemRemindRecordFragment;
import com.telnobex.sq.sh.presenter.FeedbackPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.utils.ShareFileHelper;
import com.telnobex.sq.sh.view.ProblemRemindView;
import com.telnobex.sq.sh.view.TaskView2;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.WaitingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config2.AppConfig;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import failure.PageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Passes itself to both FeedbackPresenter and TaskPresenter as their view, so the feedback,
 * record, upload and delete results all arrive on this one activity. It also serves as the click,
 * item-click, load-more and permission listener for its own widgets.
 */
public class ProblemRemindActivity extends BaseActivity implements OnRefreshListener,
        WaitingDialog.BackPressCallback, OnLoadMoreListener, View.OnClickListener,
        EasyPermissions.PermissionCallbacks, AdapterView.OnItemClickListener,
        ProblemRemindView, TaskView2 {
    /**
     * Request code for the camera and storage permission requests in getAlbum and getRoot. The
     * annotation on getAlbum uses the same constant, so a full grant runs getAlbum again.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    FeedbackPresenter presenter;
    private Context context;
    /**
     * Records are requested 15 per page. page is 1-based: it is reset to 1 on refresh or after a
     * submit, and load-more increments it before each request.
     */
    public static final int PAGE_SIZE = 15;
    public int page = 1;
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.bg_rl)
    RelativeLayout bg_rl;
    @BindView(R.id.content_ll)
    NestedScrollView content_ll;
    @BindView(R.id.content_lls)
    LinearLayout content_lls;//当详情等页面显示的时候全布局不显示
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.input_limit_tv)
    TextView input_limit_tv;
    @BindView(R.id.input_phone_et)
    EditText input_phone_et;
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
    @BindView(R.id.record_lv)
    JAListView record_lv;
    @BindView(R.id.record_tx)
    TextView record_tx;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.type_rv)
    RecyclerView type_rv;
    private TaskPresenter uploadPresenter;
    InputMethodManager inputMethodManager;
    private PmtDsplistRecycleAdapt typeAdapter;
    /**
     * Ids of the chosen problem types. Clicks keep it to at most one entry, and submit sends only
     * the first.
     */
    private List<String> selectedTypeIds = new LinkedList<>();
    private ProblemRemindAdapter recordAdapter;
    /**
     * Backing list handed to the record adapter itself. showRecords clears it for page 1 and
     * appends for later pages.
     */
    private List<ProblemRemindList> recordList = new LinkedList<>();
    private ImgShowWin imgShowWin;

    private PhotoOrPictureWin photoPopup;
    private ArrayList<String> pendingImages = new ArrayList<>();
    /**
     * Files passed to the next upload call, rebuilt before each upload or submit.
     */
    private List<File> uploadFiles = new LinkedList<>();
    /**
     * Attachments currently on the form, in slot order. Its size caps the gallery selection at the
     * free slots and hides the add button at three.
     */
    private List<Files> fileList = new LinkedList<>();
    /**
     * Entries for the files in the latest upload, holding local path and name. showTaskPage moves
     * them into fileList and fills in their server URL.
     */
    private List<Files> pendingFiles = new LinkedList<>();
    /**
     * Display URLs built by refreshPhotoViews in fileList order. They are handed to the image
     * viewer, so a slot index is also a list index.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Feedback service root passed to every FeedbackPresenter call. It is set once in init.
     */
    private String baseUrl;
    /**
     * Attachment of the last delete click. showTaskItem removes this exact object from fileList.
     */
    private Files fileToDelete;

    /**
     * Fragments shown over the form. onBackPressed pops while this list has entries, and
     * addFragment does not add to it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * Top fragment. null means no fragment is current, and popFragment then shows the form layout
     * again.
     */
    private BaseFragment currentFragment;
    /**
     * Absolute path of the last camera photo. It is resolved from cameraUri in onActivityResult
     * and read again when the handler message is handled.
     */
    private String photoPath;
    /**
     * Set when submit must upload files first. showTaskPage then clicks submit again instead of
     * showing the upload toast.
     */
    private boolean submitPending = false;
    private Uri cameraUri;
    /**
     * True when the camera item was picked, so a permission rerun of getAlbum goes on to getRoot
     * instead of opening the gallery.
     */
    private boolean cameraRequested = false;

    /**
     * Posted to the inherited handler from the camera branch of onActivityResult. It compresses
     * the photo and sends a handler message carrying the compressed file as its object.
     */
    private void sendPhotoMessage() {
        Message message = handler.obtainMessage();
        message.obj = AppUtils.compressImageFile(photoPath);
        handler.sendMessage(message);
    }

    /**
     * EasyPermissions calls this method again after every permission asked with code 111 has been
     * granted, so the chosen camera or album opens without a second tap.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void getAlbum() {
        // Only CAMERA is checked, but all three permissions are requested. At API 22 and below the
        // check is skipped, since runtime permissions start at API 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && !EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            final AlertDialog ad = new AlertDialog.Builder(ProblemRemindActivity.this)
                    .setMessage("相机和存储权限使用说明：\r\n用于拍照、扫码、上传、下载、导出以及从相册选择图片等场景\r\n")
                    .create();
            ad.getWindow();
            WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
            // The explanation dialog sits centred and shifted up by 500 pixels. The Timer closes
            // it 3.5 seconds later while the system request runs.
            lp.y = -500;
            lp.gravity = Gravity.CENTER;
            ad.getWindow().setAttributes(lp);
            ad.show();
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    ad.dismiss();
                    t.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(this, "授予相机和存储权限", PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (cameraRequested) {
            // Taken when the permission rerun follows a camera choice, so the camera opens instead
            // of the gallery.
            getRoot();
        } else {
            // Multi-image gallery picker limited to the free slots: with one photo attached,
            // maxSelectNum is 3 - 1 = 2. It compresses the picks and returns under request code
            // 123, which onActivityResult handles.
            PictureSelector.create(ProblemRemindActivity.this)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1).isMaxSelectEnabledMask(true)
                    .maxSelectNum(3 - fileList.size())
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false).setRequestedOrientation(-1)
                    .isOriginalImageControl(false).selectionMode(2)
                    .isPreviewImage(true).isCamera(true)
                    .isZoomAnim(true).isCompress(true)
                    .synOrAsy(true).withAspectRatio(1, 1)
                    .isOpenClickSound(false)
                    .minimumCompressSize(100).forResult(123);
        }
    }

    /**
     * Camera path. It uses the same permission check and explanation as getAlbum, then asks the
     * camera helper to start a capture and keeps the returned Uri so onActivityResult can resolve
     * the photo's path.
     */
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && !EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            final AlertDialog ad = new AlertDialog.Builder(ProblemRemindActivity.this)
                    .setMessage("相机和存储权限使用说明：\r\n用于拍照、扫码、上传、下载、导出以及从相册选择图片等场景\r\n")
                    .create();
            ad.getWindow();
            WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
            lp.y = -500;
            lp.gravity = Gravity.CENTER;
            ad.getWindow().setAttributes(lp);
            ad.show();
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    ad.dismiss();
                    t.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(this, "授予相机和存储权限", PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            cameraUri = com.telnobex.sq.sh.CameraCacheHelper.takePhoto(ProblemRemindActivity.this);
        }
    }

    /**
     * context must be set before this runs, since the footer, the grid manager and the waiting
     * dialog all use it. Intent data is loaded before the type-list request, so prefilled text and
     * photos show at once.
     */
    private void init() {
        ButterKnife.bind(ProblemRemindActivity.this);
        presenter = new FeedbackPresenter(this);
        uploadPresenter = new TaskPresenter(this);
        baseUrl = SharedPrefs.getPreferences(this).getString("PROBLEM_FEEDBACK_URL", AppConfig.API_URL + "SQOpenAPI/");
        // The stored feedback URL is kept only when it is non-empty and starts with http.
        // Otherwise it falls back to the API root plus SQOpenAPI/.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = AppConfig.API_URL + "SQOpenAPI/";
        } else if (!baseUrl.startsWith("http")) {
            baseUrl = AppConfig.API_URL + "SQOpenAPI/";
        }
        txtvTitle.setText("问题反馈");
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(this.context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(footer);
        // Pull-to-refresh is off, so only the load-more gesture fetches further pages.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setOnLoadMoreListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        rltBackRoot.setOnClickListener(this);
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Problem-type chips are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        type_rv.setLayoutManager(layoutManager);
        record_lv.setOnItemClickListener(this);

        submit_btn.setOnClickListener(this);
        add_img.setOnClickListener(this);

        /**
         * 输入监听
         */
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length, e.g. 12 characters as 12/500. This listener only
                // displays the count and limits nothing.
                input_limit_tv.setText(editable.length() + "/500");
            }
        });
        loadIntentData();
        // This waiting dialog stays up through the type-list request and the first record page.
        // showRecords, onError or a failed type-list result dismisses it.
        DialogHelper.getInstance().showWaitingDialog(context, this);

        //获取问题类型列表
        presenter.selectFeedbackTypeList(baseUrl);
    }

    @Override
    public void navigate(PageRequest request) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Code 129 opens record details. Any other code closes the top detail page.
        if (request.code == 129) {
            //查看问题记录详情
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The whole request becomes the fragment's dataHolder, so the record id put in
            // request.data by onItemClick reaches the detail page.
            BaseFragment fragment = addFragment(transaction, fragmentManager, ProblemRemindRecordFragment.TAG);
            fragment.dataHolder = request;
            transaction.commit();
        } else {
            popFragment();
        }
    }

    /**
     * The tag is a class name, and a new instance of it is created by reflection in place of the
     * one found by tag. The found one is returned only if reflection throws. The fragment is added
     * to fram_content and the previous current one is hidden; the caller commits the transaction.
     */
    BaseFragment addFragment(FragmentTransaction tx, FragmentManager fm, String tag) {
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
        try {
            fragment = (BaseFragment) Class.forName(tag).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tx.add(R.id.fram_content, fragment, tag);
        if (currentFragment != null) {
            tx.hide(currentFragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    /**
     * An optional bundle under the key data prefills the detail text and a comma-separated image
     * list. For example, "a.jpg,b.jpg" gives two Files whose url and name are each part. They need
     * no upload, and submit sends their urls.
     */
    void loadIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            input_et.setText(bundle.getString("inputRecord"));
            String imgData = bundle.getString("imgData");
            if (!TextUtils.isEmpty(imgData)) {
                String[] urls = imgData.split(",");
                for (int i = 0; i < urls.length; i++) {
                    Files files = new Files();
                    files.setFileurl(urls[i]);
                    files.setFilename(urls[i]);
                    fileList.add(files);
                }
                refreshPhotoViews();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, so showRecords appends the reply rather than
        // replacing the list.
        page++;
        presenter.selectMyFeedbackList(page, PAGE_SIZE, baseUrl);
    }

    /**
     * Removes the top fragment in one transaction. With currentFragment set, the stack's last
     * entry is dropped, and the new last becomes current, or current is cleared when at most one
     * entry remained. With no current fragment, the stack's last entry itself is removed and the
     * one below is shown. The form returns when nothing is current.
     */
    void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        if (currentFragment != null) {
            tx.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else {
            if (fragmentStack.size() > 0) {
                tx.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    tx.show(currentFragment);
                }
            }
        }
        if (currentFragment != null) {
            tx.show(currentFragment);
        }
        if (currentFragment == null) {
            //显示主界面布局
            content_lls.setVisibility(View.VISIBLE);
        }
        tx.commit();
    }

    /**
     * 回调到界面
     *
     * @param beans
     */
    @Override
    public void onProblemListLoaded(ProblemRemindBeans beans) {
        // A code of 0 means success. Any other code shows the server message and closes the
        // waiting dialog, and the record list is not requested.
        if (beans.getBody().getCode() == 0) {
            // Each returned type becomes a display item with name and id. When the screen was
            // opened with a data bundle, every type whose trimmed name is 服务反馈 goes into
            // selectedTypeIds.
            List<ProblemRemindData> data = beans.getBody().getData();
            List<PtlDisplayList> lists = new LinkedList<>();
            for (ProblemRemindData problemRemindData : data) {
                PtlDisplayList ptlDisplayList = new PtlDisplayList();
                ptlDisplayList.setName(problemRemindData.getName());
                ptlDisplayList.setId(problemRemindData.getId());
                lists.add(ptlDisplayList);
                Bundle bundle = getIntent().getBundleExtra("data");
                if (bundle != null) {
                    //默认将"服务反馈"设为选中
                    if (ptlDisplayList.getName().trim().equals("服务反馈")) {
                        selectedTypeIds.add(ptlDisplayList.getId());
                    }
                }
            }
            Bundle bundle = getIntent().getBundleExtra("data");
            if (bundle != null) {
                //默认将"服务反馈"设为选中
                typeAdapter = new PmtDsplistRecycleAdapt(lists, this, 0);
                typeAdapter.setSelectedIds(selectedTypeIds);
            } else {
                typeAdapter = new PmtDsplistRecycleAdapt(lists, this, 0);
            }
            // The record request is chained here, so the waiting dialog from init stays up until
            // showRecords or onError closes it.
            type_rv.setAdapter(typeAdapter);
            // 获取问题日志列表
            presenter.selectMyFeedbackList(page, PAGE_SIZE, baseUrl);
        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, beans.getBody().getInfo());
        }
    }

    /**
     * 保存成功时回调
     *
     * @param bean
     */
    @Override
    public void onProblemLoaded(ProblemRemindBean bean) {
        // Clears the type selection, text, phone, attachments and display URLs, then reloads
        // records from page 1 under a new waiting dialog.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, bean.getBody().getInfo());
        selectedTypeIds.clear();
        typeAdapter.notifyDataSetChanged();
        input_et.setText("");
        input_phone_et.setText("");
        fileList.clear();
        imageUrls.clear();
        refreshPhotoViews();
        DialogHelper.getInstance().showWaitingDialog(context, this);
        // page must be 1 so showRecords replaces the old records instead of appending to them.
        page = 1;
        // 获取问题日志列表
        presenter.selectMyFeedbackList(page, PAGE_SIZE, baseUrl);
    }

    @Override
    public void onProblemSaved(ProblemRemindBean bean) {
        // Hands the bean to showRecords, which reads it as one page of records.
        showRecords(bean);
    }

    @Override
    public void onProblemRemoved(ProblemRemindBean bean) {
    }

    /**
     * 刷新图片展示
     */
    void refreshPhotoViews() {
        // Every slot is hidden first, then the n-th file fills the n-th slot. index stops at 2, so
        // a fourth or later file would reuse the third slot. imageUrls is rebuilt in the same
        // pass.
        if (fileList != null) {
            imageUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            int index = 0;
            for (Files files : fileList) {
                if (files.getFileurl().startsWith("http")) {
                    imageUrls.add(files.getFileurl());
                } else {
                    if (TextUtils.isEmpty(files.getLocalUrl())) {
                        imageUrls.add(AppConfig.companyServerUrl + files.getFileurl());
                    } else {
                        imageUrls.add(files.getLocalUrl());
                    }
                }
                if (index == 0) {
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    // The delete button carries its Files object, so a delete click knows which
                    // attachment to remove.
                    photo_fst_del.setTag(files);
                    index++;
                    // Display source rule: an http URL is used as it is. Otherwise the local path
                    // is used when present, else AppConfig.companyServerUrl + fileurl. imageUrls is built
                    // with the same rule and order, so the viewer index matches the slot.
                    String url = files.getFileurl().startsWith("http") ? files.getFileurl() : (TextUtils.isEmpty(files.getLocalUrl()) ? AppConfig.companyServerUrl + files.getFileurl() : files.getLocalUrl());
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_fst_img);
                } else if (index == 1) {
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this);
                    photo_sed_del.setTag(files);
                    index++;
                    String url = files.getFileurl().startsWith("http") ? files.getFileurl() : (TextUtils.isEmpty(files.getLocalUrl()) ? AppConfig.companyServerUrl + files.getFileurl() : files.getLocalUrl());
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_sed_img);
                } else {
                    // Reached for the third file and any after it; index is not advanced here.
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this);
                    photo_thr_del.setTag(files);
                    String url = files.getFileurl().startsWith("http") ? files.getFileurl() : (TextUtils.isEmpty(files.getLocalUrl()) ? AppConfig.companyServerUrl + files.getFileurl() : files.getLocalUrl());
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_thr_img);
                }
            }
        }
        // At three attachments the add button disappears, which matches the picker's free-slot
        // limit.
        if (fileList.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片展示
     *
     * @param dataList
     * @param position
     */
    void showImageViewer(List<String> dataList, int position) {
        // The viewer opens at the given position in dataList and is anchored to the title at the
        // top of the window.
        imgShowWin = new ImgShowWin(context, dataList, position, false);
        imgShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }


    @Override
    public void onError(ErrorInfo error) {
        // Ends any refresh or load-more animation after 500 ms and closes waiting dialogs. page
        // keeps its value, including one advanced by onLoadMore.
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
    }

    public void showRecords(ProblemRemindBean bean) {
        // A page of 1 replaces the records; any later page is appended. The adapter is created
        // once and after that only notified, because it holds recordList itself.
        if (page == 1) {
            recordList.clear();
        }
        recordList.addAll(bean.getBody().getData().getList());
        if(recordAdapter == null){
            recordAdapter = new ProblemRemindAdapter(context, recordList);
            record_lv.setAdapter(recordAdapter);
        }else{
            recordAdapter.notifyDataSetChanged();
        }
        //动态适配高度
        bg_rl.setMinimumHeight(content_ll.getHeight() - bg_rl.getTop());
        // An empty list hides the list and its title, greys the area and turns load-more off. Any
        // records turn load-more back on with a white background.
        if (recordList.size() < 1) {
            record_lv.setVisibility(View.GONE);
            record_tx.setVisibility(View.GONE);
            bg_rl.setBackgroundColor(Color.parseColor("#f5f5f5"));
            refresh_smart.setEnableLoadMore(false);
        } else {
            bg_rl.setBackgroundColor(Color.WHITE);
            record_lv.setVisibility(View.VISIBLE);
            record_tx.setVisibility(View.VISIBLE);
            refresh_smart.setEnableLoadMore(true);
        }
        DialogHelper.getInstance().dismissAll();
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadMore(500);
    }

    @Override
    public void showTaskMessage(String message) {
        // Re-enables the add button disabled in onItemClick, then closes dialogs and shows the
        // message.
        add_img.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, message);
    }

    @Override
    public void showTaskPage(TaskpeopleResponList taskpeopleResponList) {
        add_img.setEnabled(true);
        List<TaskData> datas = taskpeopleResponList.getBody().getData();
        // The just-uploaded entries join fileList first, so the name match below can fill in their
        // empty URLs.
        fileList.addAll(pendingFiles);
        // For each server item, the first attachment with the same file name and no URL takes the
        // server URL. For example, a pending a.jpg with an empty url meets oldName a.jpg and gets
        // its fileUrl. Entries that already have a URL are passed over, so two same-named files
        // each get one.
        for (TaskData taskData : datas) {
            for (Files files : fileList) {
                if (files.getFilename().equals(taskData.getOldName())) {
                    if (TextUtils.isEmpty(files.getFileurl())) {
                        files.setFileurl(taskData.getFileUrl());
                        break;
                    }

                }
            }
        }
        refreshPhotoViews();
        if (fileList.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().dismissAll();
        // A submit that waited on uploads is replayed by clicking submit, which reads fileList
        // again and sends the feedback once nothing is left to upload.
        if (submitPending) {
            submit_btn.callOnClick();
        } else {
            AppUtils.showToast(context, "上传成功");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 so showRecords replaces the list rather than appending to it.
        page = 1;
        // 获取问题日志列表
        presenter.selectMyFeedbackList(page, PAGE_SIZE, baseUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles gallery code 123 and the camera capture code. A cancel, an unknown code or a
        // failed path lookup re-enables the add button that onItemClick disabled.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                List<String> mSelectPath = new ArrayList<>();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                int s = selectList.size();
                if (s > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        mSelectPath.add(selectList.get(i).getCompressPath()); // 图片或者视频的地址
                    }
                }
                // The compressed path from the picker is used for each selected item.
                if (mSelectPath.size() > 0) {
                    uploadFiles.clear();
                    pendingFiles.clear();
                    // 多图，遇到无效路径即停止
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        // For example, paths [/a.jpg, empty, /c.jpg] upload only /a.jpg. Each kept
                        // file is compressed again and listed in pendingFiles with its local path
                        // and name, for showTaskPage to match.
                        if (!TextUtils.isEmpty(mSelectPath.get(i)) && mSelectPath.get(i).contains("/")) {
                            File compressedFile = AppUtils.compressImageFile(mSelectPath.get(i));
                            uploadFiles.add(compressedFile);
                            //接收路径
                            Files files = new Files();
                            files.setLocalUrl(compressedFile.getPath());
                            files.setFilename(compressedFile.getName());
                            pendingFiles.add(files);
                        } else {
                            break;
                        }
                    }
                    // uploadFiles and pendingFiles were cleared above, so this call carries only
                    // the current selection.
                    uploadPresenter.uploadTaskFiles(uploadFiles, "");
                }
            } else {
                add_img.setEnabled(true);
            }
        } else if (requestCode == com.telnobex.sq.sh.CameraCacheHelper.REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            // Cleared first, so a failed lookup leaves it empty and takes the early return below.
            photoPath = null;
            try {
                photoPath = ShareFileHelper.getPathFromUri(context, cameraUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(photoPath)) {
                add_img.setEnabled(true);
                return;
            }

            if (!photoPath.contains("/")) {
                //拿不到路径时
                add_img.setEnabled(true);
                return;
            }
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
            // Left empty here; the compressed photo is added when the posted sendPhotoMessage
            // leads to onHandleMessage.
            uploadFiles.clear();
            try {
                handler.post(this::sendPhotoMessage);
            } catch (Exception e) {
                e.printStackTrace();

            }


        } else {
            add_img.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While fragmentStack has entries, back closes the top detail fragment. Otherwise the
        // activity leaves, unless it is already finishing.
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }


    /**
     * One dispatcher for type chips, back, submit, photo slots, the add button and the delete
     * buttons, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        // 问题类型选择
        if (view.getId() == R.id.action_tv) {
            // The chip's type id is read from tag1. Tapping the selected type clears it, and
            // tapping another replaces it: [A] then B gives [B], and B again gives [].
            String id = (String) view.getTag(R.id.tag1);
            if (selectedTypeIds.contains(id)) {
                selectedTypeIds.remove(id);
            } else {
                selectedTypeIds.clear();
                selectedTypeIds.add(id);
            }
            typeAdapter.setSelectedIds(selectedTypeIds);
            typeAdapter.notifyDataSetChanged();
        } else if (R.id.rltBackRoot == view.getId()) {
            onBackPressed();
        } else if (R.id.submit_btn == view.getId()) {
            //提交
            if (selectedTypeIds.size() < 1) {
                AppUtils.showToast(context, "请选择问题类型");
                return;
            }
            if (TextUtils.isEmpty(input_et.getText())) {
                AppUtils.showToast(context, "请输入问题详情");
                return;
            }
            DialogHelper.getInstance().showWaitingDialog(context, this);
            ProblemRemindBody body = new ProblemRemindBody();
            body.setOs(AppUtils.getBrand());
            body.setOsVersion(AppUtils.getOsVersion());
            // Only the first selected id is sent as the type.
            body.setTypeId(selectedTypeIds.get(0));
            body.setUserId(AppConfig.loginUserId);
            body.setSqVersion(AppUtils.getAppVersion(context, 0));
            // The phone field is optional and is sent as concatType only when filled.
            if (!TextUtils.isEmpty(input_phone_et.getText())) {
                body.setConcatType(input_phone_et.getText().toString());
            }
            body.setDetail(input_et.getText().toString());
            StringBuffer buffer = new StringBuffer();
            uploadFiles.clear();
            if (fileList.size() > 0) {
                // An entry with base64 set is moved out of fileList into uploadFiles, and i--
                // stops the next entry from being skipped after the removal. Every other entry
                // adds its fileurl and a comma, so a and b give "a,b," and then "a,b" once the
                // trailing comma is cut.
                for (int i = 0; i < fileList.size(); i++) {
                    Files files = fileList.get(i);
                    if (!TextUtils.isEmpty(files.getBase64())) {
                        uploadFiles.add(new File(files.getBase64()));
                        fileList.remove(i);
                        i--;
                        continue;
                    }
                    buffer.append(files.getFileurl() + ",");
                }
                buffer.delete(buffer.length() - 1, buffer.length());
            }
            // While files still need uploading, the feedback is not sent yet. submitPending makes
            // showTaskPage click submit again after the upload.
            if (uploadFiles.size() > 0) {
                submitPending = true;//进入提交等待队列
                uploadPresenter.uploadTaskFiles(uploadFiles, "");
            } else {
                body.setImg(buffer.toString());
                presenter.insertFeedback(body, baseUrl);
            }
        } else if (R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()) {
            // Slot 0, 1 or 2 is also the image's index in imageUrls.
            int index = 0;
            if (R.id.photo_sed_img == view.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == view.getId()) {
                index = 2;
            }
            showImageViewer(imageUrls, index);
        } else if (R.id.add_img == view.getId()) {
            //选择拍照或者相册
            if (fileList.size() < 3) {
                int location[] = new int[2];
                rltBackRoot.getLocationInWindow(location); //获取在当前窗口内的绝对坐标，含通知栏
                int y = location[1];
                photoPopup = new PhotoOrPictureWin(ProblemRemindActivity.this, y, 3, this);
                photoPopup.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == view.getId() || R.id.photo_sed_del == view.getId() || R.id.photo_thr_del == view.getId()) {
            //删除图片
            fileToDelete = (Files) view.getTag();
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            List<String> urls = new LinkedList<>();
            urls.add(fileToDelete.getFileurl());
            uploadPresenter.deleteAttachments(urls);
        }
    }

    /**
     * 打开页面
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.fragment_problem_remind);
        // On recreation, the last fragment the manager holds becomes currentFragment. An empty
        // list gives index -1, and that exception is ignored.
        if (savedInstanceState != null) {
            try {
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception e) {
            }
        }
        // Must come before init, which uses context throughout.
        context = this;
        init();
    }

    @Override
    public void onDestroy() {
        // Closes the image viewer and all waiting dialogs so they do not outlive the activity, and
        // detaches the feedback presenter.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the camera and 1 the album. add_img stays disabled until a result or
        // upload callback re-enables it, and cameraRequested steers the permission rerun of
        // getAlbum.
        if (R.id.share_excel_gv == parent.getId()) {
            add_img.setEnabled(false);
            cameraRequested = position == 0;
            if (position == 0) {
                getRoot();
            } else if (position == 1) {
                getAlbum();
            }
            if (photoPopup != null && photoPopup.isShowing()) {
                photoPopup.dismiss();
            }
        } else {
            //问题详情
            ProblemRemindList item = (ProblemRemindList) parent.getAdapter().getItem(position);
            // Any other list is the record list: the clicked record's id becomes the data of a
            // code-129 request, which navigate turns into a detail page.
            PageRequest request = new PageRequest(129);
            request.data = item.getId();
            navigate(request);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A storage note shows for 3.5 seconds on every permission result. The result is then
        // handed to EasyPermissions, which reruns getAlbum after a full grant.
        final AlertDialog ad = new AlertDialog.Builder(context)
                .setMessage("存储权限使用说明：\r\n用于从相册选择图片场景\r\n").show();
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                ad.dismiss();
                t.cancel();
            }
        }, 3500);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onBackPressRequested() {
        // Runs when back is pressed over a waiting dialog: the feedback presenter is detached and
        // every dialog closed.
        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Counterpart of popFragment, which makes the form visible again once no fragment is current.
     */
    public void hideContentLayout() {
        //隐藏主界面布局
        content_lls.setVisibility(View.GONE);
    }

    @Override
    public void showTaskTip(String title) {
        // Closes waiting dialogs and shows the given title as a toast.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, title);
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskItem(TaskpeopleRespon taskpeopleRespon) {
        // Finishes a delete: it removes the attachment saved by the delete click and redraws the
        // slots, so later photos move one slot left.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, taskpeopleRespon.getBody().getInfo());
        fileList.remove(fileToDelete);
        refreshPhotoViews();
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Builds the upload from photoPath and makes pendingFiles hold only this photo with its
        // local path and name, so showTaskPage can match the server reply by name.
        File compressedFile = new File(photoPath);
        uploadFiles.add(compressedFile);
        pendingFiles.clear();
        //接收路径
        Files files = new Files();
        files.setLocalUrl(compressedFile.getPath());
        files.setFilename(compressedFile.getName());
        pendingFiles.add(files);
        uploadPresenter.uploadTaskFiles(uploadFiles, "");
    }
}
