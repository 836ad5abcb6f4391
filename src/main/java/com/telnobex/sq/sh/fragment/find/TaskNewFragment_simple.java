/*
 * Drives a form for composing and sending a new work order: task text, a category, copy
 * recipients, an acceptance switch and up to three attachments. Attachments are uploaded first
 * through the presenter. Its TaskView callbacks turn each server reply into a Files entry shown by
 * fileAdapter. Sending then copies those entries into fileList and calls insertWorkOrder. Category
 * and recipient choices come back as EventBus events handled by the two refresh methods. When the
 * host activity finishes before a successful send, the form is written as JSON to a draft file in
 * the cache directory; the next view build offers it for reuse, and a successful insert deletes
 * it.
 */
package com.telnobex.sq.sh.fragment.find;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.event.CateChangeEvent;
import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.DutyMainTask;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.find.FileListAdapter;
import com.telnobex.sq.sh.adapter.find.TaskFileAdapter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAListView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.entity.LocalMedia;

import callback.ErrorInfo;

import app.config2.AppConfig;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

// 简洁版新建工单
public class TaskNewFragment_simple extends BaseFragment implements View.OnClickListener, TaskView,
                                                                    AdapterView.OnItemClickListener {

    public static final String TAG = "TaskNewFragment_simple";

    /**
     * Negative action of the send confirmation. It closes the dialog held by the viewbyself
     * DialogHelper, which is a different class from the imported DialogHelper that manages the
     * waiting dialogs.
     */
    private static void cancelDialog(View v){
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.copy_add_rl)
    RelativeLayout copy_add_rl;
    @BindView(R.id.copy_sel_tv)
    TextView copy_sel_tv;
    @BindView(R.id.task_content_et)
    EditText task_content_et;
    /**
     * The Switch that sets isbycheck is read as this layout's child at index 2 by submitTask,
     * buildTaskJson and fillFromTask, so the layout must keep it in that position.
     */
    @BindView(R.id.acceptance_rl)
    RelativeLayout acceptance_rl;
    @BindView(R.id.add_accessory)
    ImageView add_accessory;
    @BindView(R.id.file_lv)
    JAListView file_lv;
    @BindView(R.id.task_new_ll)
    LinearLayout task_new_ll;
    @BindView(R.id.choose_cate_rl)
    RelativeLayout choose_cate_rl;
    @BindView(R.id.choose_cate_txtv)
    TextView choose_cate_txtv;
    @BindView(R.id.txtvMore)
    TextView txtvMore;

    /**
     * Adapter over files. Its count is the attachment total that onClick and openImageSelector cap
     * at three.
     */
    TaskFileAdapter fileAdapter;
    FileListAdapter extraAdapter;
    /**
     * Attachments already uploaded, each with server url, name, type and local path. It backs
     * fileAdapter, is the source that submitTask copies into fileList, and is saved whole in the
     * draft.
     */
    private List<Files> files = new LinkedList<Files>();
    /**
     * Chosen copy recipients. refresh replaces its contents, showUserTree and collectCopyPeople
     * append to it, and fillFromTask swaps in the draft's own list. A lone entry with an empty id
     * is treated as no recipient.
     */
    private List<UserTree> copyPeople = new LinkedList<UserTree>();
    /**
     * Batch handed to presenter.uploadFiles. Each upload path clears it first, except
     * onFragmentMessage, which appends to what the 188 branch just cleared.
     */
    private List<File> uploadFiles = new LinkedList<File>();
    /**
     * Request-side attachment list. showUploadedTaskFiles appends to it, but submitTask clears and
     * rebuilds it from files, so only attachments still present in files are sent.
     */
    private List<FileList> fileList = new LinkedList<FileList>();
    /**
     * Local source paths of the current upload batch, kept in the same order as uploadFiles so
     * that showUploadedTaskFiles can give the i-th server result the i-th local path.
     */
    private List<String> localPaths = new LinkedList<String>();
    List<String> pendingPaths = new LinkedList<String>();
    ArrayList<String> selectedPaths = new ArrayList<String>();
    InputMethodManager inputMethodManager;
    DutyMain dutyMain;
    DutyMainTask dutyMainTask;
    View rootView;
    /**
     * cateId starts null and cateName empty. cateId is set by a CateChangeEvent of type 3, from
     * saved state or from a draft, and the send button refuses an empty cateId.
     */
    private String cateId, cateName = "";

    /**
     * Created in initView on every view build and detached in onDestroyView.
     */
    private com.telnobex.sq.sh.presenter.TaskView presenter;

    /**
     * Mode flag, restored from saved state. Value 3 changes exitPage, shifts the page types
     * requested from a ReportActivity host, picks a fixed success toast, and lets an upload of
     * tempPhotoPath follow the draft question.
     */
    public int type;
    /**
     * A non-empty parentId makes exitPage go back instead of navigating. A draft's parentId is
     * applied only while this one is empty.
     */
    public String parentId = "";
    public String mainId = "";
    /**
     * Sent as PageRequest.index when the copy picker is opened.
     */
    int copyIndex = 0;
    /**
     * Gate for saveDraft. showDutyInserted turns it off so that a sent task is not saved again as
     * a draft when the page closes.
     */
    boolean autoSave = true;
    PhotoOrPictureWin photoWin;
    /**
     * Report fields sent with the task and kept in the draft. fillFromTask overwrites each one
     * only with a non-empty draft value.
     */
    public String rptId;
    public String rptParam;
    /**
     * Report link that may carry a name after a colon; submitTask splits it before sending.
     */
    public String reportUrl = "";
    private ImgShowWin imgShowWin;
    /**
     * Photo path uploaded by checkDraft or deleteDraft when type is 3. It is deleted from disk
     * once an upload succeeds.
     */
    public String tempPhotoPath = "";
    /**
     * Last PictureSelector result, passed back as selectionData when the camera is opened again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Photo taken through CameraCacheHelper, or the first PictureSelector item.
     * handleCapturedPhoto and onFragmentMessage read it.
     */
    private String picturePath;
    private Runnable pendingRunnable;

    /**
     * Tells whether the field's text overflows its visible area. scrollRange is the laid-out text
     * height minus the height left after compound padding. For 600 px of text in a 300 px view
     * with 20 px padding at top and bottom, the range is 600 - 260 = 340. A zero range returns
     * false at once. When the text is shorter than the view, the range is negative, and at scrollY
     * 0 both tests fail, so the method returns false.
     */
    private boolean isEditTextScrollable(EditText edittext) {
        int scrollY = edittext.getScrollY();
        int scrollRange = edittext.getLayout()
                .getHeight() - (edittext.getHeight() - edittext.getCompoundPaddingTop() - edittext
                .getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;
        return ((scrollY > 0) || (scrollY < scrollRange - 1));
    }

    /**
     * Registers with EventBus only when not yet registered, because registering the same
     * subscriber twice throws. It also adds this fragment once to the Assistant_TaskActivity
     * host's fragmentStack.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    /**
     * rootView is inflated once and returned again when the view is rebuilt. initView still runs
     * on every call, which rebinds views, recreates the presenter and asks about the draft again.
     * The status bar colour is set only above API 21, and the soft keyboard starts hidden with the
     * window resizing for it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_new_simple, container, false);
        }
        initView(rootView, savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
            int option = View.SYSTEM_UI_FLAG_VISIBLE;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(option);
        }
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return rootView;
    }

    /**
     * Binds views, prepares FileDownloader and sends every click to onClick. Saved state restores
     * type, parentId, mainId and cateId under the keys that onSaveInstanceState writes, including
     * "mainID" and "selCateId".
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(View v, Bundle savedInstanceState) {
        ButterKnife.bind(this, v);
        FileDownloader.setup(getContext());
        presenter = new TaskDutyPresenter(this);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("发送  ");
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        copy_add_rl.setOnClickListener(this);
        add_accessory.setOnClickListener(this);
        txtvMore.setOnClickListener(this);
        acceptance_rl.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        choose_cate_rl.setOnClickListener(this);
        file_lv.setVisibility(View.VISIBLE);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            parentId = savedInstanceState.getString("parentId");
            mainId = savedInstanceState.getString("mainID");
            cateId = savedInstanceState.getString("selCateId");
        }

        // 默认直接展示工单内容布局
        task_new_ll.setVisibility(View.VISIBLE);
        txtvTitle.setText("新建工单");

        // 读取草稿
        checkDraft();

        // The adapter is created after checkDraft, but the draft is only read later, when the
        // dialog's positive button is pressed. fillFromTask also creates the adapter itself if it
        // is still null.
        fileAdapter = new TaskFileAdapter(getContext(), files, this);
        file_lv.setAdapter(fileAdapter);

        // While the text can scroll, the parent is told not to intercept touches, so a drag
        // scrolls the field instead of the page; the parent is released again on ACTION_UP.
        // Returning false lets the EditText still handle the event.
        task_content_et.setOnTouchListener((view, ev) -> {
            if (isEditTextScrollable(task_content_et)) {
                view.getParent()
                        .requestDisallowInterceptTouchEvent(true);
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent()
                            .requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * Opens the multi-image picker for the remaining slots: with one attachment, maxCount is 3 - 1
     * = 2. The camera permission request and the picker both use code 123, and the picked paths
     * come back in onActivityResult's 123 branch.
     */
    private void openImageSelector() {
        int maxCount = 3 - fileAdapter.getCount();
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA},
                123);
        MultiImageSelector.create(getActivity())
                .showCamera(false)
                .count(maxCount)
                .multi()
                .origin(selectedPaths)
                .start(this, 123);

    }

    /**
     * A draft file in the cache directory triggers a yes/no dialog: yes calls loadDraft and no
     * calls deleteDraft. The early return leaves the type 3 photo upload to deleteDraft, so
     * choosing the draft skips it. With no draft, the upload runs here directly.
     */
    private void checkDraft() {
        File draft = new File(getContext().getCacheDir().getPath() + "/new_task_simple.txt");
        if (draft.exists()) {
            AlertDialog adialog = new AlertDialog.Builder(getContext()).create();
            adialog.setMessage("已有草稿，是否使用？");
            adialog.setButton(AlertDialog.BUTTON_POSITIVE, "是", (dialog, which) -> loadDraft(draft, dialog, which));

            adialog.setButton(AlertDialog.BUTTON_NEGATIVE, "否", (dialog, which) -> deleteDraft(draft, dialog, which));

            adialog.show();
            adialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.GRAY);
            return;
        }

        if (type == 3 && !TextUtils.isEmpty(tempPhotoPath)) {
            uploadFile(tempPhotoPath);
        }
    }

    /**
     * Closes the page after a successful insert. With a parent id or type 3, it goes back and
     * posts CheckingBundle position 5. Otherwise the host, which must implement ActivityCallback,
     * is asked for page type 2.
     */
    private void exitPage() {
        if (parentId != null && !TextUtils.isEmpty(parentId) || type == 3) {
            getActivity().onBackPressed();
            EventBus.getDefault().post(new CheckingBundle(5, null, null));
        } else {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageType = 2;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    /**
     * Puts the compressed picturePath file in a message for handler. The original path goes into
     * localPaths, which the 188 branch cleared just before, so it becomes entry 0 for
     * showUploadedTaskFiles.
     */
    private void handleCapturedPhoto() {
        Message msg = handler.obtainMessage();
        msg.obj = AppUtils.compressImageFile(picturePath);
        localPaths.add(picturePath);
        handler.sendMessage(msg);
    }

    /**
     * Positive action of the send confirmation: closes it, shows the waiting dialog that the
     * result callbacks dismiss, then submits.
     */
    private void onConfirmSend(View v) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在发送...", this);
        submitTask();
    }

    // 提交工单
    void submitTask() {
        // Every input is locked for the duration of the request. resetButtons restores them in the
        // failure callbacks onRequestError, showDutyUpdateError, showAttachmentDeleteError and showDutyInsertError.
        copy_add_rl.setEnabled(false);
        // showDutyInserted leaves these inputs disabled, since exitPage follows it.
        add_accessory.setEnabled(false);
        txtvMore.setEnabled(false);
        acceptance_rl.setEnabled(false);
        rltBackRoot.setEnabled(false);
        choose_cate_rl.setEnabled(false);
        // A new DutyMain is built on every send from the current form. isbycheck is 1 when the
        // switch is on and 0 otherwise; mainId, parentId and the report fields come from this
        // fragment's fields.
        dutyMain = new DutyMain();
        dutyMain.setContents(task_content_et.getText().toString());
        dutyMain.setIsbycheck(((Switch) acceptance_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyMain.setCategoryId(cateId);
        dutyMain.setUserName(AppConfig.realName);
        dutyMain.setId(mainId);
        dutyMain.setParentId(parentId);
        dutyMain.setRptId(rptId);
        dutyMain.setRptParam(rptParam);
        // An empty reportUrl, or one without a colon, is sent as the url alone. Otherwise split
        // turns "u:n" into url "u" and name "n".
        if (TextUtils.isEmpty(reportUrl) || reportUrl.split(":").length <= 1) {
            dutyMain.setRptUrl(reportUrl);
        } else {
            dutyMain.setRptName(reportUrl.split(":")[1]);
            dutyMain.setRptUrl(reportUrl.split(":")[0]);
        }

        List<String> userList = new LinkedList<String>();
        List<String> copyList = new LinkedList<String>();

        // copyList receives the id of every entry in copyPeople, in order.
        if (copyPeople.size() > 0) {
            for (UserTree userTree : copyPeople) {
                copyList.add(userTree.getId());
            }
        }

        Iterator<Files> fileL = files.iterator();
        fileList.clear();
        while (fileL.hasNext()) {
            Files f = fileL.next();

            // Each Files entry becomes a request FileList carrying only type, url and name; the
            // local path is left out.
            FileList fList = new FileList();
            fList.setFiletype(f.getFiletype());
            fList.setFileurl(f.getFileurl());
            fList.setFilename(f.getFilename());
            fileList.add(fList);
        }

        presenter.insertWorkOrder(dutyMain, userList, copyList, fileList);
    }

    /**
     * Builds the update request from extraAdapter's response-side FileList items, converted to the
     * request-side class. It sends dutyMain from the last submitTask together with an empty node
     * list.
     */
    void submitUpdate() {
        List<String> nodeList;
        fileList.clear();

        if (extraAdapter != null) {
            for (com.telnobex.sq.bean.respone.task.FileList item : extraAdapter.getFiles()) {
                FileList fList = new FileList();
                fList.setFiletype(item.getFiletype());
                fList.setFileurl(item.getFileurl());
                fList.setFilename(item.getFilename());
                fileList.add(fList);
            }
        }

        nodeList = new LinkedList<String>();
        Iterator<UserTree> copyPL = copyPeople.iterator();
        List<String> copyList = new LinkedList<String>();
        while (copyPL.hasNext()) {
            UserTree tree = copyPL.next();
            // Entries with an empty id are left out of the update. onClick likewise treats a lone
            // empty-id entry as no recipients.
            if (!tree.getId().equals("")) {
                copyList.add(tree.getId());
            }
        }
        presenter.updateDuty(dutyMain, nodeList, copyList, fileList);
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Every click first hides the keyboard and is then dispatched by view id. The file_name_tv,
     * file_photo_img and delete_file_img ids belong to views that are not bound here. Their tags
     * carry the file path and, under R.id.decode, the file kind or the preview path.
     */
    @Override
    public void onClick(View v) {
        List<String> imgs;

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(task_content_et.getWindowToken(), 0);
        }
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.choose_cate_rl == v.getId()) {
            // Opens the category page as type 9, or as 11 inside a ReportActivity when type is 3.
            // It passes mainId and the current cateId.
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageType = 9;
            if (type == 3 && getActivity() instanceof ReportActivity) {
                pageRequest.pageType += 2;
            }
            pageRequest.source = 1;
            pageRequest.data = mainId;
            pageRequest.extra = cateId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.copy_add_rl == v.getId()) {
            // Page type 6 is used when there are no real recipients (none, or one entry with an
            // empty id), and 5 otherwise; copyPeople goes along as extra either way. Inside a
            // ReportActivity with type 3, both move up by 4, to 10 or 9.
            PageRequest pageRequest = new PageRequest();
            pageRequest.data = new LinkedList<>();
            pageRequest.extra = copyPeople;
            if (copyPeople.size() == 1 && copyPeople.get(0).getId().equals("")) {
                pageRequest.pageType = 6;
            } else if (copyPeople.size() > 0) {
                pageRequest.pageType = 5;
            } else {
                pageRequest.pageType = 6;
            }
            if (type == 3 && getActivity() instanceof ReportActivity) {
                pageRequest.pageType += 4;
            }
            pageRequest.source = 2;
            pageRequest.index = copyIndex;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.add_accessory == v.getId()) {
            inputMethodManager.hideSoftInputFromWindow(task_content_et.getWindowToken(), 0);
            // Three attachments is the cap. getRoot then checks the camera permission before
            // offering the source choice.
            if (this.fileAdapter.getCount() >= 3) {
                Toast.makeText(getContext(), "已达到上传上限", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            getRoot();
        } else if (R.id.file_name_tv == v.getId()) {
            String path = (String) v.getTag();
            // A decode tag of 2 marks a spreadsheet, the same code that getFileType2 gives xls and
            // xlsx. A spreadsheet opens in an external app; anything else opens in the image
            // viewer.
            if ((int) v.getTag(R.id.decode) == 2) {
                openFile(path, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            } else {
                imgs = new LinkedList<String>();
                imgs.add(path);
                showImages(imgs, 0, false);
            }
        } else if (R.id.file_photo_img == v.getId()) {
            String path = (String) v.getTag(R.id.decode);
            imgs = new LinkedList<String>();
            imgs.add(path);
            showImages(imgs, 0, false);
        } else if (R.id.delete_file_img == v.getId()) {
            String url = (String) v.getTag();
            // Every entry with this url is removed locally before the server call. showAttachmentDeleted
            // therefore only refreshes the lists.
            Iterator<Files> fileL = files.iterator();
            // The waiting dialog opened here is closed by showAttachmentDeleted or
            // showAttachmentDeleteError.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在删除...", this);
            while (fileL.hasNext()) {
                if (fileL.next().getFileurl().equals(url)) {
                    fileL.remove();
                }
            }

            imgs = new LinkedList<String>();
            imgs.add(url);
            presenter.deleteAttachment(imgs);
        } else if (R.id.txtvMore == v.getId()) {
            // The button is disabled at once so that a double tap cannot open two confirmations.
            // Content is checked before category, so an empty form reports the missing content
            // first. Each failed check re-enables the button.
            txtvMore.setEnabled(false);
            if (TextUtils.isEmpty(task_content_et.getText())) {
                AppUtils.showToast(getContext(), "任务内容不能为空");
                txtvMore.setEnabled(true);
            } else if (TextUtils.isEmpty(cateId)) {
                AppUtils.showToast(getContext(), "请选择分类");
                txtvMore.setEnabled(true);
            } else {
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(),
                        "发送任务",
                        "取消",
                        "确定",
                        "确定发送该新建任务吗",
                        view -> onConfirmSend(view),
                        view -> cancelDialog(view)).setOnDismissListener(d -> enableMoreButton(d));
            }

        }
    }

    /**
     * Runs whenever the send confirmation is dismissed, by either button.
     */
    private void enableMoreButton(DialogInterface d) {
        txtvMore.setEnabled(true);
    }

    /**
     * Opens a spreadsheet by name from the storage root's Excel download folder if it is there.
     * Otherwise, once the user agrees, FileDownloader fetches url to a path under the Excel
     * directory named by the login user id. It then opens the path that the finished task reports.
     */
    void openExcelFile(final String url, String fileName) {
        String path = FileUtils2.getStorageRoot(getContext()) + "ExampleApp/Excel/Download" + File.separator + fileName;
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            new AlertDialog.Builder(getContext()).setMessage("是否下载文件？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // setForceReDownload(true) fetches the file again even when one
                            // already sits at the target path.
                            FileDownloader.getImpl()
                                    .create(url)
                                    .setPath(FileUtils2.getStorageRoot(getContext()) + "ExampleApp/Excel/" + AppConfig.loginUserId)
                                    .setForceReDownload(true)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            String fPath = task.getTargetFilePath();
                                            openFile(fPath,
                                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            AppUtils.showToast(getContext(), e.getMessage());
                                        }

                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        // warn fires when the same download is already running, so
                                        // the user only sees a progress toast.
                                        @Override
                                        protected void warn(BaseDownloadTask task) {
                                            AppUtils.showToast(getContext(), "正在下载...");
                                        }
                                    })
                                    .start();
                        }
                    })
                    .show();
        } else {
            openFile(path, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        }
    }

    /**
     * EasyPermissions calls this method again once request 111 is granted, through the forwarding
     * in onRequestPermissionsResult. From API 23 without CAMERA, an explanation dialog is shown
     * and closed by a Timer after 3.5 s while the system request runs. Otherwise the attachment
     * source window opens at the bottom with onItemClick as its callback.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(111)
    private void getRoot() {
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && !pub.devrel.easypermissions.EasyPermissions.hasPermissions(getContext(),
                Manifest.permission.CAMERA)) {
            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this.getContext()).setMessage(
                    "相机权限使用说明：\r\n用于拍照、扫码等场景\r\n")
                    .show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
        } else {
            photoWin = new PhotoOrPictureWin(getActivity(), 0, 2, this::onItemClick, CameraCacheHelper.authConfigs);
            photoWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Hands a local file to another app with ACTION_VIEW through a chooser; a missing file returns
     * silently. From Android N a content URI is needed, since file URIs cannot be shared there. It
     * comes from the FileProvider authority formed by the package name plus ".ExternalStorage",
     * with read and write grants. Older versions use the file URI directly.
     */
    void openFile(String path, String MIME) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        File file = new File(path);

        if (!file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".ExternalStorage", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, MIME);
        getContext().startActivity(Intent.createChooser(intent, "来自云帆"));
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a weekday label with a
     * trailing space. A Wednesday gives value 4.
     */
    String getWeekName(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String weekName = "";
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                weekName = "周日 ";
                break;
            case 2:
                weekName = "周一 ";
                break;
            case 3:
                weekName = "周二 ";
                break;
            case 4:
                weekName = "周三 ";
                break;
            case 5:
                weekName = "周四 ";
                break;
            case 6:
                weekName = "周五 ";
                break;
            case 7:
                weekName = "周六 ";
                break;
        }

        return weekName;
    }

    /**
     * Returns 2 for an exact, case-sensitive "xlsx" or "xls" and 1 for anything else, so "XLSX" or
     * "pdf" give 1. filetype must not be null.
     */
    Integer getFileType2(String filetype) {
        return filetype.equals("xlsx") || filetype.equals("xls") ? 2 : 1;
    }

    /**
     * Walks the child tree depth first, appending each user whose addtype is "3" at every level.
     * Nothing is cleared or de-duplicated, so a user listed twice is added twice.
     */
    void collectCopyPeople(List<ChildList> childs) {
        for (ChildList child : childs) {
            if (child.getUserTree() != null) {
                for (UserTree tree : child.getUserTree()) {
                    if (tree.getAddtype()
                            .equals("3")) {
                        this.copyPeople.add(tree);
                    }
                }
            }

            if (child.getChildList() != null && child.getChildList()
                    .size() > 0) {
                collectCopyPeople(child.getChildList());
            }
        }
    }

    /**
     * Generic failure: re-enables all inputs, closes waiting dialogs and shows the error message
     * as a toast.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        resetButtons();
        add_accessory.setEnabled(true);
        txtvMore.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this.getContext(), error.getMessage());
    }

    /**
     * Success callback for an upload batch. The temporary photo is removed first. Each returned
     * item becomes a request FileList and a Files entry, whose local path is localPaths.get(i).
     * This relies on the server returning one item per uploaded file, in the same order: picking
     * /a.jpg and /b.jpg gives item 0 the local path /a.jpg.
     */
    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList taskResp) {
        if (!TextUtils.isEmpty(tempPhotoPath)) {
            FileUtils2.deleteFile(tempPhotoPath);
            tempPhotoPath = "";
        }
        List<TaskData> taskDatas = taskResp.getBody()
                .getData();
        for (int i = 0; i < taskDatas.size(); i++) {
            FileList fList = new FileList();
            fList.setFileurl(taskDatas.get(i)
                    .getFileUrl());
            fList.setFilename(taskDatas.get(i)
                    .getOldName());
            fList.setFiletype(getFileType2(taskDatas.get(i)
                    .getFileType()));
            fileList.add(fList);
            Files f = new Files();
            f.setFiletype(getFileType2(taskDatas.get(i)
                    .getFileType()));
            f.setFilename(taskDatas.get(i)
                    .getOldName());
            f.setFileurl(taskDatas.get(i)
                    .getFileUrl());
            f.setLocalUrl(localPaths.get(i));
            files.add(f);
        }
        this.fileAdapter.notifyDataSetChanged();
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), "上传成功");
        add_accessory.setEnabled(true);
    }

    /**
     * Takes the first data item's users with addtype "3", then those of its subtree, appending
     * them to copyPeople. The label shows at most two names. For A, B and C, the loop adds "A,"
     * and "B," and then breaks; the trailing comma is cut and the text becomes "A,B等3人". One
     * recipient gives just "A", and none gives the default label.
     */
    @Override
    public void showUserTree(TaskpeopleResponList taskResp) {
        List<UserTree> users = taskResp.getBody()
                .getData()
                .get(0)
                .getUserTree();
        for (UserTree ut : users) {
            if (ut.getAddtype()
                    .equals("3")) {
                copyPeople.add(ut);
            }
        }

        String nameStr = "";
        collectCopyPeople(taskResp.getBody()
                .getData()
                .get(0)
                .getChildList());

        for (int i = 0; i < copyPeople.size(); i++) {
            nameStr += copyPeople.get(i)
                    .getRealName() + ",";
            if (i > 0) {
                break;
            }
        }
        if (TextUtils.isEmpty(nameStr)) {
            this.copy_sel_tv.setText("添加");
        } else {
            if (nameStr.endsWith(",")) {
                nameStr = nameStr.substring(0, nameStr.length() - 1);
            }
            if (copyPeople.size() > 1) {
                nameStr = nameStr + "等" + copyPeople.size() + "人";
            }

            this.copy_sel_tv.setText(nameStr);
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Upload failure restores only the attach button and closes the waiting dialog. localPaths and
     * uploadFiles keep the failed batch until the next upload clears them.
     */
    @Override
    public void showTaskUploadError(String errorMsg) {
        add_accessory.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), "上传失败");
    }

    @Override
    public void showExecutorTransferError(String errorMsg) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon taskRes) {

    }

    @Override
    public void showDutyListError(String errorMsg) {

    }

    @Override
    public void showDutyDetail(TaskpeopleRespon aRes) {

    }

    @Override
    public void showUserTreeError(String errorMsg) {
        AppUtils.showToast(getContext(), errorMsg);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyHastened(TaskpeopleRespon baseResp) {

    }

    @Override
    public void showDutyDeleteError(String errorMsg) {

    }

    @Override
    public void showDutyTransferError(String errorMsg) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon taskResp) {

    }

    @Override
    public void showFeedbackConfigError(String errorMsg) {
        AppUtils.showToast(getContext(), errorMsg);
    }

    @Override
    public void showTaskI9(String errorMsg) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon reviewResp) {

    }

    /**
     * Closes any waiting dialog when a back press is requested.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon taskResp) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon stepResp) {

    }

    @Override
    public void showDutyReceiveError(String errorMsg) {

    }

    @Override
    public void showPlanTimeError(String errorMsg) {

    }

    @Override
    public void showUserFeedbackListError(String errorMsg) {

    }

    @Override
    public void showDutyHastenError(String errorMsg) {

    }

    @Override
    public void showDutyCheckError(String errorMsg) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon logResp) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon backMobileResp) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon taskResp) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList stepResp) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon taskResp) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList stepResp) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList stepResp) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon demonResp) {

    }

    /**
     * Restores the inputs locked by submitTask, closes the waiting dialog and shows the server
     * message.
     */
    @Override
    public void showDutyUpdateError(String errorMsg) {
        resetButtons();
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), errorMsg);
    }

    /**
     * The local entry removed in onClick stays removed. The adapters are only refreshed, and the
     * inputs are re-enabled.
     */
    @Override
    public void showAttachmentDeleteError(String errorMsg) {
        resetButtons();
        AppUtils.showToast(getContext(), "调用失败");
        if (this.extraAdapter != null) {
            this.extraAdapter.notifyDataSetChanged();
        }
        this.fileAdapter.notifyDataSetChanged();
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Deleting the draft here, with saveDraft kept from running, means the next form opens without
     * the draft question. Type 3 shows a fixed toast; otherwise the server's info text is shown.
     */
    @Override
    public void showDutyInserted(TaskpeopleRespon cSteResp) {
        autoSave = false; // 关闭自动草稿保存，随后清理草稿
        File draft = new File(getContext().getCacheDir().getPath() + "/new_task_simple.txt");
        if (draft.exists()) {
            draft.delete();
        }
        if (type == 3) {
            AppUtils.showToast(getContext(),
                    "创建成功，可到任务助手查看");
        } else {
            AppUtils.showToast(getContext(), cSteResp.getBody()
                    .getInfo());
        }
        // 延迟退出页面
        handler.postDelayed(() -> exitPage(), 1000);

        // The 1 s delay lets the toast be seen before exitPage runs. The waiting dialog closes
        // right away.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyInsertError(String errorMsg) {
        resetButtons();
        AppUtils.showToast(getContext(), errorMsg);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Update success: after the toast, the page goes back 1 s later, but only if it is still
     * attached. CheckingBundle positions 5 and 4 are posted at once. This fragment's own refresh
     * resets the recipient label for both, since neither is 3 or 2.
     */
    @Override
    public void showDutyUpdated(TaskpeopleRespon cprtTaskResp) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), cprtTaskResp.getBody()
                .getInfo());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }, 1000);

        EventBus.getDefault().post(new CheckingBundle(5, null, null));
        EventBus.getDefault().post(new CheckingBundle(4, null, null));
    }

    @Override
    public void showGroupResponsesError(String errorMsg) {

    }

    @Override
    public void showDutyCategoryListError(String errorMsg) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon cprtTaskResp) {

    }

    @Override
    public void showDutyReturnError(String errorMsg) {

    }

    @Override
    public void showDutyRepliesError(String errorMsg) {

    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponses) {

    }

    @Override
    public void showDutyUserInfoError(String errorMsg) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon cprtTaskResp) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {

    }

    @Override
    public void showDutyReplyError(String errorMsg) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {

    }

    @Override
    public void showDutyTagInsertError(String errorMsg) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon loadCheckTreeResp) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon loadCheckTreeResp) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon tagResp) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon quoteResp) {

    }

    @Override
    public void showDutyDynamicListError(String errorMsg) {

    }

    @Override
    public void showDutyTagListError(String errorMsg) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon delResp) {
        AppUtils.showToast(getContext(), "删除成功");

        this.fileAdapter.notifyDataSetChanged();
        if (this.extraAdapter != null) {
            this.extraAdapter.notifyDataSetChanged();
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon cprtTaskResp) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon loadCheckTreeResp) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon cprtTaskResp) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void showGroupPersonError(String msg) {

    }

    /**
     * Appends the file at picturePath to uploadFiles, which the 188 branch cleared, and starts the
     * upload.
     */
    @Override
    public void onFragmentMessage(Message obj) {
        uploadFiles.add(new File(picturePath));
        this.presenter.uploadFiles(uploadFiles);
    }

    /**
     * Routes returned results. Result code 111 uploads tempPhotoPath again. Request 1000 is the
     * spreadsheet picker, 123 the multi-image picker and 188 the PictureSelector camera. Each
     * upload path clears uploadFiles and localPaths first, so they hold only the new batch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            uploadFile(tempPhotoPath);
        } else if (requestCode == 1000) {
            if (null != data) {
                add_accessory.setEnabled(false);
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
                // The spreadsheet picker returns one path under the "path" extra. An empty path
                // leaves nothing to upload, so the button and dialog are restored.
                String path = data.getStringExtra("path");
                uploadFiles.clear();
                localPaths.clear();
                if (!TextUtils.isEmpty(path)) {
                    localPaths.add(path);
                    uploadFiles.add(new File(path));
                }

                if (uploadFiles.size() > 0) {
                    this.presenter.uploadFiles(uploadFiles);
                } else {
                    add_accessory.setEnabled(true);
                    DialogHelper.getInstance().dismissAll();
                }
            }
        } else if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                add_accessory.setEnabled(false);
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
                ArrayList<String> returnUrls = data.getStringArrayListExtra("select_result");
                // 选取照片上传到服务器
                int idx = 0;
                if (returnUrls != null && returnUrls.size() > 0) {
                    // The lists are cleared together so that localPaths and uploadFiles stay
                    // index-aligned for showUploadedTaskFiles.
                    uploadFiles.clear();
                    localPaths.clear();
                    // The loop stops at the first empty or slash-less entry, so ["/a.jpg", "",
                    // "/b.jpg"] uploads only /a.jpg. Images are compressed before upload, while
                    // localPaths keeps the original paths.
                    for (; idx < returnUrls.size(); idx++) {
                        if (TextUtils.isEmpty(returnUrls.get(idx)) || !returnUrls.get(idx)
                                .contains("/")) {
                            break;
                        }
                        localPaths.add(returnUrls.get(idx));
                        uploadFiles.add(AppUtils.compressImageFile(returnUrls.get(idx)));
                    }
                    this.presenter.uploadFiles(uploadFiles);
                }
            } else {
                // A cancelled pick only re-enables the attach button.
                add_accessory.setEnabled(true);
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used. With an empty result, picturePath keeps its
            // previous value, which is then checked for a slash.
            selectedMedia = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selectedMedia.size() > 0) {
                picturePath = selectedMedia.get(0)
                        .getRealPath();
            }
            if (TextUtils.isEmpty(picturePath) || !picturePath.contains("/")) {
                return;
            }
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
            uploadFiles.clear();
            localPaths.clear();
            try {
                // Compression runs on a later turn of handler's queue rather than inside this
                // callback.
                handler.post(() -> handleCapturedPhoto());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the source window's grid. Position 0 opens SelectExcelActivity for request 1000.
     * When the items are GLOBAL_AUTH_CONFIG_PHOTO, value 1 takes a photo through CameraCacheHelper
     * and any other value opens the image picker. With other items, position 1 opens the camera
     * and position 2 the image picker.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.share_excel_gv) {
            if (photoWin != null && photoWin.isShowing()) {
                photoWin.dismiss();
            }
            if (position == 0) {
                Intent intent = new Intent(getActivity(), SelectExcelActivity.class);
                startActivityForResult(intent, 1000);
            } else {
                if (parent.getAdapter()
                        .getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                    if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter()
                            .getItem(position)).getValue() == 1) {
                        // 进入相机拍照
                        picturePath = CameraCacheHelper.takePhotoFragment(this);
                    } else {
                        openImageSelector();
                    }
                } else {
                    if (position == 1) {
                        // PictureSelector opens straight into the camera with compression on. Its
                        // result comes back under request 188, where only the first item is read.
                        com.luck.picture.lib.PictureSelector.create(this)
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
                    } else if (position == 2) {
                        openImageSelector();
                    }
                }
            }
        }
    }

    /**
     * Saves only when the activity is finishing, so moving to the background writes no draft.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity().isFinishing()) {
            saveDraft();
        }
    }

    /**
     * An empty buildTaskJson result deletes any existing draft, so a cleared form is not offered
     * later. Otherwise FileWriter replaces the file's content. Any exception is caught and the
     * save is skipped without notice.
     */
    public void saveDraft() {
        if (!autoSave) {
            return;
        }
        FileWriter writer;
        try {
            String content = buildTaskJson();

            String filePath = getContext().getCacheDir().getPath();

            File file = new File(filePath + "/new_task_simple.txt");

            if (content.equals("")) {
                if (file.exists()) {
                    file.delete();
                }
            } else {
                if (!file.exists()) {
                    file.createNewFile();
                }
                writer = new FileWriter(file);
                writer.flush();
                writer.write(content);
                writer.close();
            }
        } catch (Exception e) {
            new StringBuilder().append(" : ").append(e.getMessage());
        }
    }

    /**
     * Forwarding to EasyPermissions lets it run getRoot again, since that method is marked
     * AfterPermissionGranted(111), once the camera permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroyView() {
        if (null != pendingRunnable) {
            handler.removeCallbacksAndMessages(null);
        }
        // The image window is closed and the presenter detached. rootView itself is kept for reuse
        // by onCreateView.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the guarded registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones initView reads back.
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("parentId", parentId);
        outState.putString("mainID", mainId);
        outState.putString("selCateId", cateId);
    }

    /**
     * The type parameter hides the field of the same name and is passed straight to ImgShowWin.
     */
    void showImages(List<String> confirmDelete, int type, boolean imgShown) {
        imgShowWin = new ImgShowWin(getContext(), confirmDelete, type, imgShown);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Uploads one image. Both lists are cleared first. An empty or slash-less path only restores
     * the button and dialog; a valid path is compressed and sent, with the original path kept in
     * localPaths.
     */
    void uploadFile(final String path) {
        add_accessory.setEnabled(false);
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
        uploadFiles.clear();
        localPaths.clear();
        if (TextUtils.isEmpty(path)) {
            add_accessory.setEnabled(true);
            DialogHelper.getInstance().dismissAll();
            return;
        }
        if (!path.contains("/")) {
            add_accessory.setEnabled(true);
            DialogHelper.getInstance().dismissAll();
            return;
        }
        localPaths.add(path);
        uploadFiles.add(AppUtils.compressImageFile(path));
        this.presenter.uploadFiles(uploadFiles);
    }

    /**
     * Handles recipient changes. Position 3 replaces copyPeople and labels up to three names: for
     * A, B, C and D, the loop builds "A,B,C,", and at i = 2 it cuts the comma and appends "等4人".
     * Two people give "A,B". Any other position leaves nameStr empty, so the label falls back to
     * "添加" unless the position is 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle bundle) {
        String nameStr = "";

        if (bundle.position == 3) {
            copyPeople.clear();
            copyPeople.addAll(bundle.users);
            for (int i = 0; i < copyPeople.size(); i++) {
                nameStr += copyPeople.get(i)
                        .getRealName() + ",";
                if (i > 1) {
                    nameStr = nameStr.substring(0, nameStr.length() - 1) + "等" + copyPeople.size() + "人";
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(nameStr)) {
            nameStr = "添加";
        } else {
            if (nameStr.endsWith(",")) {
                nameStr = nameStr.substring(0, nameStr.length() - 1);
            }
        }
        if (bundle.position != 2) {
            copy_sel_tv.setText(nameStr);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CateChangeEvent event) {
        // Only events of type 3 are taken as this form's category. cateId then passes the send
        // check.
        if (event.type == 3) {
            cateId = event.id;
            cateName = event.name;
            choose_cate_txtv.setText(cateName);
        }
    }

    // 用草稿内容填充表单
    private void fillFromTask() {
        // Draft attachments are appended to files rather than swapped in, so entries already
        // uploaded stay. fileAdapter is created here if it does not exist yet.
        if (dutyMainTask != null) {
            files.addAll(dutyMainTask.getFiles());

            if (fileAdapter == null) {
                fileAdapter = new TaskFileAdapter(getContext(), files, this);
                file_lv.setAdapter(fileAdapter);
            } else {
                fileAdapter.notifyDataSetChanged();
            }

            String taskDetail = dutyMainTask.getContents();
            task_content_et.setText(AppUtils.urlDecode(taskDetail));

            cateName = dutyMainTask.getCateName();
            // The draft's category is applied first, so the label reflects it. cateName comes from
            // the draft either way.
            cateId = dutyMainTask.getCategoryId();
            if (TextUtils.isEmpty(cateId)) {
                choose_cate_txtv.setText("添加");
                // An empty category shows the default label in grey.
                choose_cate_txtv.setTextColor(Color.parseColor("#999999"));
            } else {
                choose_cate_txtv.setText("" + cateName);
            }

            // The switch is only ever turned on here; a draft with isbycheck 0 leaves it as it is.
            if (dutyMainTask.getIsbycheck() == 1) {
                acceptance_rl.setSelected(true);
                ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
            }
            if (dutyMainTask.getSelCopyPeople() != null) {
                String nameStr = "";

                // copyPeople now refers to the draft's list. Two or more recipients always take
                // the count form, so A and B give "A,B等2人".
                copyPeople = dutyMainTask.getSelCopyPeople();

                if (copyPeople.size() > 1) {
                    nameStr = copyPeople.get(0)
                            .getRealName() + "," + copyPeople.get(1)
                            .getRealName() + "等" + copyPeople.size() + "人";
                } else if (copyPeople.size() > 0) {
                    nameStr = copyPeople.get(0)
                            .getRealName();
                } else {
                    nameStr = "添加";
                }

                this.copy_sel_tv.setText(nameStr);
            }

            if (!TextUtils.isEmpty(dutyMainTask.getContents())) {
                task_content_et.setText(AppUtils.urlDecode(dutyMainTask.getContents()));
            }
            if (!TextUtils.isEmpty(dutyMainTask.getRptId())) {
                rptId = dutyMainTask.getRptId();
            }
            if (!TextUtils.isEmpty(dutyMainTask.getRptUrl())) {
                reportUrl = dutyMainTask.getRptUrl();
            }
            if (!TextUtils.isEmpty(dutyMainTask.getRptParam())) {
                rptParam = dutyMainTask.getRptParam();
            }
            // A parent id already given to the fragment wins over the draft's.
            if (!TextUtils.isEmpty(dutyMainTask.getParentId()) && TextUtils.isEmpty(parentId)) {
                parentId = dutyMainTask.getParentId();
            }
        }
    }

    // 构建任务JSON
    String buildTaskJson() {
        // A form with no text and no attachments counts as empty and returns "", which makes
        // saveDraft delete the draft. Text alone, or one attachment alone, is enough to save.
        // Otherwise every field is serialised with Gson, including files and copyPeople.
        DutyMainTask dutyTask = new DutyMainTask();
        if (TextUtils.isEmpty(task_content_et.getText()) && files.size() < 1) {
            return "";
        }

        dutyTask.setContents(task_content_et.getText()
                .toString());
        dutyTask.setIsbycheck(((Switch) acceptance_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyTask.setCategoryId(cateId);
        dutyTask.setCateName(cateName);
        dutyTask.setUserName(AppConfig.realName);
        dutyTask.setFiles(files);
        dutyTask.setId(mainId);
        dutyTask.setParentId(parentId);
        dutyTask.setRptId(rptId);
        dutyTask.setRptParam(rptParam);
        dutyTask.setRptUrl(reportUrl);
        dutyTask.setSelCopyPeople(copyPeople);

        Gson gson = new Gson();
        return gson.toJson(dutyTask);
    }

    private void loadDraft(File draft, DialogInterface dialog, int which) {
        // The whole file is read into a buffer sized by its length and decoded with the platform
        // charset. A read failure or an empty file leaves the form untouched. Otherwise Gson
        // rebuilds the DutyMainTask and fillFromTask applies it.
        byte[] bytes = new byte[(int) draft.length()];
        FileInputStream fileInputStream = null;
        String tempStr;
        try {
            fileInputStream = new FileInputStream(draft);

            fileInputStream.read(bytes);
            tempStr = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            tempStr = "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (TextUtils.isEmpty(tempStr)) {
            return;
        }
        dutyMainTask = new Gson().fromJson(tempStr, DutyMainTask.class);
        fillFromTask();
    }

    /**
     * Negative answer: the draft is deleted, and the type 3 photo upload held back by checkDraft
     * runs now.
     */
    private void deleteDraft(File draft, DialogInterface dialog, int which) {
        draft.delete();
        if (type == 3 && !TextUtils.isEmpty(tempPhotoPath)) {
            uploadFile(tempPhotoPath);
        }
    }

    /**
     * Re-enables each input that submitTask disabled.
     */
    private void resetButtons() {
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        choose_cate_rl.setEnabled(true);
    }
}
