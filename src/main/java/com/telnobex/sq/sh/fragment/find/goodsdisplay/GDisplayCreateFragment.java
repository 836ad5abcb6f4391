/*
 * Builds the form that creates or edits a goods-display record: store, theme, display position,
 * valid date range, up to three photos, display and promotion tags, a remark and a list of goods
 * rows. onCreateView reads mode, id and title from dataHolder or saved state, then initView binds
 * the views and requests the tag lists; in modes 1 and 2 the tag response starts loading the
 * stored record, which fillDisplay and showDisplayAt copy into the widgets. Photos come from a
 * camera or gallery picker, are compressed and uploaded through TaskPresenter, and the upload
 * response writes server URLs into photoFiles before refreshPhotos redraws the slots. The save
 * button checks every field, builds a request through fillDisplayFields and inserts or updates it;
 * after a save a dialog can submit the record with status 2. Display-position choices and scanned
 * barcodes come back through EventBus into refresh.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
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
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.sh.adapter.find.GoodDisplayRecycleAdapt1;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkLocationFragment;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.DisplayView;
import com.telnobex.sq.sh.view.TaskView2;
import com.telnobex.sq.sh.view.TitledDatePickerDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.DetailInfo;
import app.event.InfoItem;
import me.nereo.multi_image_selector.MultiImageSelector;
import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One object is the callback target for both presenters, the popup windows, the tag adapters and
 * the goods adapter, so onClick and the show* methods receive events from several sources and tell
 * them apart by view id or command number.
 */
public class GDisplayCreateFragment extends BaseFragment implements View.OnClickListener, TreeItemClickListener, WaitingDialog.BackPressCallback, EasyPermissions.PermissionCallbacks, TaskView2, AdapterView.OnItemClickListener, DisplayView, GoodDisplayRecycleAdapt1.ItemActionListener {

