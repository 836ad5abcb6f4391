/*
 * Drives one temporary-inspection form: a store, an item kind, categories, a time range, an
 * optional sign-in record, up to three photos, a correction flag and a text note. The form is
 * saved, previewed and submitted through a CruiseShopPresenter. The int field mode picks the
 * layout: modes 0 and 3 are editable (0 starts blank with the current location, 3 loads the record
 * named by pId), mode 1 is a read-only preview with a submit button, and mode 4 is a read-only
 * detail view. Presenter replies arrive through the CruiseShopView methods, which close the
 * waiting dialog, update state such as mainId, problemId and fileList, and redraw the views.
 * Choices made on other pages come back as EventBus messages handled in refresh, while the store
 * and category popups call back directly.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import util.StringUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseCategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.XjMain;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.ProblemRectAdapter;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.EventMessage;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as the listener for clicks, tree selections, photo-source
 * choices, permission results and the waiting dialog's back press, so nearly every UI event ends
 * up in onClick or one of these callbacks.
 */
public class VisitCheckFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectionCallback, EasyPermissions.PermissionCallbacks, CruiseShopView, TreeItemClickListener {
    public static final String TAG = VisitCheckFragment.class.getName();
    /**
     * Inflated once and kept across view destruction: onCreateView returns the same instance, and
     * onDestroyView detaches it from its parent so it can be attached again.
     */
    private View rootView;

    /**
     * Store picker popup, created on the first tap on shop_rl and reused afterwards so it keeps
     * its selection.
     */
    private TreeUserManageWin treeUserWin;

    private ImgShowWin imgShowWin;

    private PhotoOrPictureWin photoOrPictureWin;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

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

