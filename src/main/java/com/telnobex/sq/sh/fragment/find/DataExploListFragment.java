/*
 * Shows, adds or edits one data attribute entry that belongs to a parent set (fatherSet), whose
 * flags decide whether the validity-period, store and category rows appear. onCreateView inflates
 * the layout once, restoring fatherSet, dataId and flag from saved state if present, and then
 * initView either asks the presenter for the entry's detail (flag 0) or builds an input form.
 * Presenter results come back through the DataManageView callbacks, which dismiss the waiting
 * dialog and then either toast the error or post an EventBus message and go back. Store and
 * category picks flow from TreeDatatreeWin into onSelectionConfirmed, which fills shopIds and
 * cateIds. The confirm button then validates the form and sends those lists to the presenter.
 * fatherSet, dataId, flag and title must be set before the view is created unless state is being
 * restored.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataInfo;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.bean.respone.datamanage.StoreList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.presenter.DataManagePresenterImpl;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.sh.view.TitledDatePickerDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the waiting-dialog, click, presenter-view and tree-selection callbacks so that every
 * dialog, popup and presenter result is routed back into this one instance.
 */
public class DataExploListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDatatreeWin.SelectionCallback {
    public static final String TAG = "DataExploListFragment";
    private View rootView;
    /**
     * Stored in onAttach and used for toasts, dialogs, colors and the input method service, so it
     * is set before onCreateView runs.
     */
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.list_content_ll)
    LinearLayout list_content_ll;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    /**
     * Mode flag. 0 shows an existing entry loaded by dataId, 1 adds a new entry, and 2 is set when
     * "编辑" is picked from the more menu. On confirm, only 1 calls addDataAttrSet and every other value
     * calls editDataAttrSet.
     */
    public int flag = 0;

    @BindView(R.id.commondy_id_et)
    EditText commondy_id_et;
    @BindView(R.id.commondy_id_tv)
    TextView commondy_id_tv;
    @BindView(R.id.commondy_et)
    EditText commondy_et;
    @BindView(R.id.commondy_tv)
    TextView commondy_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.shop_area_tv)
    TextView shop_area_tv;
    @BindView(R.id.cate_area_tv)
    TextView cate_area_tv;
    @BindView(R.id.first_name_tv)
    TextView first_name_tv;
    @BindView(R.id.second_name_tv)
    TextView second_name_tv;
    @BindView(R.id.state_st)
    Switch state_st;
    @BindView(R.id.dsc_rl)
    RelativeLayout dsc_rl;
    @BindView(R.id.time_rl)
    RelativeLayout time_rl;
    @BindView(R.id.commondy_id_rl)
    RelativeLayout commondy_id_rl;
    @BindView(R.id.commondy_rl)
    RelativeLayout commondy_rl;
    @BindView(R.id.state_rl)
    RelativeLayout state_rl;
    @BindView(R.id.shop_area_rl)
    RelativeLayout shop_area_rl;
    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    /**
     * Used as the header text in view mode and after the "添加" prefix in add mode.
     */
    public String title = "";

    /**
     * Null until showDataAttrSetDetail stores the response's form; the edit menu and the remark
     * row read it whenever flag is not 1.
     */
    private DataInfo dataInfo;
    /**
     * Passed to every presenter call and kept in the saved instance state under "id".
     */
    public String dataId;
    /**
     * A flag equal to exactly 1 enables the matching row, and the two field names label the inputs
     * and validation toasts. On restore only these three flags and two names are rebuilt.
     */
    public FatherSet fatherSet;
    private TaskPresenter2 presenter;
    private CommonMoreWin moreWin;
    private PopupHelper remarkDialog;

    // 当前选中的门店表id
    private List<String> shopIds = new LinkedList<>();
    // 当前选中的商品类别表Id
    private List<String> cateIds = new LinkedList<>();

    /**
     * Hold the full store and category objects from the detail response; in view mode they are
     * handed to the host page through PageRequest.
     */
    private List<StoreList> stores = new LinkedList<>();
    private List<CategoryList> categories = new LinkedList<>();
    InputMethodManager inputManager;

    @Override
    public void onFragmentMessage(Message msg) {
    }

    /**
     * ButterKnife.bind must run before any bound view is touched, and the presenter is created
     * here, so the rest of the fragment depends on this running first.
     */
    private void initView(View view) {

        ButterKnife.bind(this, view);

        presenter = new DataManagePresenterImpl(this);

        rltBackRoot.setOnClickListener(this);
        dsc_rl.setOnClickListener(this);

        inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // View mode leaves the content list in its layout state; showDataAttrSetDetail makes it
        // visible once the detail arrives.
        if(flag == 0)
        {
            txtvTitle.setText(title);
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this);

            // 加载界面
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            // The reply arrives in showDataAttrSetDetail or showDataAttrSetDetailError, and both
            // dismiss the waiting dialog opened just above.
            presenter.loadDataAttrSetDetail(dataId);
        }
        else
        {
            // Add mode swaps each read-only text view for its edit text and the status label for
            // the switch, using the parent set's field names as hints.
            list_content_ll.setVisibility(View.VISIBLE);
            txtvTitle.setText("添加"+title);
            commondy_id_tv.setVisibility(View.GONE);
            commondy_id_et.setVisibility(View.VISIBLE);
            commondy_id_et.setHint("请输入"+fatherSet.getField1Name());
            commondy_tv.setVisibility(View.GONE);
            commondy_et.setVisibility(View.VISIBLE);
            commondy_et.setHint("请输入"+fatherSet.getField2Name());
            first_name_tv.setText(fatherSet.getField1Name());
            second_name_tv.setText(fatherSet.getField2Name());

            state_tv.setVisibility(View.GONE);
            state_st.setVisibility(View.VISIBLE);


            // Only a flag of exactly 1 shows the row and attaches the click handler; any other
            // value hides it. The store and category rows below follow the same rule.
            if(fatherSet.getDateFlag() == 1)
            {
                time_rl.setVisibility(View.VISIBLE);
                time_rl.setOnClickListener(this);
            }
            else
            {
                time_rl.setVisibility(View.GONE);
            }

            if(fatherSet.getStoreFlag() == 1)
            {
                shop_area_rl.setVisibility(View.VISIBLE);
                shop_area_rl.setOnClickListener(this);
            }
            else
            {
                shop_area_rl.setVisibility(View.GONE);
            }

            if(fatherSet.getCategoryFlag() == 1)
            {
                cate_area_rl.setOnClickListener(this);
                cate_area_rl.setVisibility(View.VISIBLE);
            }
            else
            {
                cate_area_rl.setVisibility(View.GONE);
            }

            sure_btn.setVisibility(View.VISIBLE);

            // The provider only sets the outline alpha to 0.8, which softens the button's shadow.
            sure_btn.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setAlpha(0.8f);
                }
            });
            sure_btn.setOnClickListener(this);
            // Tapping either row focuses its edit text and opens the keyboard; see the commondy
            // branches in onClick.
            commondy_rl.setOnClickListener(this);
            commondy_id_rl.setOnClickListener(this);

        }


    }

    /**
     * Builds the "start - end" text as year.month.day, adding 1 because DatePicker months count
     * from 0 and leaving days and months unpadded, so month 0, day 5 becomes ".1.5". The confirm
     * handler later splits this text on " - ".
     */
    private void setTimerSelectRange(String startDate, DatePicker view, int year, int month, int dayOfMonth) {
        String endData = year + "." + (month + 1) + "." + dayOfMonth;
        time_tv.setText(startDate + " - " + endData);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Generic presenter failure: closes every dialog, then shows the error text.
     */
    @Override
    public void onRequestError(ErrorInfo message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, message.getMessage());
    }

    /**
     * Back pressed while the waiting dialog is up only closes the dialogs.
     */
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

    /**
     * Adds itself to the host's fragmentStack at most once, thanks to the contains check. The
     * EventBus registration is guarded because greenrobot EventBus throws when the same subscriber
     * registers twice, and onDestroy undoes it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * rootView is cached and reused by onCreateView, so it is detached from its old parent here;
     * Android refuses to add a view that still has a parent. The keyboard is hidden first through
     * commondy_et's window token.
     */
    @Override
    public void onDestroyView() {
        if(inputManager != null)
            inputManager.hideSoftInputFromWindow(commondy_et.getWindowToken(), 0);

        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflating only once keeps the typed values and selections across view recreation, and
        // initView likewise runs only on that first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataexplolist, container, false);

            // Rebuilds a fresh FatherSet from the keys written in onSaveInstanceState; the two
            // sets of keys must match exactly.
            if(savedInstanceState != null)
            {
                this.fatherSet = new FatherSet();
                dataId = savedInstanceState.getString("id");
                this.flag = savedInstanceState.getInt("flag");
                fatherSet.setCategoryFlag(savedInstanceState.getInt("cateFlag"));
                fatherSet.setDateFlag(savedInstanceState.getInt("dateFlag"));
                fatherSet.setStoreFlag(savedInstanceState.getInt("storeFlag"));
                fatherSet.setField1Name(savedInstanceState.getString("Field1Name"));
                fatherSet.setField2Name(savedInstanceState.getString("Field2Name"));
            }

            initView(rootView);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {

        int index = msg.type;
    }

    /**
     * Single dispatcher for every row, the confirm button and the more-popup buttons; it hides the
     * keyboard before handling any click.
     */
    @Override
    public void onClick(View v) {

        if(inputManager != null)
            inputManager.hideSoftInputFromWindow(commondy_id_et.getWindowToken(), 0);

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == v.getId()) {

            // Titles and icons are paired by index. The popup's buttons come back here as win_btn,
            // and the "编辑" text picks between edit and delete.
            List<String> titles = new LinkedList<>();
            List<Integer> picId = new LinkedList<>();
            titles.add("编辑");
            titles.add("删除");
            picId.add(R.drawable.edit_set);
            picId.add(R.drawable.delete_img_task);

            moreWin = new CommonMoreWin(getContext(), this, titles,picId);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.time_rl == v.getId()) {
            // The same Calendar is passed to showEndDatePicker, which moves it to the chosen start
            // date; the start dialog opens on today.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); //获取当前年份
            int mMonth = c.get(Calendar.MONTH);//获取当前月份
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            new TitledDatePickerDialog(context,DatePickerDialog.THEME_HOLO_LIGHT,
                    (view, year, month, dayOfMonth) -> showEndDatePicker(c, view, year, month, dayOfMonth),
                    mYear, mMonth, mDay, "设置开始时间").show();
        } else if (R.id.shop_area_rl == v.getId()) {

            // In view mode the host activity must implement ActivityCallback and receives a type 4
            // PageRequest with the current stores. In other modes a TreeDatatreeWin opens below
            // the status bar, seeded with the current shopIds and cateIds.
            if (flag == 0) {
                PageRequest pageMessage = new PageRequest();
                pageMessage.type = 4;
                pageMessage.storeList = stores;
                pageMessage.title = "适用门店";

                ((ActivityCallback) getActivity()).navigate(pageMessage);
            } else {
                int off_y = AppUtils.getStatusBarHeight(context);
                // The last argument is true in the store row and false in the category row below;
                // the result returns through onSelectionConfirmed.
                TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, off_y, getView().getBottom() + off_y, shopIds, cateIds, true);
                treeDatatreeWin.setSelectionCallback(this);
                treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }

        } else if (R.id.cate_area_rl == v.getId()) {

            if (flag == 0) {
                PageRequest pageMessage = new PageRequest();
                pageMessage.type = 4;
                pageMessage.categoryList = categories;
                pageMessage.title = "类别范围";

                ((ActivityCallback) getActivity()).navigate(pageMessage);
            } else {
                int off_y = AppUtils.getStatusBarHeight(context);
                TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, off_y, getView().getBottom() + off_y, shopIds, cateIds, false);
                treeDatatreeWin.setSelectionCallback(this);
                treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }

        } else if (R.id.sure_btn == v.getId()) {

            // The switch maps to 1 when checked and 0 otherwise.
            int isOpen = 0;
            if (state_st.isChecked())
                isOpen = 1;

            // Validation runs in a fixed order: field 1, field 2, validity period, stores,
            // categories. The first failure shows a toast and stops.
            if (commondy_id_et.getText().toString().isEmpty()) {
                AppUtils.showToast(context, "请输入" + fatherSet.getField1Name());
                return;
            } else if (commondy_et.getText().toString().isEmpty()) {
                AppUtils.showToast(context, "请输入" + fatherSet.getField2Name());
                return;
            }

            if (fatherSet.getDateFlag() == 1) {
                // "请选择" is the placeholder left in the time view when no range has been picked.
                if (TextUtils.isEmpty(time_tv.getText()) || time_tv.getText().toString().equals("请选择")) {
                    AppUtils.showToast(context, "请选择有效期");
                    return;
                }
            }

            String stime = "";
            String etime = "";

            if (fatherSet.getDateFlag() == 1) {
                // Splitting "Y.M.D - Y.M.D" gives start and end; the dots become dashes and
                // midnight is appended, so "Y.M.D" becomes "Y-M-D 00:00:00". When the date flag is
                // not 1, both times stay empty.
                String[] dData = time_tv.getText().toString().split(" - ");
                stime = dData[0].replace(".", "-") + " 00:00:00";
                etime = dData[1].replace(".", "-") + " 00:00:00";
            }

            if (fatherSet.getStoreFlag() == 1) {
                if (shopIds.size() < 1) {
                    AppUtils.showToast(context, "请选择适用门店");
                    return;
                }
            }

            if (fatherSet.getCategoryFlag() == 1) {
                if (cateIds.size() < 1) {
                    AppUtils.showToast(context, "请选择类别范围");
                    return;
                }
            }

            // 新增任务
            if (flag == 1) {
                // The reply comes through showDataAttrSetInserted or showDataAttrSetInsertError.
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
                presenter.addDataAttrSet(dataId, stime, etime, isOpen, commondy_id_et.getText().toString(), commondy_et.getText().toString(), shopIds, cateIds);
            } else {
                // Used for both flag 0 and flag 2; the reply comes through showDataAttrSetUpdated
                // or showDataAttrSetUpdateError.
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
                presenter.editDataAttrSet(dataId, stime, etime, isOpen, commondy_id_et.getText().toString(), commondy_et.getText().toString(), shopIds, cateIds);
            }

        } else if (R.id.win_btn == v.getId()) {

            // Edit sets flag 2 so that confirm takes the edit path and the store and category rows
            // open the tree popup instead of navigating. It also swaps in the inputs, prefilled
            // from dataInfo, which must already be loaded.
            if (((Button) v).getText().toString().equals("编辑")) {
                flag = 2;
                commondy_id_tv.setVisibility(View.GONE);
                commondy_id_et.setVisibility(View.VISIBLE);
                commondy_tv.setVisibility(View.GONE);
                commondy_et.setVisibility(View.VISIBLE);
                state_tv.setVisibility(View.GONE);
                state_st.setVisibility(View.VISIBLE);
                time_tv.setOnClickListener(this);
                time_rl.setOnClickListener(this);
                sure_btn.setVisibility(View.VISIBLE);
                sure_btn.setOnClickListener(this);
                commondy_rl.setOnClickListener(this);
                commondy_id_rl.setOnClickListener(this);

                commondy_id_et.setText(dataInfo.getField1());
                commondy_et.setText(dataInfo.getField2());
                state_st.setChecked(dataInfo.getStatus()==1?true:false);

            } else {
                // Delete: the reply comes through showDataAttrSetDeleted or
                // showDataAttrSetDeleteError.
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
                presenter.removeDataAttrSet(dataId);
            }
            // The popup is closed after either choice.
            moreWin.dismiss();
        } else if (R.id.dsc_rl == v.getId()) {
            // In add mode the remark comes from the parent set; otherwise it comes from the loaded
            // entry.
            if (flag == 1) {
                showRemarkDialog("设置说明",fatherSet.getReamark());
            } else {
                showRemarkDialog("设置说明",dataInfo.getReamark());
            }
        } else if (R.id.commondy_id_rl == v.getId()) {
            // The edit text has to take focus before showSoftInput will open the keyboard for it.
            commondy_id_et.requestFocus();
            commondy_id_et.findFocus();
            inputManager.showSoftInput(commondy_id_et, 0);
        } else if (R.id.commondy_rl == v.getId()) {
            commondy_et.requestFocus();
            commondy_et.findFocus();
            inputManager.showSoftInput(commondy_et, 0);
        }
    }

    private static void onCancelClick(View v) {
    }

    /**
     * Reuses the dialog_input layout as a read-only message box by hiding the input, the divider
     * and the negative button, leaving one "我知道了" button. remarkDialog is replaced on each call,
     * and that button's lambda reads the field when clicked, so it closes the dialog just shown.
     */
    void showRemarkDialog(String title,String content) {
        View contentView = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText input_et = contentView.findViewById(R.id.input_et);
        TextView title_tv = contentView.findViewById(R.id.title);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        View center_line = contentView.findViewById(R.id.center_line);
        TextView positiveButton = contentView.findViewById(R.id.positiveButton);
        TextView negativeButton = contentView.findViewById(R.id.negativeButton);

        input_et.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(content);

        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(v -> onCancelClick(v));
        positiveButton.setText("我知道了");
        positiveButton.setOnClickListener(v -> {
                    remarkDialog.dismiss();
                }
        );

        title_tv.setText(title);

        remarkDialog = new PopupHelper.Builder(getContext())
                .setCustomView(contentView)
                .create();
        remarkDialog.show();
    }

    @Override
    public void showConfigSetListError(String msg) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetInsertError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showConfigChildSetList(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetUpdated(DataBody result) {
        DialogHelper.getInstance().dismissAll();
        // Posts type 3 with the entry id, then leaves the page.
        EventBus.getDefault().post(new EventMessage(3, dataId));
        getActivity().onBackPressed();
    }

    @Override
    public void showDataAttrSetInserted(DataBody result) {

        DialogHelper.getInstance().dismissAll();
        // Posts type 3 without an id, then leaves the page.
        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showConfigChildSetListError(String msg) {
    }

    @Override
    public void showDataAttrSetUpdateError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

        // dataInfo may be null; the list is then shown with no values. Which rows appear is
        // decided by the parent set's flags, not by the response.
        dataInfo = dataManaData.getSjsxForm();

        list_content_ll.setVisibility(View.VISIBLE);
        if (dataInfo != null) {
            first_name_tv.setText(dataInfo.getField1Name());
            commondy_id_tv.setText(dataInfo.getField1());
            second_name_tv.setText(dataInfo.getField2Name());
            commondy_tv.setText(dataInfo.getField2());

            if (fatherSet.getDateFlag() == 1) {
                time_tv.setText(dataInfo.getStartTime() + " - " + dataInfo.getEndTime());
                time_rl.setVisibility(View.VISIBLE);
            } else {
                time_rl.setVisibility(View.GONE);
            }

            if (fatherSet.getStoreFlag() == 1) {
                shop_area_tv.setText(dataInfo.getStoreName());
                shop_area_rl.setVisibility(View.VISIBLE);
                shop_area_rl.setOnClickListener(this);
            } else {
                shop_area_rl.setVisibility(View.GONE);
            }

            if (fatherSet.getCategoryFlag() == 1) {
                cate_area_tv.setText(dataInfo.getCateGoryName());
                cate_area_rl.setVisibility(View.VISIBLE);
                cate_area_rl.setOnClickListener(this);
            } else {
                cate_area_rl.setVisibility(View.GONE);
            }


            // A status of 1 gets the enabled label and blue colors; any other value gets the
            // disabled label and red colors.
            if (dataInfo.getStatus() == 1) {
                state_tv.setText("启用");
                state_tv.setTextColor(context.getResources().getColor(R.color.blue_light));
                state_tv.setBackgroundColor(context.getResources().getColor(R.color.blue_EDF));
            } else {
                state_tv.setText("禁用");
                state_tv.setTextColor(context.getResources().getColor(R.color.red_F33));
                state_tv.setBackgroundColor(Color.parseColor("#FCF0ED"));
            }
        }

        // Copies the response's store list, clears the original, and appends each store's shopId
        // to shopIds.
        if(dataManaData.getStoreList() != null)
        {
            stores.clear();
            this.stores.addAll(dataManaData.getStoreList());
            dataManaData.getStoreList().clear();
            for(StoreList storeList : stores)
            {
                shopIds.add(storeList.getShopId());
            }
        }

        // cateIds is rebuilt from scratch from the response's categories.
        if(dataManaData.getCategoryList() != null)
        {
            categories.clear();
            categories.addAll(dataManaData.getCategoryList());
            cateIds.clear();
            for(CategoryList categoryList : categories)
            {
                cateIds.add(categoryList.getCateId());
            }
        }


        // Closes the waiting dialog opened before loadDataAttrSetDetail in initView.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDataAttrSetDeleteError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetDeleted(DataBody result) {
        DialogHelper.getInstance().dismissAll();
        // Posts type 4 with the entry id, then leaves the page.
        EventBus.getDefault().post(new EventMessage(4, dataId));
        getActivity().onBackPressed();
    }

    @Override
    public void showConfigSetList(DataManaData dataManaData) {

    }

    /**
     * Parses the unpadded start text with "yyyy.MM.dd" to move the shared Calendar to that day;
     * the parse accepts single-digit months and days. If parsing fails, the error is ignored and
     * the defaults stay at today. The end dialog opens on the start date, and setMinDate keeps the
     * end from falling before it.
     */
    private void showEndDatePicker(Calendar c, DatePicker startView, int startYear, int startMonth, int startDayOfMonth) {

        String startDate = startYear + "." + (startMonth + 1) + "." + startDayOfMonth;
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);//获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            Date d = sdf.parse(startDate);
            c.setTime(d);

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }

        DatePickerDialog endDialog = new TitledDatePickerDialog(context,
                DatePickerDialog.THEME_HOLO_LIGHT, (view, year, month, dayOfMonth) -> setTimerSelectRange(startDate, view, year, month, dayOfMonth), mYear, mMonth, mDay, "设置结束时间");
        DatePicker endView = endDialog.getDatePicker();

        endView.setMinDate(c.getTimeInMillis());

        endDialog.show();
    }

    /**
     * A non-null sIds means a store selection; otherwise a non-null cIds means a category
     * selection. The summary shows up to two names joined by "、", so names A, B, C with three ids
     * give "A、B等3门店". An empty selection clears the text and shows the "请选择" hint.
     */
    @Override
    public void onSelectionConfirmed(String rName, String sName, List<String> textIds, List<String> sIds, List<String> cIds) {

        if (sIds != null) {
            shopIds.clear();
            shopIds.addAll(sIds);

            if(textIds.size() > 2)
                shop_area_tv.setText(textIds.get(0)+"、"+textIds.get(1)+"等"+sIds.size()+"门店");
            else if(textIds.size() > 1)
                shop_area_tv.setText(textIds.get(0)+"、"+textIds.get(1));
            else if(textIds.size() > 0)
                shop_area_tv.setText(textIds.get(0));
            else {
                shop_area_tv.setText("");
                shop_area_tv.setHint("请选择");
            }
        } else if (cIds != null) {
            cateIds.clear();
            cateIds.addAll(cIds);

            if(textIds.size() > 2)
                cate_area_tv.setText(textIds.get(0)+"、"+textIds.get(1)+"等"+cateIds.size()+"类别");
            else if(textIds.size() > 1)
                cate_area_tv.setText(textIds.get(0)+"、"+textIds.get(1));
            else if(textIds.size() > 0)
                cate_area_tv.setText(textIds.get(0));
            else {

                cate_area_tv.setText("");
                cate_area_tv.setHint("请选择");
            }


        }
    }

    /**
     * Writes exactly the keys that onCreateView reads back, so fatherSet must be non-null whenever
     * state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("cateFlag", fatherSet.getCategoryFlag());
        outState.putInt("dateFlag", fatherSet.getDateFlag());
        outState.putInt("storeFlag", fatherSet.getStoreFlag());
        outState.putString("Field1Name", fatherSet.getField1Name());
        outState.putString("Field2Name", fatherSet.getField2Name());
        outState.putString("id", dataId);
        outState.putInt("flag", flag);
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener openSelectListener, String title) {
        return null;
    }
}