    public static final String TAG = GDisplayCreateFragment.class.getName();
    /**
     * Empty or null means no record exists yet, so the save button inserts; it is filled from
     * dataHolder.data, from saved state, or from the insert response in
     * handlerSaveDisplayResponse, after which later saves update.
     */
    public String displayId;
    /**
     * Shown in the header only when mode is 1 or 2; in create mode a fixed heading is used
     * instead.
     */
    public String title;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.claiman_img_show)
    TextView claiman_img_show;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.claiman_title)
    EditText claiman_title;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.time_show)
    TextView time_show;
    @BindView(R.id.add_img)
    ImageView add_img;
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
    @BindView(R.id.note_tv)
    EditText note_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.add_goods)
    TextView add_goods;
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    /**
     * Id of the chosen display position, set by the DetailInfo rank 3 event or by a loaded record;
     * onTreeItemClick clears it whenever a different store is picked, so a position chosen under
     * the old store is not kept.
     */
    private String displayPlaceId = "";
    private String defaultText = "";
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;
    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;
    /**
     * Id of the chosen store; empty blocks both choosing a position and saving.
     */
    private String storeId = "";
    List<PtlDisplayList> displayList;
    List<PtlDisplayList> promotionList;
    /**
     * Goods rows of a loaded record, handed to a fresh adapter in showDisplayAt.
     */
    private List<GoodsList> goodsList;
    /**
     * The loaded record; it stays null until showDisplayAt receives command 3, and both the update
     * branch of the save button and the delete action read its status and id.
     */
    private SqToolClDisplay display;
    @BindView(R.id.scroll_nl)
    NestedScrollView scroll_nl;
    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;
    @BindView(R.id.gdisplay_ll)
    LinearLayout gdisplay_ll;
    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;
    private TreeUserManageWin storeTreeWin;
    private CommonMoreWin moreWin;
    /**
     * Ids toggled by taps on the display tag grid; fillDisplayFields joins them with commas into
     * dispalyIds, and fillDisplay rebuilds it from a stored record.
     */
    private List<String> selectedDisplayIds = new LinkedList<>();
    private List<String> selectedPromotionIds = new LinkedList<>();
    /**
     * Index of the goods row waiting for a barcode lookup or scan result; the cmd 4 branch of
     * showDisplayAt writes the found goods into this row and does nothing while it is null.
     */
    private Integer goodsPosition;
    private DisplayPresenter displayPresenter;
    /**
     * Holds the start date between the start and end pickers; it becomes startDate only when an
     * end date or the no-limit button is chosen, so cancelling the end picker leaves the shown
     * range unchanged.
     */
    private String pickedStartDate;
    /**
     * Both dates use the yyyy.MM.dd form; an empty endDate means the range has no end.
     */
    private String startDate;
    private String endDate;
    private TaskPresenter photoPresenter;
    /**
     * 0 is create mode; 1 and 2 load an existing record, and only 2 builds the more-actions menu
     * from the server's button list.
     */
    public int mode = 0;
    private PhotoOrPictureWin photoWin;
    private InputMethodManager inputMethodManager;
    private Context context;
    private ImgShowWin imgShowWin;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Files of the current upload batch; it is cleared before each batch, so one upload never
     * resends earlier photos.
     */
    private List<File> imageFiles = new LinkedList<>();
    /**
     * Photos attached to the record, both loaded ones (server path only) and uploaded ones (local
     * path plus server path); the add button is hidden at three entries, and the save path
     * requires at least one.
     */
    private List<Files> photoFiles = new LinkedList<>();
    /**
     * Files entries of the batch in flight; showTaskPage merges them into photoFiles only when the
     * upload answers, so a failed upload leaves photoFiles untouched.
     */
    private List<Files> localFiles = new LinkedList<>();
    /**
     * Display URLs in the same order as photoFiles, rebuilt by refreshPhotos so that preview index
     * 0, 1 or 2 matches the tapped slot.
     */
    private List<String> photoUrls = new LinkedList<>();
    private boolean needRefresh = false;
    /**
     * Goods rows with a barcode, rebuilt from the adapter before every insert, update or submit.
     */
    private List<GoodsList> saleGoods = new LinkedList<>();
    private List<String> moreActions = new LinkedList<>();
    /**
     * Set by submitDisplay before it closes the save dialog, so onSaveDialogDismiss can tell a
     * submit from a plain dismiss and skip reloading the record.
     */
    private boolean submitting = false;
    private int maxPhotos = 3;
    /**
     * Photo whose server copy is being deleted; showTaskItem removes this entry once the response
     * arrives.
     */
    private Files selectedFile;
    /**
     * Last PictureSelector result, passed back as selectionData the next time the camera selector
     * opens.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();

    /**
     * Must run after mode, displayId and title are set, because it picks the header text and the
     * more-actions button from them, and it starts the tag request that drives all later loading.
     */
    private void initView(View view) {

        ButterKnife.bind(this, view);
        displayPresenter = new DisplayPresenter(this);
        photoPresenter = new TaskPresenter(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The waiting dialog stays open until the tag request started below answers;
        // showDisplayRange dismisses all dialogs first thing.
        DialogHelper.getInstance().showWaitingDialog(context, this);

        if (mode == 1 || mode == 2) {
            if (!TextUtils.isEmpty(title)) {
                txtvTitle.setText(title);
            }
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this::onClick);
        } else {
            txtvTitle.setText("创建陈列记录");
        }
        sure_btn.setText("保存");
        // Only the trailing asterisk turns red: "门店*" has length 3, so the span covers index 2 to
        // 3; the four-character labels below use start 4 for the same reason.
        SpannableString shopLabel = new SpannableString("门店*");
        shopLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, shopLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(shopLabel);
        SpannableString themeLabel = new SpannableString("陈列主题*");
        themeLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, themeLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(themeLabel);
        SpannableString positionLabel = new SpannableString("陈列位置*");
        positionLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, positionLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_type_show.setText(positionLabel);
        SpannableString validTimeLabel = new SpannableString("有效时间*");
        validTimeLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, validTimeLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        time_show.setText(validTimeLabel);
        // Starting the grey span at index 2 leaves the first two characters in the normal colour
        // and greys the bracketed limit hint after them.
        SpannableString photoLabel = new SpannableString("照片（最多传3张）");
        photoLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_b3b)), 2, photoLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_img_show.setText(photoLabel);


        //加载陈列信息
        displayPresenter.selectDisplayTags();

        // With vertical scrolling turned off the goods list lays out every row and moves with the
        // outer NestedScrollView, which scrollToBottom scrolls after a row is added.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法，禁止recyclerView滑动
                return false;
            }
        };
        // Display and promotion tags are shown four to a row, each grid with its own manager
        // because a layout manager can serve only one RecyclerView.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);
        goods_rv.setLayoutManager(linearLayoutManager);
        display_rv.setLayoutManager(gridLayoutManager1);
        promotion_rv.setLayoutManager(gridLayoutManager2);
        // This empty adapter lets rows be added in create mode; showDisplayAt replaces it with one
        // holding the loaded goods.
        goodsAdapter = new GoodDisplayRecycleAdapt1(context);
        goodsAdapter.setActionListener(this);
        goods_rv.setAdapter(goodsAdapter);

        goods_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // Drops any inserted text that is only whitespace, so the theme cannot be padded or made
        // of spaces.
        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the part beyond the replaced length is checked. Example: an IME turns
                // composing "ab" into "ab " with start 0, before 2, count 3; index 2 to 3 is " ",
                // which trims to empty and is deleted, while pasting "a b" into an empty field
                // gives "a b" and is kept.
                if ((count - before) >= 1) {
                    String singleStr = s.subSequence(start + before, start + count)
                            .toString().trim();
                    if (singleStr.equals("")) {
                        ((SpannableStringBuilder) s).delete(start + before, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rltBackRoot.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        add_goods.setOnClickListener(this::onClick);
        add_img.setOnClickListener(this::onClick);
        time_tv.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);

        // Starts watching the form's height so the save area can hide while the soft keyboard
        // shrinks the layout.
        bindLayoutListener();
    }

    /**
     * lastHeight is the most recent nonzero height of gdisplay_ll and initialHeight the first one,
     * taken as the height with no keyboard shown.
     */
    int lastHeight = 0;
    int initialHeight = 0;

    /**
     * Runs on every global layout. Example: the first layout measures 1800, which becomes both
     * values; a keyboard shrinks the form to 1100, which differs, so the save area is hidden; back
     * at 1800 it equals initialHeight and is shown again.
     */
    private void updateSureAreaVisibility() {
        int currentHeight = gdisplay_ll.getHeight();
        // A zero height comes before the first measure; skipping it keeps zero from becoming the
        // baseline.
        if (currentHeight == 0) {
            return;
        }

        boolean shouldUpdate = false;

        if (lastHeight == 0) {
            lastHeight = currentHeight;
            initialHeight = currentHeight;
        } else if (lastHeight != currentHeight) {
            lastHeight = currentHeight;
            shouldUpdate = true;
        }

        // hide the save area while the layout is shrunk (e.g. by the soft keyboard)
        if (shouldUpdate) {
            if (initialHeight == currentHeight) {
                sure_area_ll.setVisibility(View.VISIBLE);
            } else {
                sure_area_ll.setVisibility(View.GONE);
            }
        }
    }

    void bindLayoutListener() {
        // The listener stays registered for the view's lifetime, so every later relayout also runs
        // updateSureAreaVisibility.
        gdisplay_ll.getViewTreeObserver().addOnGlobalLayoutListener(this::updateSureAreaVisibility);
    }


    /**
     * Posted from onActivityResult after a camera pick; it compresses the file at imagePath and
     * sends the result as a message on the same handler.
     */
    private void uploadImage() {
        Message computeReportData = handler.obtainMessage();
        computeReportData.obj = AppUtils.compressImageFile(imagePath);
        handler.sendMessage(computeReportData);
    }

    /**
     * Only the delete flag is changed on the small request built from the loaded record, and it
     * goes out under command 1, the command that showDisplayAt's first branch reacts to by posting
     * InfoItem(1) and leaving the page.
     */
    private void deleteDisplay(com.telnobex.sq.bean.request.display.SqToolClDisplay item, View view) {

        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();

        DialogHelper.getInstance().showWaitingDialog(context, this);
        item.setIsDelete(1);
        displayPresenter.updateDisplay(1, item);
    }

    @Override
    public void onBackPressRequested() {
    }

    @Override
    public void onDataChanged() {
        AppUtils.showToast(context, "移除成功");
    }

    /**
     * Saves the pending start date together with the end date, so both halves of the range change
     * at once. Month is 0-based: index 10 with day 5 gives ".11.05", index 2 with day 5 gives
     * ".03.05".
     */
    private void onEndDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        startDate = pickedStartDate;
        if (month < 9) {
            endDate = year + ".0" + (month + 1) + "." + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
            time_tv.setText(startDate + " - " + endDate);
        } else {
            endDate = year + "." + (month + 1) + "." + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
            time_tv.setText(startDate + " - " + endDate);
        }
    }

    /**
     * Ends a photo deletion: the entry stored in selectedFile leaves photoFiles and refreshPhotos
     * redraws the slots and shows the add button again.
     */
    @Override
    public void showTaskItem(TaskpeopleRespon taskpeopleRespon) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, taskpeopleRespon.getBody().getInfo());
        photoFiles.remove(selectedFile);
        refreshPhotos();
    }

    /**
     * Ends an upload. The batch entries join photoFiles first, then each returned item fills the
     * first entry whose filename equals its old name and that has no server path yet. Example:
     * uploading a.jpg and b.jpg gives two matches; the break keeps one item from filling two
     * entries that share a name.
     */
    @Override
    public void showTaskPage(TaskpeopleResponList respon) {

        // onItemClick disables the add button when a picker opens, so each upload outcome must
        // turn it back on.
        add_img.setEnabled(true);

        List<TaskData> items = respon.getBody().getData();

        photoFiles.addAll(localFiles);

        for (TaskData item : items) {
            for (Files files : photoFiles
            ) {
                if (files.getFilename().equals(item.getOldName()) && TextUtils.isEmpty(files.getFileurl())) {
                    files.setFileurl(item.getFileUrl());
                    break;
                }
            }
        }

        refreshPhotos();

        if (photoFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    /**
     * Reports a failed task call and, like showTaskPage, turns the add button back on.
     */
    @Override
    public void showTaskMessage(String message) {
        add_img.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, message);
    }

    @Override
    public void showTaskTip(String s) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    /**
     * Builds a one-file batch from imagePath rather than from the message; onActivityResult
     * cleared imageFiles before posting uploadImage, and localFiles is reset here, so only this
     * photo is uploaded and later merged.
     */
    @Override
    public void onFragmentMessage(Message msg) {

        File compressedImageFile = new File(imagePath);
        imageFiles.add(compressedImageFile);
        localFiles.clear();
        Files files = new Files();
        files.setLocalUrl(compressedImageFile.getPath());
        files.setFilename(compressedImageFile.getName());
        localFiles.add(files);

        photoPresenter.uploadTaskFiles(imageFiles, "APPZTCL");
    }

    /**
     * Called when a start date is chosen; it keeps the date in pickedStartDate and opens the
     * end-date picker at once.
     */
    private void onStartDateSet(Calendar cal, DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker months are 0-based and only months 0–8 need a leading zero: month 8 gives
        // ".09", month 9 gives ".10". Days 1 to 9 get a leading zero too.
        if (month < 9) {
            pickedStartDate = year + ".0" + (month + 1) + "." + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
        } else {
            pickedStartDate = year + "." + (month + 1) + "." + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
        }

        // The end picker opens on the current end date if one exists, otherwise on the new start
        // date; zero means not yet known.
        int pickedYearEnd = 0;
        int pickedMouthEnd = 0;
        int pickedDayEnd = 0;
        try {
            if (!TextUtils.isEmpty(endDate)) {
                cal.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(endDate));
                pickedYearEnd = cal.get(Calendar.YEAR);
                pickedMouthEnd = cal.get(Calendar.MONTH);
                pickedDayEnd = cal.get(Calendar.DAY_OF_MONTH);
            }
            // The start date is parsed last so cal ends up holding it, and setMinDate below then
            // keeps the end from being earlier than the start; a parse failure is swallowed and
            // leaves the zero defaults.
            cal.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(pickedStartDate));
            if (pickedYearEnd == 0) {
                pickedYearEnd = cal.get(Calendar.YEAR);
                pickedMouthEnd = cal.get(Calendar.MONTH);
                pickedDayEnd = cal.get(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {
        }

        DatePickerDialog endDateDialog = new TitledDatePickerDialog(context, 3, this::onEndDateSet, pickedYearEnd, pickedMouthEnd, pickedDayEnd, "结束时间");
        endDateDialog.getDatePicker().setMinDate(cal.getTimeInMillis());

        // The neutral button sets a range without end: endDate becomes empty and the text ends in
        // "不限", which fillDisplayFields turns into a fixed far end time.
        endDateDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "不限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDate = pickedStartDate;
                endDate = "";
                time_tv.setText(startDate + " - 不限");
            }
        });

        endDateDialog.show();
    }

    private static void dismissDeleteDialog(View v1) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    /**
     * Runs when "提交" is chosen in the save dialog. submitting is set before the dialog closes so
     * its dismiss listener does not reload the record, and the request is rebuilt from the current
     * fields with status 2, keeping only goods rows that have a barcode.
     */
    private void submitDisplay(View v1) {
        submitting = true;
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        DialogHelper.getInstance().showWaitingDialog(context, this);

        com.telnobex.sq.bean.request.display.SqToolClDisplay sqToolClDisplay = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
        sqToolClDisplay.setId(displayId);
        sqToolClDisplay.setStatus(2);
        fillDisplayFields(sqToolClDisplay, time_tv.getText().toString());

        saleGoods.clear();
        List<GoodsList> goodsLists = goodsAdapter.getData();
        for (GoodsList goods : goodsLists
        ) {
            if (goods == null) {
                continue;
            }

            if (!TextUtils.isEmpty(goods.getBarcode())) {
                saleGoods.add(goods);
            }

        }

        // Sent as command 6, the case in showDisplayRange that posts InfoItem(1) and leaves the
        // page on success.
        displayPresenter.updateGoodsDisplay(6, sqToolClDisplay, saleGoods);
    }

    private static void dismissSaveDialog(View v1) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Runs on every close of the save dialog; unless submit was chosen it enables saving again and
     * reloads the record by displayId, which handlerSaveDisplayResponse has set by then even for a
     * new record. The flag is reset for the next dialog.
     */
    private void onSaveDialogDismiss(DialogInterface dialog) {
        if (!submitting) {
            sure_btn.setEnabled(true);
            DialogHelper.getInstance().showWaitingDialog(context, this);
            displayPresenter.selectDisplayById(displayId);
        }
        submitting = false;
    }

    /**
     * Copies a loaded record into the fields, reading an end time of "2090.01.01" as no end, the
     * same value fillDisplayFields sends for "不限".
     */
    private void fillDisplay(SqToolClDisplay item) {
        storeId = item.getStoreId();
        shop_type.setText(item.getStoreName());

        claiman_title.setText(item.getTitle());
        claiman_type.setText(item.getDisplayPlaceName());
        displayPlaceId = item.getDisplayPlaceId();
        startDate = item.getStartTime();
        if (item.getEndTime().equals("2090.01.01")) {
            endDate = "";
            time_tv.setText(startDate + " - 不限");
        } else {
            endDate = item.getEndTime();
            time_tv.setText(startDate + " - " + endDate);
        }
        note_tv.setText(item.getRemark());

        // Arrays.asList gives a fixed-size list, so the ids are copied into a LinkedList; the tag
        // taps in onClick add to and remove from it.
        if (!TextUtils.isEmpty(item.getDispalyIds())) {
            selectedDisplayIds = new LinkedList<>(Arrays.asList(item.getDispalyIds().split(",")));
            // The adapters exist only after the tag response; in modes 1 and 2 that response
            // starts the record load, so they are normally set here.
            if (displayAdapter != null) {
                displayAdapter.setSelectedIds(selectedDisplayIds);
                displayAdapter.notifyDataSetChanged();
            }
        }

        if (!TextUtils.isEmpty(item.getPromotionIds())) {
            selectedPromotionIds = new LinkedList<>(Arrays.asList(item.getPromotionIds().split(",")));
            if (promotionAdapter != null) {
                promotionAdapter.setSelectedIds(selectedPromotionIds);
                promotionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the camera. From API 23 the camera permission is granted at run time, so when it is
     * missing a short note is shown, closed by a Timer after 3500 ms, and the permission is
     * requested; onPermissionsGranted then takes the photo through CameraCacheHelper. With the
     * permission held, PictureSelector opens the camera and returns under request code 188.
     */
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(GDisplayCreateFragment.this, "授予相机权限", CAMERA_PERMISSION_CODE, Manifest.permission.CAMERA);
            return;
        }
        PictureSelector.create(this)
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
                .selectionData(localMedia)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Path of the photo being uploaded, set by a camera result or by CameraCacheHelper;
     * uploadImage and onFragmentMessage both read it.
     */
    private String imagePath;


    /**
     * Code 188 is the PictureSelector result and 123 the MultiImageSelector result; any result
     * that is not OK, or any other code, only turns the add button back on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188: {
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    if (localMedia.size() > 0) {
                        // Only the first selected item is used; a path without "/" is refused and
                        // nothing is uploaded.
                        imagePath = localMedia.get(0).getRealPath();
                    }

                    if (TextUtils.isEmpty(imagePath)) {
                        return;
                    }

                    if (!imagePath.contains("/")) {
                        return;
                    }

                    //上传图片
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);

                    imageFiles.clear();
                    try {
                        // Compression runs in a posted task rather than inline, after the waiting
                        // dialog has been shown.
                        handler.post(this::uploadImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append("onActivityResult:").append(localMedia.size());
                }
                break;
                case 123:
                    if (Activity.RESULT_OK == resultCode) {
                        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                        // The selector returns paths under "select_result". The loop stops at the
                        // first empty entry or entry without "/", so entries after it are dropped,
                        // and the rest are compressed and uploaded as one batch.
                        List<String> namePathMap = data.getStringArrayListExtra("select_result");
                        if (namePathMap != null && namePathMap.size() > 0) {
                            imageFiles.clear();
                            localFiles.clear();
                            for (int i = 0; i < namePathMap.size(); i++) {

                                if (TextUtils.isEmpty(namePathMap.get(i))) {
                                    break;
                                }

                                if (!namePathMap.get(i).contains("/")) {
                                    break;
                                }

                                File compressedImageFile = AppUtils.compressImageFile(namePathMap.get(i));

                                imageFiles.add(compressedImageFile);
                                Files files = new Files();
                                files.setLocalUrl(compressedImageFile.getPath());
                                files.setFilename(compressedImageFile.getName());
                                localFiles.add(files);
                            }
                            photoPresenter.uploadTaskFiles(imageFiles, "APPZTCL");
                        }

                    } else {
                        add_img.setEnabled(true);
                    }
                    break;
                default:
                    add_img.setEnabled(true);
            }
        } else {
            add_img.setEnabled(true);
        }
    }

    /**
     * Closes an open image preview so its window does not outlive the view, and unregisters from
     * EventBus; refresh is registered in onCreate.
     */
    @Override
    public void onDestroyView() {

        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }

        if (needRefresh) {
            EventBus.getDefault().post(new DetailInfo(12));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    /**
     * Kept for toasts, dialogs, popups and Glide calls throughout the fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Central click handler shared by the fragment's views, the more-actions popup (win_btn), the
     * tag grids (action_tv), the store tree popup and the photo slots.
     */
    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            getActivity().onBackPressed();
        } else if (R.id.add_goods == v.getId()) {
            // Caps the list at 50 rows: with 50 rows 49 > 48 and the toast shows; with 49 rows 48
            // is not greater, so the 50th is added.
            if ((this.goodsAdapter.getData().size() - 1) > 48) {
                AppUtils.showToast(context, "商品最多添加50组");
                return;
            }
            this.goodsAdapter.addEmptyItem();
            this.goodsAdapter.notifyItemRangeChanged(0, this.goodsAdapter.getItemCount());
            // Posted so the scroll runs after the new row has been laid out and the bottom
            // includes it.
            handler.post(this::scrollToBottom);
        } else if (v.getId() == R.id.win_btn) {
            if (moreWin != null) {
                moreWin.dismiss();
            }
            if (display == null) {
                return;
            }
            com.telnobex.sq.bean.request.display.SqToolClDisplay tool = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
            tool.setStatus(display.getStatus());
            tool.setIsStop(display.getIsStop());
            tool.setId(display.getId());

            Button tv = (Button) v;

            if (tv.getText().toString().equals("删除")) {
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "否", "是", "是否删除当前陈列记录?", view -> {
                    deleteDisplay(tool, view);
                }, GDisplayCreateFragment::dismissDeleteDialog);
            }
        } else if (v.getId() == R.id.action_tv) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            String selectedId = (String) v.getTag(R.id.tag1);
            if ((Integer) v.getTag() == 1) {
                if (selectedDisplayIds.contains(selectedId)) {
                    selectedDisplayIds.remove(selectedId);
                } else {
                    selectedDisplayIds.add(selectedId);
                }
                displayAdapter.setSelectedIds(selectedDisplayIds);
                displayAdapter.notifyDataSetChanged();
            } else {
                if (selectedPromotionIds.contains(selectedId)) {
                    selectedPromotionIds.remove(selectedId);
                } else {
                    selectedPromotionIds.add(selectedId);
                }
                promotionAdapter.setSelectedIds(selectedPromotionIds);
                promotionAdapter.notifyDataSetChanged();
            }
        } else if (R.id.more_action_rl == v.getId()) {

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }

            moreWin = new CommonMoreWin(getContext(), this::onClick, moreActions, null);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.time_tv == v.getId()) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            final Calendar cal = Calendar.getInstance();
            int pickedYear = 0;
            int pickedMouth = 0;
            int pickedDay = 0;
            if (!TextUtils.isEmpty(startDate)) {
                try {
                    cal.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(startDate));

                    pickedYear = cal.get(Calendar.YEAR);
                    pickedMouth = cal.get(Calendar.MONTH);
                    pickedDay = cal.get(Calendar.DAY_OF_MONTH);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (pickedYear == 0) {
                pickedYear = cal.get(Calendar.YEAR);
                pickedMouth = cal.get(Calendar.MONTH);
                pickedDay = cal.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog startDateDialog = new TitledDatePickerDialog(context, 3, (view, year, month, dayOfMonth) -> {
                onStartDateSet(cal, view, year, month, dayOfMonth);
            }, pickedYear, pickedMouth, pickedDay, "开始时间");

            cal.setTime(new Date());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            startDateDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            startDateDialog.show();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            int index = 0;
            if (R.id.photo_sed_img == v.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                index = 2;
            }
            showImagePreview(photoUrls, index);
        } else if (R.id.add_img == v.getId()) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            if (photoFiles.size() < 3) {
                int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);
                int statusBarHeight = location[1];
                photoWin = new PhotoOrPictureWin(context, statusBarHeight, maxPhotos, this::onItemClick, ((Assistant_GoodsDisplayActivity) getActivity()).authConfigs);
                photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {//移除陈列

            selectedFile = (Files) v.getTag();
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            List<String> remoteUrl = new LinkedList<String>();
            remoteUrl.add(selectedFile.getFileurl());
            photoPresenter.deleteAttachments(remoteUrl);

        } else if (v.getId() == R.id.shop_type) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            if (storeTreeWin == null) {
                int statusBarHeight = AppUtils.getStatusBarHeight(context);
                storeTreeWin = new TreeUserManageWin(context, null, this::onClick, this::onTreeItemClick, statusBarHeight);
                storeTreeWin.setSelectedId(storeId);
            }
            storeTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            // 选择陈列位置并返回位置ID
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.className = MkLocationFragment.TAG;
            pageRequest.flag = 1;
            pageRequest.data = displayPlaceId;
            pageRequest.extra = storeId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (v.getId() == R.id.sure_btn) {

            // Disabled at once to stop a second tap from sending twice; every check that fails,
            // and every error or failed response, enables it again.
            sure_btn.setEnabled(false);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
            }

            //点击前验证数据
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_title.getText())) {
                AppUtils.showToast(context, "请输入陈列主题");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(displayPlaceId)) {
                AppUtils.showToast(context, "请选择陈列位置");
                sure_btn.setEnabled(true);
                return;
            }

            // The range text is validated and later split by fillDisplayFields, so it must read
            // "start - end" or "start - 不限".
            String strTime = time_tv.getText().toString();
            if (TextUtils.isEmpty(strTime)) {
                AppUtils.showToast(context, "请选择有效时间");
                sure_btn.setEnabled(true);
                return;
            }

            if (photoFiles.size() < 1) {
                AppUtils.showToast(context, "请上传图片");
                sure_btn.setEnabled(true);
                return;
            }

            // Fully blank goods rows are skipped; any row with some input must have barcode, name
            // and price. i counts rows from 1 for the message and becomes -1 on failure. Example:
            // blank row 1 and a row 2 with only a barcode shows the name prompt for group 2; at
            // least one complete row is needed.
            List<GoodsList> goodsLists = goodsAdapter.getData();
            boolean hasGoods = false;
            int i = 0;
            for (GoodsList goods : goodsLists) {
                i++;
                if (TextUtils.isEmpty(goods.getBarcode()) && TextUtils.isEmpty(goods.getGoodsName()) && TextUtils.isEmpty(goods.getPrice())) {
                    continue;
                }
                if (TextUtils.isEmpty(goods.getBarcode())) {
                    AppUtils.showToast(context, "请输入第" + i + "组商品条码");
                    i = -1;
                    break;
                }
                if (TextUtils.isEmpty(goods.getGoodsName())) {
                    AppUtils.showToast(context, "请输入第" + i + "组商品名称");
                    i = -1;
                    break;
                }
                if (TextUtils.isEmpty(goods.getPrice())) {
                    AppUtils.showToast(context, "请输入第" + i + "组商品价格");
                    i = -1;
                    break;
                }

                hasGoods = true;
            }

            if (i == -1) {
                sure_btn.setEnabled(true);
                return;
            }

            if (!hasGoods) {
                AppUtils.showToast(context, "请添加商品");
                sure_btn.setEnabled(true);
                return;
            }

            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            com.telnobex.sq.bean.request.display.SqToolClDisplay sqToolClDisplay = new com.telnobex.sq.bean.request.display.SqToolClDisplay();

            // No displayId means a new record to insert; otherwise the loaded record is updated
            // and its status is carried over.
            if (TextUtils.isEmpty(displayId)) {
                fillDisplayFields(sqToolClDisplay, strTime);

                saleGoods.clear();
                List<GoodsList> goodslist = goodsAdapter.getData();
                for (GoodsList goods : goodslist
                ) {
                    if (goods == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(goods.getBarcode())) {
                        if (!TextUtils.isEmpty(goods.getPrice()) && !TextUtils.isEmpty(goods.getSaleNum())) {
                            // The sales total is price times sold count as a string: price "2.5"
                            // and count "4" give "10.0". A price or count that is not a number
                            // throws NumberFormatException here.
                            goods.setSaleQuota(Double.parseDouble(goods.getPrice()) * Double.parseDouble(goods.getSaleNum()) + "");
                        }
                        saleGoods.add(goods);
                    }
                }

                displayPresenter.insertDisplay(sqToolClDisplay, saleGoods);
            } else {

                sqToolClDisplay.setId(displayId);
                sqToolClDisplay.setStatus(display.getStatus());
                fillDisplayFields(sqToolClDisplay, strTime);

                saleGoods.clear();
                List<GoodsList> goodslist = goodsAdapter.getData();
                for (GoodsList goods : goodslist
                ) {
                    if (goods == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(goods.getBarcode())) {
                        if (!TextUtils.isEmpty(goods.getPrice()) && !TextUtils.isEmpty(goods.getSaleNum())) {
                            goods.setSaleQuota(Double.parseDouble(goods.getPrice()) * Double.parseDouble(goods.getSaleNum()) + "");
                        } else {
                            // In the update path an incomplete row clears any total left from
                            // earlier, so a stale value is not resent.
                            goods.setSaleQuota("");
                        }
                        saleGoods.add(goods);
                    }
                }
                // Status 1 sends command 5, which showDisplayRange handles like a save and follows
                // with the submit question; any other status sends 6, which finishes and leaves
                // the page.
                displayPresenter.updateGoodsDisplay(display.getStatus() == 1 ? 5 : 6, sqToolClDisplay, saleGoods);
            }
        }
    }

    /**
     * Copies the form into a request. strTime must contain " - " or reading times[1] throws. Dots
     * become dashes, the start gets 00:00:00 and the end 23:59:59, so "yyyy.MM.dd - yyyy.MM.dd"
     * covers both whole days.
     */
    void fillDisplayFields(com.telnobex.sq.bean.request.display.SqToolClDisplay sqToolClDisplay, String strTime) {
        sqToolClDisplay.setStoreId(storeId);
        sqToolClDisplay.setTitle(claiman_title.getText().toString());
        sqToolClDisplay.setDisplayPlaceId(displayPlaceId);

        String[] times = strTime.split(" - ");
        sqToolClDisplay.setStartTime(times[0].replace(".", "-") + " 00:00:00");
        if (times[1].equals("不限")) {
            sqToolClDisplay.setEndTime("2090-01-01 23:59:59");
        } else {
            sqToolClDisplay.setEndTime(times[1].replace(".", "-") + " 23:59:59");
        }

        StringBuffer imgBuffer = new StringBuffer();
        for (Files file : photoFiles
        ) {
            imgBuffer.append(file.getFileurl() + ",");
        }
        // Removes the trailing comma; with no photos the delete range would start at -1 and throw,
        // which the save-button check of at least one photo prevents.
        imgBuffer.delete(imgBuffer.length() - 1, imgBuffer.length());

        sqToolClDisplay.setImgs(imgBuffer.toString());
        // joinIds empties the buffer it is given, so the image string must be read into setImgs
        // before these two calls.
        sqToolClDisplay.setPromotionIds(joinIds(imgBuffer, selectedPromotionIds));
        sqToolClDisplay.setDispalyIds(joinIds(imgBuffer, selectedDisplayIds));
        sqToolClDisplay.setRemark(note_tv.getText().toString());
    }

    /**
     * Only selectable tree nodes end the choice; picking a store clears the display position,
     * because positions are chosen per store.
     */
    @Override
    public void onTreeItemClick(TreeNode n, int childPos) {
        if (!n.isSelectable()) {
            return;
        }
        if (storeTreeWin != null) {
            storeTreeWin.dismiss();
        }
        storeId = n.getId();
        storeTreeWin.setSelectedId(storeId);
        shop_type.setText(n.getName());
        claiman_type.setText("");
        displayPlaceId = "";
    }

    /**
     * Only button id 2 maps to an action, delete; the contains check keeps the entry from
     * repeating, since every record reload calls this again.
     */
    void setupMoreActions(List<Integer> btnIds) {
        if (btnIds == null || btnIds.size() < 1) {
            more_action_rl.setVisibility(View.GONE);
        } else {
            more_action_rl.setVisibility(View.VISIBLE);
            if (btnIds.contains(2) && !moreActions.contains("删除")) {
                moreActions.add("删除");
            }
        }

    }

    /**
     * Answers to display requests, by command: 1 carries the display and promotion tag lists, 4
     * and 5 are saves that ask about submitting, and 6 is a final save or submit.
     */
    @Override
    public void showDisplayRange(int cmd, DisplayRes res) {
        DialogHelper.getInstance().dismissAll();
        switch (cmd) {
            case 1:
                if (res.getBody().getCode() == 0) {
                    claiman_display_rl.setVisibility(View.VISIBLE);
                    claiman_promotion_rl.setVisibility(View.VISIBLE);
                    displayList = res.getBody().getData().getDisplayList();
                    promotionList = res.getBody().getData().getPromotionList();
                    // The last argument, 1 or 2, is the type each chip carries back in its tag,
                    // which onClick uses to choose the selection list.
                    displayAdapter = new PmtDsplistRecycleAdapt(displayList, this::onClick, 1);
                    promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this::onClick, 2);

                    display_rv.setAdapter(displayAdapter);
                    promotion_rv.setAdapter(promotionAdapter);

                } else {
                    AppUtils.showToast(context, res.getBody().getInfo());
                }

                // In modes 1 and 2 the record is loaded only after the tag adapters exist, and
                // even when the tag request failed, so fillDisplay can mark selections on them.
                if (mode == 1 || mode == 2) {
                    //加载商品陈列详细资料
                    DialogHelper.getInstance().showWaitingDialog(context, this);
                    displayPresenter.selectDisplayById(displayId);
                }

                break;
            case 4:
                handlerSaveDisplayResponse(res);
                break;
            case 5:
                handlerSaveDisplayResponse(res);
                break;
            case 6:
                // On success the list is told to refresh through InfoItem(1), then the activity
                // returns to GoodsDisplayListFragment if the fragment manager holds one, or
                // otherwise opens another page.
                if (res.getBody().getCode() == 0) {
                    EventBus.getDefault().post(new InfoItem(1));

                    AppUtils.showToast(context, res.getBody().getInfo());

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    String fragTag = GoodsDisplayListFragment.TAG;

                    if (fragmentManager.findFragmentByTag(fragTag) != null) {
                        PageRequest pageRequest = new PageRequest(66);
                        pageRequest.className = fragTag;
                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    } else {
                        PageRequest pageRequest = new PageRequest(88);
                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    }

                } else {
                    AppUtils.showToast(context, res.getBody().getInfo());
                    sure_btn.setEnabled(true);
                }

                break;
        }
    }

    /**
     * After the first successful insert the returned id is stored, so later saves of this page
     * update instead of inserting again; later saves post InfoItem(1) instead. The dialog then
     * offers "继续编辑" (keep editing) or "提交" (submit).
     */
    void handlerSaveDisplayResponse(DisplayRes res
    ) {
        if (res.getBody().getCode() == 0) {
            if (TextUtils.isEmpty(displayId)) {
                displayId = res.getBody().getData().getId();
            } else {
                EventBus.getDefault().post(new InfoItem(1));
            }
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?", GDisplayCreateFragment.this::submitDisplay, GDisplayCreateFragment::dismissSaveDialog);
            // The dismiss listener is set on the dialog just opened; any close, submit included,
            // runs onSaveDialogDismiss, which reads the submitting flag.
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(this::onSaveDialogDismiss);
        } else {
            AppUtils.showToast(context, res.getBody().getInfo());
            sure_btn.setEnabled(true);
        }
    }

    /**
     * Empties the given buffer, then joins the ids with commas without a trailing one: ["a","b"]
     * gives "a,b", and an empty list gives an empty string.
     */
    String joinIds(StringBuffer buffer, List<String> ids) {
        buffer.delete(0, buffer.length());
        if (ids.size() > 0) {
            for (String id : ids
            ) {
                buffer.append(id + ",");
            }
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        return buffer.toString();
    }

    @Override
    public void showDisplayDetail(int cmd, DisplayRes res) {
    }

    /**
     * Answers to record requests: 1 is the delete result, 3 is the full record load and 4 is a
     * barcode lookup.
     */
    @Override
    public void showDisplayAt(int cmd, DisplayRes res) {
        if (cmd == 1) {
            if (res.getBody().getCode() == 0) {
                EventBus.getDefault().post(new InfoItem(1));
                AppUtils.showToast(context, res.getBody().getInfo());
                getActivity().onBackPressed();

            } else {
                AppUtils.showToast(context, res.getBody().getInfo());
            }
        } else if (cmd == 3) {
            if (res.getBody().getCode() == 0) {
                // A record load refills the fields, rebuilds photoFiles from the comma-separated
                // image paths and gives the goods list a new adapter.
                display = res.getBody().getData().getSqToolClDisplay();
                fillDisplay(display);

                goodsList = res.getBody().getData().getGoodsList();

                photoFiles.clear();
                String[] images = display.getImgs().split(",");
                for (String img : images
                ) {
                    if (TextUtils.isEmpty(img)) {
                        continue;
                    }
                    Files file = new Files();
                    // Loaded photos get the current time in milliseconds as a filename and have no
                    // local path, so refreshPhotos shows them from the server address.
                    file.setFilename(System.currentTimeMillis() + "");
                    file.setFileurl(img);
                    photoFiles.add(file);
                }

                if (mode == 2) {
                    setupMoreActions(res.getBody().getData().getBtnList());
                } else {
                    more_action_rl.setVisibility(View.GONE);
                }

                refreshPhotos();

                goodsAdapter = new GoodDisplayRecycleAdapt1(context);
                goodsAdapter.setActionListener(this);
                goodsAdapter.setData(goodsList);
                goods_rv.setAdapter(goodsAdapter);
            } else {
                AppUtils.showToast(context, res.getBody().getInfo());
            }
        } else if (cmd == 4) {
            if (res.getBody().getCode() == 0) {
                // Without a pending row index there is nowhere to put the result, so only the
                // dialog is closed.
                if (goodsPosition == null) {
                    DialogHelper.getInstance().dismissAll();
                    return;
                }

                if (res.getBody().getData() == null) {
                    AppUtils.showToast(context, "商品库中无此商品");
                    DialogHelper.getInstance().dismissAll();
                    return;
                }

                // Replaces the row with the catalogue's barcode, price and name; fields not set
                // here, such as sold count, are not carried over.
                GoodsList goodsList = new GoodsList();
                goodsList.setBarcode(res.getBody().getData().getBarCode());
                goodsList.setPrice(res.getBody().getData().getPrice());
                goodsList.setGoodsName(res.getBody().getData().getGoodsName());
                goodsAdapter.updateItem(goodsPosition, goodsList);
            } else {
                AppUtils.showToast(context, "商品库中无此商品");
            }
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showError(ErrorInfo info) {
        onError(info);
    }

    /**
     * Any failed request closes the dialogs and enables the save button, since a save may have
     * been in progress.
     */
    @Override
    public void onError(ErrorInfo info) {
        DialogHelper.getInstance().dismissAll();
        sure_btn.setEnabled(true);
        AppUtils.showToast(context, info.getMessage());
    }

    private GoodDisplayRecycleAdapt1 goodsAdapter;

    /**
     * Only typed barcodes are looked up here; scanned ones arrive as a DetailInfo with rank 6 in
     * refresh, and empty text is ignored.
     */
    @Override
    public void onBarcodeEntered(String text, int pos, boolean isScanInput) {
        if (isScanInput || TextUtils.isEmpty(text)) {
            return;
        }
        goodsPosition = pos;
        displayPresenter.findGoodsByBarCode("", text);
    }

    /**
     * Remembers the row so the scan result can be written into it, then opens the scan page.
     */
    @Override
    public void onScanRequested(int pos) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
        }
        goodsPosition = pos;
        PageRequest req = new PageRequest(18);
        req.mode = 3;
        ((ActivityCallback) getActivity()).navigate(req);
    }


    /**
     * Keys read back in onCreateView, which lets them win over dataHolder after the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", mode);
        outState.putString("displayID", displayId);
        outState.putString("title", title);
    }

    /**
     * Adds this fragment once to the hosting activity's fragmentStack and registers for EventBus
     * events unless already registered.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_GoodsDisplayActivity && !((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(GDisplayCreateFragment.this)) {
            ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(GDisplayCreateFragment.this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Saved state is applied after dataHolder, so after recreation the saved mode, id and title
     * win; initView runs last because it reads them.
     */
    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gdisplay_create, container, false);
        if (dataHolder != null) {
            mode = dataHolder.mode;
            if (dataHolder.data != null) {
                displayId = (String) dataHolder.data;
            }
            if (dataHolder.extra != null) {
                title = (String) dataHolder.extra;
            }
        }

        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            displayId = savedInstanceState.getString("displayID");
            title = savedInstanceState.getString("title");
        }

        initView(view);
        return view;
    }

    /**
     * Handles a choice in the photo source popup. With config items a value of 1 opens the camera
     * and any other value the gallery; plain items use position 0 for camera and 1 for gallery.
     * The gallery count is the free slots, so with one photo it allows two more.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (R.id.share_excel_gv == adapterView.getId()) {

            if (adapterView.getAdapter().getItem(i) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                if (((GLOBAL_AUTH_CONFIG_PHOTO) adapterView.getAdapter().getItem(i)).getValue() == 1) {
                    getRoot();
                } else {
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(maxPhotos - photoFiles.size())
                            .single()
                            .multi()
                            .origin(selectedPaths)
                            .start(this, 123);
                }
            } else {
                add_img.setEnabled(false);
                if (i == 0) {
                    getRoot();
                } else if (i == 1) {
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(maxPhotos - photoFiles.size())
                            .single()
                            .multi()
                            .origin(selectedPaths)
                            .start(this, 123);
                }
            }

            if (photoWin != null && photoWin.isShowing()) {
                photoWin.dismiss();

            }
        }
    }

    /**
     * Scrolls the outer view to its end so a newly added goods row is visible.
     */
    private void scrollToBottom() {
        scroll_nl.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    /**
     * A new preview window is made for each tap; onDestroyView closes the last one if it is still
     * showing.
     */
    void showImagePreview(List<String> images, int selectedIndex) {
        imgShowWin = new ImgShowWin(context, images, selectedIndex, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Redraws the three fixed photo slots from photoFiles. All slots are hidden first, then filled
     * in list order. photoUrls keeps the same order, so preview indices 0, 1 and 2 match the
     * slots. Server paths get AppConfig.companyServerUrl in front; local paths are used as is.
     */
    void refreshPhotos() {
        if (photoFiles != null) {
            photoUrls.clear();
            int i = 0;
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            RequestOptions picOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            for (Files f : photoFiles
            ) {
                if (TextUtils.isEmpty(f.getLocalUrl())) {
                    photoUrls.add(AppConfig.companyServerUrl + f.getFileurl());
                } else {
                    photoUrls.add(f.getLocalUrl());
                }

                // Only the first two branches advance i, so every entry after the second lands in
                // the third slot and the last one drawn there remains.
                if (i == 0) {
                    i++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this::onClick);
                    photo_fst_del.setTag(f);
                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? AppConfig.companyServerUrl + f.getFileurl() : f.getLocalUrl();
                    Glide.with(context).load(url).apply(picOptions).into(photo_fst_img);
                } else if (i == 1) {
                    i++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this::onClick);
                    photo_sed_del.setTag(f);
                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? AppConfig.companyServerUrl + f.getFileurl() : f.getLocalUrl();
                    Glide.with(context).load(url).apply(picOptions).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this::onClick);
                    photo_thr_del.setTag(f);
                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? AppConfig.companyServerUrl + f.getFileurl() : f.getLocalUrl();
                    Glide.with(context).load(url).apply(picOptions).into(photo_thr_img);
                }
            }
        }

        // Shows the add button only while fewer than three photos are attached, the same limit
        // checked in onClick.
        if (photoFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigate(PageRequest event) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called after the camera permission request succeeds; the helper takes the photo and returns
     * the path it will be written to.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        imagePath = CameraCacheHelper.takePhotoFragment(this);
    }

    /**
     * Rank 3 carries a chosen display position (id in extra, name in title); rank 6 carries a
     * scanned barcode for the row in goodsPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo info) {

        if (info.rank == 3) {
            displayPlaceId = info.extra;
            claiman_type.setText(info.title);
        } else if (info.rank == 6) {
            DialogHelper.getInstance().showWaitingDialog(context, this);

            // A scanned barcode already present in any row, the target row included, after
            // trimming, is cleared instead of looked up, and the row is left with an empty
            // barcode.
            for (GoodsList goods : goodsAdapter.getData()
            ) {
                if (!TextUtils.isEmpty(goods.getBarcode()) && info.extra.trim().equals(goods.getBarcode().trim())) {
                    info.extra = "";
                    break;
                }
            }
            goodsAdapter.getData().get(goodsPosition).setBarcode(info.extra);
            goodsAdapter.notifyItemChanged(goodsPosition);
            if (TextUtils.isEmpty(info.extra)) {
                AppUtils.showToast(getContext(), "该商品已添加");
                DialogHelper.getInstance().dismissAll();
                return;
            }

            displayPresenter.findGoodsByBarCode("", info.extra);
        }
    }


    /**
     * Request code passed to EasyPermissions for the camera permission in getRoot.
     */
    private static final int CAMERA_PERMISSION_CODE = 111;
}