    @BindView(R.id.img_ll)
    LinearLayout img_ll;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.reg_jlv)
    JAListView reg_jlv;

    @BindView(R.id.need_change_tv)
    TextView need_change_tv;

    @BindView(R.id.input_et)
    EditText input_et;

    @BindView(R.id.add_img)
    ImageView add_img;

    @BindView(R.id.shop_rl)
    RelativeLayout shop_rl;

    @BindView(R.id.shop_tv)
    TextView shop_tv;

    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;

    @BindView(R.id.cate_tv)
    TextView cate_tv;

    @BindView(R.id.time_area_rl)
    RelativeLayout time_area_rl;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;

    @BindView(R.id.sure_tv)
    TextView sure_tv;

    @BindView(R.id.scroll_content)
    NestedScrollView scroll_content;

    @BindView(R.id.kind_dsc_tv)
    TextView kind_dsc_tv;

    @BindView(R.id.kind_area_rl)
    RelativeLayout kind_area_rl;

    @BindView(R.id.kind_tv)
    TextView kind_tv;


    @BindView(R.id.sign_area_rl)
    RelativeLayout sign_area_rl;

    @BindView(R.id.sign_tv)
    TextView sign_tv;

    @BindView(R.id.location_show_tv)
    TextView location_show_tv;

    @BindView(R.id.user_show_tv)
    TextView user_show_tv;

    /**
     * Layout and behaviour selector: 0 is a new editable record, 3 an editable record loaded by
     * pId, 1 a read-only preview with a submit button, and 4 a read-only detail view. It is read
     * from the PageRequest flag or the saved "flag" key, and onPositiveClick switches it between 0
     * and 1.
     */
    public int mode = 0;

    /**
     * Created as a CruiseShopPresenter2 in initView; every network call in this fragment goes
     * through it and answers through the CruiseShopView callbacks.
     */
    private CruiseShopPresenter presenter;

    /**
     * Id of the record to load in modes 1, 3 and 4, taken from PageRequest.data. Empty means the
     * record was created in this fragment, and it is then loaded by mainId instead.
     */
    public String pId = "";

    /**
     * Ids the server returns once the record is saved. While both are empty the submit button
     * inserts a new record; once either is set, it updates that record.
     */
    private String problemId;
    private String mainId;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Used to hide the soft keyboard on every click and when the view is destroyed.
     */
    InputMethodManager inputMethodManager;

    /**
     * The dialog built by showResultDialog; onPositiveClick and onNegativeClick dismiss it.
     */
    private PopupHelper dialog;


    /**
     * Real path of the first photo taken with the camera; onFragmentMessage uploads this file.
     */
    private String localImagePath;

    private ArrayList<String> pathList = new ArrayList<>();

    /**
     * Files sent in the current upload batch. It is cleared before each new batch, and on success
     * its size is subtracted from remainingCount.
     */
    private List<File> uploadFiles = new LinkedList<>();

    /**
     * Entries for the current batch, holding the local path and file name but no fileurl yet;
     * showTaskList appends them to fileList and fills in fileurl from the server reply.
     */
    private List<Files> newFiles = new LinkedList<>();

    /**
     * Photos attached to the record, in display order. An entry with a localUrl is shown from
     * disk, otherwise from the server base url plus fileurl; the submit joins their fileurls with
     * commas.
     */
    private List<Files> fileList = new LinkedList<>();

    /**
     * Display urls rebuilt by refreshPhotos in fileList order and passed whole to the image
     * preview.
     */
    private List<String> photoUrls = new LinkedList<>();

    /**
     * Both "-1" and an empty string mean no store is chosen, and the submit refuses to save in
     * either case.
     */
    private String storeId = "-1";

    /**
     * Selected category ids sent with insert and update. The list is also handed to
     * TreeDatatreeWin as its starting selection, and is replaced by onSelectionConfirmed or by a
     * loaded record.
     */
    private List<String> categoryIds = new LinkedList<>();

    /**
     * Time range text from a type 7 event or a loaded record, empty when none applies. It is also
     * passed as PageRequest.data when the time page opens, so that page gets the current value.
     */
    private String timeRange = "";

    /**
     * Id of the chosen item kind; the submit will not proceed while it is empty.
     */
    private String itemsId = "";

    /**
     * Id of the linked sign-in record, empty when none. While it is set, openSignSelect does
     * nothing, so the user must clear it with the icon on sign_tv before choosing another.
     */
    private String signId = "";

    /**
     * Name and id pairs of the loaded record's categories, handed to the category list page when
     * the category row is tapped in modes 1 and 4.
     */
    private LinkedList<CategoryList> categories = new LinkedList<>();

    /**
     * Obtained from the activity scope in onCreate, so its label LiveData is shared with the
     * activity's other fragments; mode 0 reads the location text from it.
     */
    private MarketViewModel marketViewModel;

    private XjMain xjMain;

    //------------------图库----------------------------------
    private int maxPhotoCount = 3;
    /**
     * Camera results are stored here, and both pickers receive this list as their current
     * selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();


    private final static int CAMERA_PERMISSION_REQUEST = 0X6F;

    private final static int ALBUM_PERMISSION_REQUEST = 0X70;

    /**
     * Set in onAttach and used for resources, toasts and popups, including from initView.
     */
    private Context context;


    /**
     * Binds the annotated views, creates the presenter and applies the current mode. It runs from
     * onCreateView after mode and pId are set, because updateViewByMode may start a load that uses
     * them.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);
        presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this::onClick);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        updateViewByMode();


        // Splits sign_tv into two touch zones: a press on its right-hand drawable clears the
        // sign-in, and a press anywhere else opens the sign-in picker.
        sign_tv.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable; with none set, the touch
                // is left unhandled here.
                Drawable drawable = sign_tv.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // The clear zone is the icon's width just inside the right padding. Example: a
                // width of 300, right padding of 10 and a 40 px icon give a zone of x above 250,
                // so a press at x 260 clears and a press at x 200 opens the picker.
                if (event.getX() > sign_tv.getWidth() - sign_tv.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    // Clearing restores the "请选择" placeholder, puts the more_set arrow back and
                    // empties signId, which lets openSignSelect open the picker again.
                    sign_tv.setText("请选择");
                    Drawable rightImg = context.getResources().getDrawable(R.drawable.more_set);
                    rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
                    sign_tv.setCompoundDrawables(null, null, rightImg, null);
                    signId = "";

                } else {
                    openSignSelect();
                }

                // Both zones consume the press.
                return true;
            }

        });
    }

    /**
     * Sends an empty message through handler; the camera result path posts this rather than
     * uploading directly.
     */
    private void sendUploadMessage() {
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }

    /**
     * Opens the sign-in picker page (action 13, flag 1) only when no sign-in is linked yet. The
     * choice comes back as a type 9 EventMessage handled in refresh.
     */
    private void openSignSelect() {
        if (StringUtils2.isEmpty(this.signId)) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 13;
            pageRequest.tag = SelectSignFragment.TAG;
            pageRequest.flag = 1;
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        }
    }

    /**
     * Left button of the result dialog. In the editable modes 0 and 3 it only closes the dialog,
     * so editing continues; in the other modes it also navigates with action 17.
     */
    private void onNegativeClick(View view) {
        if (mode == 0 || mode == 3) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 17;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }


    /**
     * Right button of the result dialog. After a save in mode 0 or 3 it switches to preview mode 1
     * and reloads the record; after a submit it starts a fresh blank record in mode 0.
     */
    private void onPositiveClick(View view) {

        if (mode == 0 || mode == 3) {
            // In mode 1, updateViewByMode loads by pId when set and otherwise by the mainId just
            // saved, so a record created in mode 0 is previewed from the server's copy.
            mode = 1;
            updateViewByMode();

        } else {
            // Clearing both ids makes the next submit an insert, and because fileList is emptied,
            // remainingCount goes back to the full three slots.
            mode = 0;
            mainId = "";
            problemId = "";
            sure_btn.setText("保存");
            updateViewByMode();
            fileList.clear();
            remainingCount = maxPhotoCount;
            refreshPhotos();
            add_img.setVisibility(View.VISIBLE);
            add_img.setOnClickListener(this::onClick);
            input_et.setText("");
            input_et.setEnabled(true);
        }

        dialog.dismiss();
    }

    /**
     * Shows the location label, substituting "定位失败" for an empty or null value.
     */
    private void showLocation(String s) {
        s = TextUtils.isEmpty(s) ? "定位失败" : s;
        location_show_tv.setText(s);
    }

    /**
     * Opens the album picker for images once camera permission is held. Without it, on API level
     * 23 and above, it shows an explanation that closes itself after 3500 ms and then requests the
     * permission; the annotation runs this method again after a grant.
     */
    @AfterPermissionGranted(ALBUM_PERMISSION_REQUEST)
    private void getAlbum() {
        int camera = Build.VERSION.SDK_INT;
        // SDK_INT above 22 means API level 23 or later, where CAMERA must be granted at run time.
        if (camera > 22 && !EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {
            final AlertDialog showDialog = new AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n" + "用于拍照、扫码等场景\r\n").show();
            // The Timer closes the explanation dialog after 3.5 seconds and then cancels itself so
            // its thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showDialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(this, "授予相机权限", ALBUM_PERMISSION_REQUEST, Manifest.permission.CAMERA);
        } else {
            // The selection limit is the number of free photo slots: with one photo already in
            // fileList, maxPhotoCount 3 minus 1 lets the user pick 2. Compressed results return to
            // onActivityResult under request code 123.
            PictureSelector.create(VisitCheckFragment.this)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(maxPhotoCount - fileList.size())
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
                    .forResult(123);
        }
    }


    /**
     * Same permission handling as getAlbum, but opens the camera; results return under request
     * code 188.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST)
    private void getRoot() {
        int camera = Build.VERSION.SDK_INT;
        if (camera > 22 && !EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {
            final AlertDialog showDialog = new AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n" + "用于拍照、扫码等场景\r\n").show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showDialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(this, "授予相机权限", CAMERA_PERMISSION_REQUEST, Manifest.permission.CAMERA);
        } else {
            // onActivityResult uses only the first item the camera returns.
            PictureSelector.create(VisitCheckFragment.this)
                    .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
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
     * Update failure: shows the server's info text and re-enables the submit button that onClick
     * disabled.
     */
    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
        sure_btn.setEnabled(true);
    }


    /**
     * Builds the post-save dialog from the dialogdesign layout with the given message and button
     * labels, and stores it in dialog for the button handlers to dismiss.
     */
    void showResultDialog(String tip, String leftChoose, String rightChosse) {
        View rootView = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView txtvContent = rootView.findViewById(R.id.message);
        final FrameLayout fg = rootView.findViewById(R.id.content_fram);
        final TextView positiveButton = rootView.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) rootView.findViewById(R.id.negativeButton);
        fg.setPadding(0, 0, 0, 0);
        negativeButton.setText(leftChoose);

        negativeButton.setOnClickListener(view -> {
            onNegativeClick(view);
        });

        positiveButton.setText(rightChosse);
        positiveButton.setOnClickListener(view -> {
            onPositiveClick(view);
        });
        txtvContent.setText(tip);

        dialog = new PopupHelper.Builder(getContext()).create();

        // Any dismissal, by button or otherwise, re-enables the submit button.
        dialog.setOnDismissListener(dialog1 -> onResultDialogDismissed(dialog1));

        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * Re-enables sure_btn, which the submit flow keeps disabled until the save round trip ends.
     */
    private void onResultDialogDismissed(DialogInterface dialogInterface) {

        sure_btn.setEnabled(true);
    }

    /**
     * Fills every field from a loaded record. Mode 3 keeps the editable controls set up by
     * updateViewByMode and wires the submit button. The other modes strip the arrow icons and
     * click handlers to make the form read-only, leaving only the category row tappable so its
     * list can be viewed.
     */
    @Override
    public void showTempInspectionDetail(CruiseShopBody body) {
        if (mode == 3) {
            txtvTitle.setText("临检");
            sure_btn.setOnClickListener(this::onClick);

        } else {
            if (mode == 1) {
                txtvTitle.setText("临检预览");
                sure_btn.setText("提交");
                sure_btn.setVisibility(View.VISIBLE);
            } else {
                txtvTitle.setText("临检详情");
                sure_area_ll.setVisibility(View.GONE);
            }
            shop_tv.setCompoundDrawables(null, null, null, null);
            shop_rl.setOnClickListener(null);
            kind_tv.setCompoundDrawables(null, null, null, null);
            kind_area_rl.setOnClickListener(null);
            cate_tv.setCompoundDrawables(null, null, null, null);
            time_tv.setCompoundDrawables(null, null, null, null);
            time_area_rl.setOnClickListener(null);
            need_change_tv.setOnClickListener(null);
            cate_area_rl.setOnClickListener(this::onClick);
            add_img.setVisibility(View.GONE);
            input_et.setEnabled(false);
        }

        // Categories are rebuilt from the response, so the ids sent on submit and the names shown
        // on the category page both match the loaded record.
        this.categoryIds.clear();
        this.categories.clear();
        for (CruiseCategoryList item : body.getData().getCategoryList()) {
            CategoryList cateItem = new CategoryList();
            cateItem.setCateId(item.getCategoryId());
            cateItem.setCateName(item.getCategoryName());
            this.categories.add(cateItem);
            this.categoryIds.add(item.getCategoryId());
        }


        xjMain = body.getData().getXjMain();
        if (!TextUtils.isEmpty(xjMain.getLocation())) {
            location_show_tv.setVisibility(View.VISIBLE);
            location_show_tv.setText(xjMain.getLocation());
        } else {
            location_show_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(xjMain.getRoleName())) {
            user_show_tv.setText(xjMain.getCreaterName() + " (" + xjMain.getRoleName() + ") " + xjMain.getGmtModified());
        } else {
            user_show_tv.setText(xjMain.getCreaterName() + " " + xjMain.getGmtModified());
        }

        // Label rule: with more than two categories the text is the first name plus "等", the count
        // and "类别"; an empty name reads "不限"; otherwise the name is shown alone.
        if (xjMain.getCategoryCount() > 2) {
            cate_tv.setText(xjMain.getCategoryName() + "等" + xjMain.getCategoryCount() + "类别");
        } else if (StringUtils2.isEmpty(xjMain.getCategoryName())) {
            cate_tv.setText("不限");

        } else {
            cate_tv.setText(xjMain.getCategoryName());
        }

        if (!TextUtils.isEmpty(xjMain.getTimeRange())) {
            time_tv.setText(xjMain.getTimeRange());
            timeRange = xjMain.getTimeRange();
        } else {
            time_tv.setText("不限");
            timeRange = "";
        }

        // A linked sign-in sets signId, which blocks openSignSelect until the user clears it.
        if (!TextUtils.isEmpty(xjMain.getSignId())) {
            sign_tv.setText(xjMain.getSignInAddr());
            signId = xjMain.getSignId();
        } else {
            sign_tv.setText("无");
            signId = "";
        }

        // Ids are overwritten only when the reply carries them, so ids kept from an earlier save
        // survive a reply without them.
        if (!TextUtils.isEmpty(xjMain.getMainId())) {
            mainId = xjMain.getMainId();
        }

        if (!TextUtils.isEmpty(xjMain.getProblemId())) {
            problemId = xjMain.getProblemId();
        }

        if (!TextUtils.isEmpty(xjMain.getItemsName())) {
            kind_tv.setText(xjMain.getItemsName());
            itemsId = xjMain.getItemsId();
        }

        if (!TextUtils.isEmpty(xjMain.getStoreName())) {
            shop_tv.setText(xjMain.getStoreName());
            storeId = xjMain.getStoreId();
        }
        fileList.clear();

        // Img holds comma-separated file urls, and each becomes a Files entry with only fileurl
        // set, so refreshPhotos loads it from the server. Example: "a.jpg,b.jpg" gives two
        // entries, and a value without a comma gives one.
        if (!TextUtils.isEmpty(xjMain.getImg())) {
            if (xjMain.getImg().contains(",")) {
                String[] urls = xjMain.getImg().split(",");
                for (int i = 0; i < urls.length; i++) {
                    Files file = new Files();
                    file.setFileurl(urls[i]);
                    fileList.add(file);
                }
            } else {
                Files file = new Files();
                file.setFileurl(xjMain.getImg());
                fileList.add(file);
            }

        }
        refreshPhotos();
        // Free slots follow the loaded photos: two photos leave one slot.
        remainingCount = maxPhotoCount - fileList.size();
        input_et.setText(xjMain.getDesc());

        // Correction 1 means a change is needed. In mode 3 it shows as the selected toggle; in the
        // read-only modes it shows as a red marker, and the row is hidden when the value is not 1.
        if (xjMain.getCorrection() == 1) {

            if (mode != 3) {
                need_change_tv.setVisibility(View.VISIBLE);
                Drawable rightImg = context.getResources().getDrawable(R.drawable.red_select);
                rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
                need_change_tv.setCompoundDrawables(rightImg, null, null, null);
                need_change_tv.setTextColor(Color.RED);
            } else {
                need_change_tv.setSelected(true);
            }
        } else {
            if (mode != 3) {
                need_change_tv.setVisibility(View.GONE);
                need_change_tv.setTextColor(Color.GRAY);
            } else {
                need_change_tv.setSelected(false);
            }
        }
        // Moves focus onto shop_rl, away from input_et.
        shop_rl.setFocusable(true);
        shop_rl.setFocusableInTouchMode(true);
        shop_rl.requestFocus();

        // Correction records are listed only in modes 1 and 4.
        if (mode == 1 || mode == 4) {
            ProblemRectAdapter problemAdapter = new ProblemRectAdapter(context, body.getData().getCorrectRecords(), this::onClick, null);
            reg_jlv.setAdapter(problemAdapter);
        }
        // Closes the loading dialog that updateViewByMode opened.
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Applies the layout for the current mode. In every mode except 0 it also starts loading the
     * record, with a waiting dialog that showTempInspectionDetail or an error callback closes. It
     * is called from initView and again from onPositiveClick when the mode changes.
     */
    void updateViewByMode() {

        sure_btn.setOnClickListener(this::onClick);
        sign_area_rl.setOnClickListener(this::onClick);
        sign_tv.setOnClickListener(this::onClick);
        kind_area_rl.setOnClickListener(this::onClick);
        if (mode == 0 || mode == 3) {
            txtvTitle.setText("临检");
            sure_tv.setText("提交后可在临检报告中查看");
            sure_btn.setText("保存");

            // In the editable modes, every picker row gets the more_set arrow and a click handler.
            Drawable rightImg = context.getResources().getDrawable(R.drawable.more_set);
            rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
            shop_tv.setCompoundDrawables(null, null, rightImg, null);
            cate_tv.setCompoundDrawables(null, null, rightImg, null);
            time_tv.setCompoundDrawables(null, null, rightImg, null);
            kind_tv.setCompoundDrawables(null, null, rightImg, null);
            shop_rl.setOnClickListener(this::onClick);

            cate_area_rl.setOnClickListener(this::onClick);

            time_area_rl.setOnClickListener(this::onClick);

            add_img.setOnClickListener(this::onClick);

            need_change_tv.setOnClickListener(this::onClick);

            need_change_tv.setVisibility(View.VISIBLE);
            // The toggle row uses needs_select_state, and its selected state is what the submit
            // sends as the correction flag.
            rightImg = context.getResources().getDrawable(R.drawable.needs_select_state);
            rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
            need_change_tv.setCompoundDrawables(rightImg, null, null, null);
            need_change_tv.setTextColor(context.getResources().getColor(R.color.gray_333));

            // A new record starts with the correction flag selected and shows the shared location
            // label. If the label is still empty, it is observed instead, so the text appears once
            // a location arrives.
            if (mode == 0) {
                need_change_tv.setSelected(true);
                location_show_tv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(marketViewModel.getLabel().getValue())) {
                    location_show_tv.setText(marketViewModel.getLabel().getValue());
                } else {
                    marketViewModel.getLabel().observe(this, s -> {
                        showLocation(s);
                    });
                }

            } else {
                // Mode 3 edits an existing record, so the location row is hidden and the record
                // named by pId is loaded.
                location_show_tv.setVisibility(View.GONE);
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", VisitCheckFragment.this::onBackPressRequested);
                presenter.loadTempInspectionDetail(pId);
            }
        } else if (mode == 1 || mode == 4) {
            // 查看详情
            if (mode == 4) {
                user_show_tv.setVisibility(View.VISIBLE);
                txtvTitle.setText("临检详情");
            } else {
                txtvTitle.setText("临检预览");
            }
            // An empty pId means the record was created here, so the id kept from the save is
            // used.
            if (TextUtils.isEmpty(pId)) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", VisitCheckFragment.this::onBackPressRequested);
                presenter.loadTempInspectionDetail(mainId);
            } else {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", VisitCheckFragment.this::onBackPressRequested);
                presenter.loadTempInspectionDetail(pId);
            }
        }
    }

    /**
     * Redraws the three photo slots from fileList. It hides every slot, then shows one per file
     * with a Glide load from the local path or the server url. Delete buttons appear only in modes
     * 0 and 3, each tagged with its Files entry for onClick.
     */
    void refreshPhotos() {
        if (fileList != null) {
            photoUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            // index advances only up to 2, so every file after the second uses the third slot.
            int index = 0;
            for (Files file : fileList) {
                // Files not yet uploaded are shown from their local path. Uploaded ones are shown
                // from AppConfig.companyServerUrl followed by their fileurl.
                if (TextUtils.isEmpty(file.getLocalUrl())) {
                    photoUrls.add(AppConfig.companyServerUrl + file.getFileurl());
                } else {
                    photoUrls.add(file.getLocalUrl());
                }

                if (index == 0) {
                    ++index;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    // The tag stored under R.id.decode is an Integer, so onClick's String check
                    // fails and the preview gets all of photoUrls, opened at the tapped slot.
                    photo_fst_img.setTag(R.id.decode, 0);
                    photo_fst_img.setOnClickListener(this::onClick);
                    if (mode == 3 || mode == 0) {
                        photo_fst_del.setVisibility(View.VISIBLE);
                        photo_fst_del.setOnClickListener(this::onClick);
                        photo_fst_del.setTag(file);
                    }

                    String localUrl = TextUtils.isEmpty(file.getLocalUrl()) ? AppConfig.companyServerUrl + file.getFileurl() : file.getLocalUrl();
                    // A failed load shows img_loading_failed; DiskCacheStrategy.RESOURCE caches
                    // the decoded resource rather than the source data.
                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(localUrl).apply(requestOptions).into(photo_fst_img);

                } else if (index == 1) {
                    ++index;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setTag(R.id.decode, 1);
                    photo_sed_img.setOnClickListener(this::onClick);
                    if (mode == 3 || mode == 0) {
                        photo_sed_del.setVisibility(View.VISIBLE);
                        photo_sed_del.setOnClickListener(this::onClick);
                        photo_sed_del.setTag(file);
                    }

                    String localUrl = TextUtils.isEmpty(file.getLocalUrl()) ? AppConfig.companyServerUrl + file.getFileurl() : file.getLocalUrl();
                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(localUrl).apply(requestOptions).into(photo_sed_img);
                } else {

                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setTag(R.id.decode, 2);
                    photo_thr_img.setOnClickListener(this::onClick);
                    if (mode == 3 || mode == 0) {
                        photo_thr_del.setVisibility(View.VISIBLE);
                        photo_thr_del.setOnClickListener(this::onClick);
                        photo_thr_del.setTag(file);
                    }

                    String localUrl = TextUtils.isEmpty(file.getLocalUrl()) ? AppConfig.companyServerUrl + file.getFileurl() : file.getLocalUrl();
                    RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(localUrl).apply(options).into(photo_thr_img);
                }
            }
        }
    }

    /**
     * Opens the full-screen viewer at index, anchored to the top of the fragment's view. It is
     * kept in imgShowWin so onDestroyView can dismiss it.
     */
    void showImagePreview(List<String> paths, int index) {

        imgShowWin = new ImgShowWin(context, paths, index, false);
        imgShowWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Free photo slots out of maxPhotoCount. A successful upload subtracts the batch size, a
     * delete adds one, and the add button opens the source chooser only while this is above zero.
     */
    private int remainingCount = 3;

    /**
     * Insert failure: shows the server's info text and re-enables the submit button, as the update
     * failure does.
     */
    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
        sure_btn.setEnabled(true);
    }

    /**
     * Stores the new mainId and problemId so the next submit updates rather than inserts, and
     * posts a type 10 EventMessage. Only mode 0 then asks whether to preview and submit.
     */
    @Override
    public void showTempInspectionInserted(CruiseShopBody body) {
        DialogHelper.getInstance().dismissAll();
        mainId = body.getData().getMainId();
        problemId = body.getData().getProblemId();
        EventBus.getDefault().post(new EventMessage(10));
        if (mode == 0) {
            showResultDialog("已保存，确认提交？", "继续编辑", "预览并提交");
        }
    }


    /**
     * Any request error closes the waiting dialogs, re-enables submit and shows the error message.
     */
    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        sure_btn.setEnabled(true);
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * Failure callback that shows a fixed upload-failed toast and ignores s.
     */
    @Override
    public void showShopMessage(String s) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传失败");
    }

    /**
     * Upload success. The batch in newFiles is appended to fileList, and each reply item gives its
     * url to the first entry whose file name equals the item's old name and which has no fileurl
     * yet.
     */
    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

        // Example: three free slots and a batch of two leave one slot.
        remainingCount = remainingCount - uploadFiles.size();

        List<TaskData> data = taskpeopleResponList.getBody().getData();

        fileList.addAll(newFiles);
        if (data != null) {

            for (TaskData taskData : data) {

                for (Files files : fileList) {

                    // The empty-fileurl check stops an already uploaded photo with the same file
                    // name from being overwritten, and the break limits each reply item to one
                    // entry.
                    if (taskData.getOldName().equals(files.getFilename()) && TextUtils.isEmpty(files.getFileurl())) {
                        files.setFileurl(taskData.getFileUrl());
                        break;
                    }
                }
            }
        }

        refreshPhotos();

        // Three attached photos fill every slot, so the add button stays hidden until showTask
        // frees one.
        if (fileList.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
    }

    /**
     * Store picker selection. Only leaf nodes are accepted; tapping a node with children leaves
     * the popup open.
     */
    @Override
    public void onTreeItemClick(TreeNode node, int selectLevel) {

        if (node.getChildren() != null && node.getChildren().size() > 0) {
            //有子项目不选中
            return;
        }

        if (treeUserWin != null)
            treeUserWin.dismiss();

        // The node id becomes storeId, which the submit checks against "-1".
        storeId = node.getId();
        treeUserWin.setSelectedId(storeId);

        shop_tv.setText(node.getName());
    }

    /**
     * Code 123 (album): the compressed paths are compressed again, collected into a fresh batch
     * and uploaded at once. Code 188 (camera): only the first item's real path is kept, and the
     * upload is sent through handler. A cancelled result re-enables add_img.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {

                // 图片选择结果回调
                List<String> selectedPath = new ArrayList<>();
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        selectedPath.add(result.get(i).getCompressPath());
                    }
                }

                if (selectedPath.size() > 0) {

                    uploadFiles.clear();

                    newFiles.clear();

                    // stops at the first path that is empty or has no '/'
                    for (int i = 0; i < selectedPath.size(); i++) {
                        if (TextUtils.isEmpty(selectedPath.get(i)) || !selectedPath.get(i).contains("/")) {
                            break;
                        }

                        // Each kept path goes through AppUtils.compressImageFile. The resulting
                        // file's path and name seed a Files entry, and that name is what
                        // showTaskList matches against the reply.
                        File _file = AppUtils.compressImageFile(selectedPath.get(i));

                        uploadFiles.add(_file);

                        Files file = new Files();
                        file.setLocalUrl(_file.getPath());
                        file.setFilename(_file.getName());
                        newFiles.add(file);
                    }

                    // Passing this as the back-press callback lets the back key close the waiting
                    // dialog through onBackPressRequested.
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                    presenter.uploadFiles(uploadFiles);
                }
            } else {
                add_img.setEnabled(true);
            }
        } else if (requestCode == 188) {

            if (resultCode == Activity.RESULT_OK) {

                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);

                // When the result list is empty, localImagePath keeps its previous value.
                if (selectedMedia.size() > 0) {
                    localImagePath = selectedMedia.get(0).getRealPath();
                }

                // A path that is empty or has no "/" ends here, before the waiting dialog opens.
                if (TextUtils.isEmpty(localImagePath)) {
                    return;
                }
                if (!localImagePath.contains("/")) {
                    return;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                // uploadFiles is cleared here and onFragmentMessage then adds the single camera
                // file, so the batch holds one file.
                uploadFiles.clear();
                try {
                    handler.post(() -> sendUploadMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                add_img.setEnabled(true);
            }
        }
    }


    /**
     * Keeps the context that initView and the later callbacks use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Central click handler, dispatching by view id. The keyboard is hidden first, so no click
     * leaves it open.
     */
    @Override
    public void onClick(View v) {

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {

            List<String> paths = new LinkedList<>();
            if (v.getTag(R.id.decode) != null && v.getTag(R.id.decode) instanceof String) {
                paths.add((String) v.getTag(R.id.decode));
            } else {
                paths.addAll(photoUrls);
            }

            // The preview index follows the slot: 1 for the second image, 2 for the third, 0
            // otherwise.
            int index = 0;
            if (R.id.photo_sed_img == v.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                index = 2;
            }
            showImagePreview(paths, index);
        } else if (R.id.kind_area_rl == v.getId()) {
            // Item kind page, action 9, given the current itemsId as posId; the choice comes back
            // as a type 8 event.
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 9;
            pageRequest.tag = SelectCatesFragment.TAG;
            pageRequest.posId = itemsId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.add_img == v.getId()) {
            // The source chooser opens only while a slot is free, and its choice reaches
            // onItemClick.
            if (remainingCount > 0) {
                int[] locations = new int[2];
                rltBackRoot.getLocationInWindow(locations);
                int height = locations[1];
                photoOrPictureWin = new PhotoOrPictureWin(context, height, 3, VisitCheckFragment.this::onItemClick, ((Assistant_CruiseShopActivity) getActivity()).authConfigs);
                photoOrPictureWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }

        } else if (R.id.need_change_tv == v.getId()) {
            // Flipping the selected state flips the correction flag the submit sends.
            need_change_tv.setSelected(!need_change_tv.isSelected());
            need_change_tv.setTextColor(context.getResources().getColor(R.color.gray_333));
        } else if (R.id.photo_fst_del == v.getId()) {
            // The tag holds the Files entry set by refreshPhotos. It is kept in selectedFile so
            // that showTask can remove it once the server confirms deleting its fileurl.
            selectedFile = (Files) v.getTag();
            List<String> deletes = new LinkedList<>();
            deletes.add(selectedFile.getFileurl());
            presenter.deleteImages(deletes);
        } else if (R.id.photo_sed_del == v.getId()) {
            selectedFile = (Files) v.getTag();
            List<String> deletes = new LinkedList<>();
            deletes.add(selectedFile.getFileurl());
            presenter.deleteImages(deletes);
        } else if (R.id.photo_thr_del == v.getId()) {
            selectedFile = (Files) v.getTag();
            List<String> deletes = new LinkedList<>();
            deletes.add(selectedFile.getFileurl());
            presenter.deleteImages(deletes);
        } else if (R.id.sure_btn == v.getId()) {

            // The button stays disabled until a callback or a dialog dismissal re-enables it; each
            // validation return below re-enables it directly.
            sure_btn.setEnabled(false);
            com.telnobex.sq.bean.request.cruiseshop.XjMain xjMain = new com.telnobex.sq.bean.request.cruiseshop.XjMain();

            // Fileurls are joined with commas and the trailing comma is cut: "a.jpg" and "b.jpg"
            // give "a.jpg,b.jpg", and no photos give an empty string.
            String imgs = "";
            for (Files file : fileList) {
                imgs += (file.getFileurl() + ",");
            }
            xjMain.setCorrection(need_change_tv.isSelected() ? 1 : 0);
            xjMain.setDesc(input_et.getText().toString());
            xjMain.setItemsId(itemsId);
            xjMain.setStoreId(storeId);
            xjMain.setTimeRange(timeRange);
            xjMain.setSignId(signId);

            xjMain.setImg(imgs.endsWith(",") ? imgs.substring(0, imgs.length() - 1) : imgs);

            // Checks run in the order store, item kind, note; the first one missing shows a toast
            // and stops the submit.
            if (TextUtils.isEmpty(storeId) || storeId.equals("-1")) {
                AppUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(itemsId)) {
                AppUtils.showToast(context, "请选择分类");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(input_et.getText())) {
                AppUtils.showToast(context, "请输入文字说明");
                sure_btn.setEnabled(true);
                return;
            }

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", VisitCheckFragment.this::onBackPressRequested);

            // With neither id set, the record has never been saved, so it goes through
            // insertTempInspection with operation state 1 and the current location text. Once
            // showTempInspectionInserted has stored the returned ids, later taps take the updateTempInspection branch
            // instead.
            if (TextUtils.isEmpty(mainId) && TextUtils.isEmpty(problemId)) {

                xjMain.setOperationState(1);
                xjMain.setLocation(location_show_tv.getText().toString());
                presenter.insertTempInspection(xjMain, categoryIds);
            } else {
                xjMain.setMainId(this.mainId);
                xjMain.setProblemId(this.problemId);

                // Modes 0 and 3 save with operation state 1; modes 1 and 4, the preview and detail
                // modes, update with state 2.
                if (mode == 3 || mode == 0) {
                    xjMain.setOperationState(1);
                } else {
                    xjMain.setOperationState(2);
                }

                presenter.updateTempInspection(xjMain, categoryIds);
            }
        } else if (R.id.shop_rl == v.getId()) {

            // The store popup is built once. Its selected id is set only at creation, and later
            // picks are applied in onTreeItemClick.
            if (treeUserWin == null) {

                treeUserWin = new TreeUserManageWin(this.context, null, this, VisitCheckFragment.this::onTreeItemClick, 2);

                treeUserWin.setSelectedId(this.storeId);
            }

            treeUserWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
        } else if (R.id.cate_area_rl == v.getId()) {


            // In the read-only modes, tapping the category row opens a list page with the record's
            // categories under the title "类别" instead of the picker.
            if (this.mode == 1 || this.mode == 4) {

                // 数据预览跳转特殊页面
                PageRequest pageRequest = new PageRequest();
                pageRequest.action = 16;
                pageRequest.list = this.categories;
                pageRequest.title = "类别";
                ((ActivityCallback) getActivity()).navigate(pageRequest);

                return;
            }

            // The tree popup gets the status bar height, that height plus the bottom of the
            // fragment view, and categoryIds as its preselection; confirmation arrives in
            // onSelectionConfirmed.
            int height = AppUtils.getStatusBarHeight(context);

            TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context
                    , height
                    , height + this.getView().getBottom()
                    , null
                    , this.categoryIds
                    , false);
            treeDatatreeWin.setSelectionCallback(this);
            treeDatatreeWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);

        } else if (R.id.time_area_rl == v.getId()) {
            // Time range page, action 12, given the current timeRange; the choice comes back as a
            // type 7 event.
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 12;
            pageRequest.tag = SelectScoreFragment.TAG;
            pageRequest.flag = 1;
            pageRequest.data = this.timeRange;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.sign_area_rl == v.getId() || R.id.sign_tv == v.getId()) {
            openSignSelect();
        }

    }

    /**
     * Adds the fragment to the activity's fragmentStack and registers it on EventBus, each at most
     * once. It also fetches the activity-scoped MarketViewModel before onCreateView's initView
     * reads it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    /**
     * Receives picker results on the main thread, ignoring events without an id. Type 7 sets the
     * time range from the name, and type 8 sets the item kind's name and id. Type 9 links a
     * sign-in and swaps the arrow for a delete_label icon, the icon the sign_tv touch listener
     * treats as the clear zone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventCenter) {

        if (eventCenter.type == 7) {

            if (eventCenter.id != null) {
                time_tv.setText(eventCenter.name);
                timeRange = eventCenter.name;
            }

        } else if (eventCenter.type == 8) {

            if (eventCenter.id != null) {
                kind_tv.setText(eventCenter.name);
                itemsId = eventCenter.id;
            }

        } else if (eventCenter.type == 9) {

            if (eventCenter.id != null) {
                sign_tv.setText(eventCenter.name);

                Drawable rightImg = getResources().getDrawable(R.drawable.delete_label);
                rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
                sign_tv.setCompoundDrawables(null, null, rightImg, null);

                signId = eventCenter.id;
            }

        }
    }

    /**
     * Photo whose deletion is in flight; set in onClick and removed from fileList in showTask.
     */
    private Files selectedFile;


    /**
     * Delete success: shows the reply text, removes selectedFile from fileList, frees one slot and
     * shows the add button again.
     */
    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, taskpeopleRespon.getBody().getInfo());

        fileList.remove(selectedFile);
        remainingCount++;
        refreshPhotos();
        add_img.setOnClickListener(this::onClick);
        add_img.setVisibility(View.VISIBLE);
    }

    /**
     * Update success posts the type 10 event. It then shows the save dialog in modes 0 and 3 or
     * the submit-done dialog otherwise, and the buttons pick the next step in onPositiveClick or
     * onNegativeClick.
     */
    @Override
    public void showTempInspectionUpdated(CruiseShopBody body) {
        DialogHelper.getInstance().dismissAll();
        EventBus.getDefault().post(new EventMessage(10));

        if (mode == 3 || mode == 0) {

            showResultDialog("已保存，确认提交？", "继续编辑", "预览并提交");
        } else {
            showResultDialog("临检提交成功！", "关闭", "继续添加问题");
        }
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Load failure closes the loading dialog and shows the server's info text; the form keeps
     * whatever it already held.
     */
    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());
    }

    /**
     * Builds a one-file batch from localImagePath and uploads it. Success goes through
     * showTaskList, as album uploads do.
     */
    @Override
    public void onFragmentMessage(Message msg) {

        File file = new File(this.localImagePath);
        uploadFiles.add(file);

        newFiles.clear();

        Files _file = new Files();
        _file.setLocalUrl(file.getPath());
        _file.setFilename(file.getName());
        newFiles.add(_file);

        presenter.uploadFiles(uploadFiles);
    }

    @Override
    public void showShopError(String error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error);
    }

    /**
     * Inflates and initialises only the first time. Mode, mainId and pId come from the saved state
     * when present, using the keys onSaveInstanceState writes. Otherwise they come from the
     * inherited dataHolder PageRequest, whose flag is the mode and whose data is the record id.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_visitcheck, container, false);

            if (savedInstanceState != null) {
                //Restore the fragment's state here
                mode = savedInstanceState.getInt("flag");
                mainId = savedInstanceState.getString("mainId");
                pId = savedInstanceState.getString("pId");
            } else {
                PageRequest pageRequest = dataHolder;
                mode = pageRequest.flag;

                if (pageRequest.data != null)
                    pId = (String) pageRequest.data;
            }
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's state here
        outState.putInt("flag", mode);
        // Exactly the three values onCreateView restores are saved; the rest of the form is not.
        outState.putString("pId", pId);
        outState.putString("mainId", mainId);
    }

    /**
     * Dismisses any open image preview, hides the keyboard and removes the kept rootView from its
     * parent so the next onCreateView can attach it again.
     */
    @Override
    public void onDestroyView() {
        if (this.imgShowWin != null && this.imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        super.onDestroyView();
    }

    /**
     * Photo source choice. Items that are GLOBAL_AUTH_CONFIG_PHOTO pick the camera when their
     * value is 1 and the album otherwise. Other items pick by position: 0 for the camera, 1 for
     * the album. The chooser is closed afterwards.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
            if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
                getRoot();
            } else {
                getAlbum();
            }
        } else if (position == 0) {
            //调用系统相机拍照
            getRoot();
        } else if (position == 1) {
            //调用相册选择图片
            getAlbum();
        }
        if (photoOrPictureWin != null && photoOrPictureWin.isShowing()) {
            photoOrPictureWin.dismiss();
        }
    }

    @Override
    public void showSheetList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showSignBody(SignListBody signListBody) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    /**
     * The back key during a waiting dialog closes every dialog but does not cancel the request in
     * flight.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes obj) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes obj) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList obj) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes obj) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList obj) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes obj) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes obj) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes obj) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes obj) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes obj) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes obj) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList obj) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes obj) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes obj) {

    }

    @Override
    public void showInspectionList(CruiseShopBody obj) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList obj) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes obj) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes obj) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n obj_n) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList obj) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList obj) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes obj) {

    }

    @Override
    public void showStoreList(StoreResponeBean obj) {

    }

    /**
     * Returns null, so this fragment supplies no WeekDatePopup.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String s) {
        return null;
    }

    @Override
    public void showScore(ScoreBeanRes_n obj_n) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes obj) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon obj) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes obj) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n obj_n) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes obj) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n obj_n) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes obj) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList obj) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New obj) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody obj) {

    }

    @Override
    public void showBaseResult(BaseRespone obj) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showStoreBody(Body storeBody) {

    }


    /**
     * Replaces categoryIds with the confirmed ids and builds the label from the column names.
     * Example: names A, B and C with three ids give "A、B等3类别"; two names give "A、B"; one gives
     * "A"; none leaves "请选择". The count in the label comes from the ids, not the names.
     */
    @Override
    public void onSelectionConfirmed(String selectedIds, String selectedNames, List<String> colNames, List<String> colIds, List<String> ids) {

        categoryIds.clear();
        categoryIds.addAll(ids);
        String cateLabel = "请选择";
        if (colNames.size() > 2) {
            cateLabel = colNames.get(0) + "、" + colNames.get(1) + "等" + categoryIds.size() + "类别";
        } else if (colNames.size() > 1) {
            cateLabel = colNames.get(0) + "、" + colNames.get(1);
        } else if (colNames.size() > 0) {
            cateLabel = colNames.get(0);
        }
        cate_tv.setText(cateLabel);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Any denied request code shows the same camera-permission toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AppUtils.showToast(context, "授予相机权限失败");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
