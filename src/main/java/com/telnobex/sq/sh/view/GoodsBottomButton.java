/*
 * A bottom action bar for one goods item, with buttons to add it to a group, set a reminder, write
 * notes and open a more-tools popup. onClick turns most clicks into FocusPresenter requests behind
 * a waiting dialog. The GoodsRemindView callbacks then dismiss dialogs, show toasts and update the
 * add button's icon and selected state. The host must call setActivity, setGroupAndKey,
 * setCommondityInfo and setListener before clicks or results arrive, because groupId, listener and
 * activity are used without null checks. The view registers on the default EventBus when it is
 * built, and unregisterEventBus undoes that.
 */
package com.telnobex.sq.sh.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.sh.PopWin.MoreCommodityPopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.FocusPresenter;
import com.telnobex.sq.sh.presenter.FocusPresenterImpl;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.OptionItem;
import app.event.TextHolder;
import failure.ActivityCallback;
import failure.PageRequest;
import util.StringUtils2;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsBottomButton extends LinearLayout  implements View.OnClickListener, GoodsRemindView, WaitingDialog.BackPressCallback, MoreCommodityPopup.CommodityActionListener {
    public Button addToComfixButton, remindButton, notesButton, moreToolButton;
    GoodsBottomButtonListener listener;
    FocusPresenter presenter;
    /**
     * Recomputed from groupKey in showComfixList; when false, the add and more-tools buttons only
     * show the str_share toast.
     */
    public boolean editable = true;
    /**
     * Starts as an empty GoodsParams so that commodity.getFilter() has an object to call on before
     * setCommondityInfo replaces it.
     */
    GoodsParams commodity = new GoodsParams();
    /**
     * Null until the first showComfixList result. Until then the add button returns early, and the
     * more-tools popup opens in mode 0.
     */
    List<Data> groupList;
    public Activity activity;
    public String groupId, groupKey;
    /**
     * Time of the last accepted notes click, used to drop repeat clicks within 500 ms.
     */
    long lastClickTime = 0;
    Toast toast;
    MoreCommodityPopup moreToolPopup;

    /**
     * Counterpart to the registration in initView; the isRegistered check lets this be called more
     * than once without error.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public void showToast2(String content) {

        toast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onCancelAttentionResult(CancelCommondityAttentionResponeBean resBody) {
        DialogHelper.getInstance().dismissAll();
        showToast2(resBody.getBody().getInfo());
    }

    @Override
    public void showRemindAt(int id,GoodsRemind bean) {
        if (id == 1) {
            // 获取提醒图标状态
            DialogHelper.getInstance().dismissAll();
            remindButton.setSelected(bean.getBody().getData().getIsRemind().equals("1"));
        } else {
            boolean isExist = false;
            if (groupList != null)
                for (Data data : groupList) {
                    if (data.getGroupId().equals(groupId)) {
                        isExist = true;
                        break;
                    }
                }
            // If a remind is already set or the current group is among the loaded groups,
            // loadFocusId is requested and the waiting dialog is left open. Otherwise the dialog
            // is dismissed here.
            if (bean.getBody().getData().getIsRemind().equals("1") || isExist) {
                presenter.loadFocusId(commodity.getFilter() + "", groupId);
            } else {
                DialogHelper.getInstance().dismissAll();
                AppUtils.showToast(getContext(), "");
            }
        }
    }

    @Override
    public void showRemind(GoodsRemind focusIdBean) {
            // When the body has no data, this only closes the dialog and the listener is not told
            // of any focus id.
            DialogHelper.getInstance().dismissAll();
            if (focusIdBean.getBody().getData() != null)
                notifyFocus(focusIdBean.getBody().getData().getFocusId());
    }

    @Override
    public void removeFromCurrentGroup() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", GoodsBottomButton.this);
        presenter.deleteFocusGroup(commodity.getFilter() + "", groupId);
        listener.onActionDone();
    }

    @Override
    public void removeFromAllGroups() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", GoodsBottomButton.this);

        showToast2("取消关注成功");
        presenter.cancelAttention(AppConfig.loginUserId, commodity.getFilter() + "");
        listener.onActionDone();

    }

    @Override
    public void focus() {

        // Opens page id 124 with this commodity and the current groupList only when the host
        // activity implements ActivityCallback; onActionDone is called in either case.
        if (activity != null && activity instanceof ActivityCallback) {
            PageRequest request = new PageRequest();
            request.pageId = 124;
            List list = new LinkedList<>();
            list.add(commodity);
            request.requestBeans = list;
            request.groupList = groupList;
            ((ActivityCallback) activity).navigate(request);
        }
        listener.onActionDone();
    }

    @Override
    public void onAddAttentionResult(AddCommondityAttentionResponeBean resBody) {
        DialogHelper.getInstance().dismissAll();
        showToast2(resBody.getBody().getInfo());
    }

    public interface GoodsBottomButtonListener {
        void onMoreClick(View v);

        void onNotesClick(View v);

        void onActionDone();

        void onFocusChanged(String focusId);
    }

    @Override
    public void showFailure(String message) {
        DialogHelper.getInstance().dismissAll();
        addToComfixButton.setSelected(false);
        addToComfixButton.setText("");
        // 23 dp in pixels. setCompoundDrawables draws nothing unless the drawable has bounds, so
        // every icon swap here sets the bounds first.
        int size = DensityUtil.dp2px(23.0F);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.setgroup_sel);
        drawable.setBounds(0, 0, size, size);
        addToComfixButton.setCompoundDrawables(null, drawable, null,
                null); //设置左图标
        presenter.loadComfix(AppConfig.loginUserId, commodity.getFilter() + "");
        showToast2("添加关注成功");
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        showToast2(errorInfo.getMessage() + "");
    }

    @Override
    public void showMessage(String message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), message);
    }

    @Override
    public void onTimeout(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        showToast2(errorInfo.getMessage() + "");
    }

    @Override
    public void onServerError(ErrorInfo e) {
        DialogHelper.getInstance().dismissAll();
        showToast2(e.getMessage() + "");
    }

    /**
     * All three constructors call initView, so inflation and EventBus registration happen
     * whichever one the layout inflater uses.
     */
    public GoodsBottomButton(Context context) {
        super(context);
        initView();
    }

    @Override
    public void share(View v) {
        listener.onMoreClick(v);
    }

    public GoodsBottomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsBottomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // The guard matters because greenrobot EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The presenter gets this view as its callback target, so every result comes back through
        // the overridden GoodsRemindView methods.
        this.presenter = new FocusPresenterImpl(this);
        LayoutInflater.from(getContext()).inflate(R.layout.goods_button, this, true);
        addToComfixButton = findViewById(R.id.btnAddtoComfix);
        remindButton = findViewById(R.id.btnRemind);
        notesButton = findViewById(R.id.btnAddNotes);
        moreToolButton = findViewById(R.id.btnMoreTool);

        addToComfixButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        notesButton.setOnClickListener(this);
        moreToolButton.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem oItem) {
        // Receives every OptionItem on the main thread, but only type 6 triggers a mode-1 remind
        // check. A back press during its dialog dismisses all dialogs.
        if (oItem.type == 6) {
            DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
            presenter.checkGoodsRemind(1, commodity.getFilter() + "", groupId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TextHolder textHolder) {
        // Both sides are trimmed before comparing, and a match switches the add button to the
        // setgroup_sel icon. groupId must already be set, or trim() throws.
        if (textHolder.text.trim().equals(groupId.trim())) {
            addToComfixButton.setText("");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.setgroup_sel);
            int size = DensityUtil.dp2px(23.0F);
            drawable.setBounds(0, 0, size, size);
            addToComfixButton.setCompoundDrawables(null, drawable, null,
                    null); //设置左图标
        }

    }

    @Override
    public void showComfixList(List<Data> comfixlist) {

        // Copies the results into groupList, creating it on first use, so the field does not alias
        // the caller's list.
        if (groupList == null)
            groupList = new LinkedList<>();
        groupList.clear();
        groupList.addAll(comfixlist);

        boolean isExist = false;
        for (Data data : groupList) {
            // Each group id is trimmed, but groupId is not; the loop does not stop at the first
            // match.
            if (groupId.equals(data.getGroupId().trim())) {
                isExist = true;
            }
        }

        if (!StringUtils2.isEmpty(groupKey) && StringUtils2.isEqual("", groupKey))
            editable = false;
        else
            editable = true;

        addToComfixButton.setSelected(isExist);
        int size = DensityUtil.dp2px(23.0F);
        // Only a group that is present and editable gets the setgroup_sel icon. A missing group or
        // a non-editable key falls back to addtocomfix_unsel.
        if (isExist && editable) {
            addToComfixButton.setText("");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.setgroup_sel);
            drawable.setBounds(0, 0, size, size);
            addToComfixButton.setCompoundDrawables(null, drawable, null,
                    null); //设置左图标
        } else {
            addToComfixButton.setText(editable ? "" : "");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.addtocomfix_unsel);
            drawable.setBounds(0, 0, size, size);
            addToComfixButton.setCompoundDrawables(null, drawable, null,
                    null); //设置左图标
        }
        // Every group-list load ends with a mode-1 remind check, which keeps the remind button in
        // step.
        presenter.checkGoodsRemind(1, commodity.getFilter() + "", groupId);

    }

    void notifyFocus(String focusId) {
        // listener may still be unset here, so it is checked, unlike in most other methods.
        if (listener != null)
            listener.onFocusChanged(focusId);
    }

    @Override
    public void showComfixListResult(ComfixListResponeBean resBody) {
        DialogHelper.getInstance().dismissAll();
        showToast2(resBody.getBody().getInfo());
    }

    @Override
    public void showRemindDetail(GoodsRemind redNot) {
        presenter.loadComfix(AppConfig.loginUserId, commodity.getFilter() + "");
    }

    @Override
    public void showToast(String colletResInf) {
        presenter.loadComfix(AppConfig.loginUserId, commodity.getFilter() + "");
    }

    @Override
    public Dialog getLoadingDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddtoComfix: {
                if (editable) {
                    if (groupList == null)
                        return;
                    // The button label chooses between two paths: navigating to page 124 with the
                    // current groups, or a direct addAttention to groupId. A groupId of "-1"
                    // allows navigation even with an empty group list.
                    if (addToComfixButton.getText().toString().equals("") && (groupList.size() > 0 || groupId.equals("-1"))) {
                        PageRequest request = new PageRequest();
                        request.pageId = 124;
                        List list = new LinkedList<>();
                        list.add(commodity);
                        request.requestBeans = list;
                        request.groupList = groupList;
                        ((ActivityCallback) activity).navigate(request);
                    } else {
                        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", GoodsBottomButton.this);
                        presenter.addAttention(AppConfig.loginUserId, groupId, commodity.getFilter() + "");
                    }
                    listener.onActionDone();
                } else {
                    showToast2(getContext().getString(R.string.str_share));
                }

                break;
            }
            case R.id.btnRemind: {
                DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
                // Mode 0 differs from the mode 1 used in refresh and showComfixList; showRemindAt
                // then takes its branch that may request the focus id.
                presenter.checkGoodsRemind(0, commodity.getFilter() + "", groupId);
                break;
            }
            case R.id.btnAddNotes: {
                // Debounce: the first click (lastClickTime 0) passes, and so does any click more
                // than 500 ms after the last accepted one. For example, clicks at 1000 ms and 1300
                // ms produce a single onNotesClick.
                if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // The listener receives only the view, so the commodity's filter and start
                    // date are attached to it as string tags.
                    notesButton.setTag(R.id.tag1, "" + commodity.getFilter());
                    notesButton.setTag(R.id.tag2, "" + commodity.getStartDate());
                    listener.onNotesClick(notesButton);
                }
                break;
            }
            case R.id.btnMoreTool: {
                if (editable) {
                    // The popup is created once and reused, so setMode must run on every open to
                    // reflect the current groups.
                    if (moreToolPopup == null)
                        moreToolPopup = new MoreCommodityPopup(activity, this);

                    // Mode is 0 with no groups, 2 when groups exist but none matches, and 1 on a
                    // match. The loop runs after the size check, so a match overrides 2. For
                    // groups [A, B], groupId B gives 1 and C gives 2.
                    int mode = 0;
                    if (groupList != null && groupList.size() > 0)
                        mode = 2;
                    if (groupList != null)
                        for (Data data : groupList) {
                            if (groupId.equals(data.getGroupId().trim()))
                                mode = 1;
                        }
                    moreToolPopup.setMode(mode);
                    // Skips showAtLocation if the popup is already on screen, so repeated taps do
                    // not try to show it again.
                    if (!moreToolPopup.isShowing()) {
                        moreToolPopup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
                    }
                    listener.onActionDone();
                } else {
                    showToast2(getContext().getString(R.string.str_share));
                }


                break;
            }
            default:
                break;
        }
    }

    public void refreshRemindState() {
        presenter.loadComfix(AppConfig.loginUserId, commodity.getFilter() + "");
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before any click, EventBus event or data callback, because groupId is
     * dereferenced in all of them.
     */
    public void setGroupAndKey(String groupId, String groupKey) {
        this.groupId = groupId;
        this.groupKey = groupKey;
    }

    public void setCommondityInfo(GoodsParams commodity) {
        this.commodity = commodity;
    }

    public void setListener(GoodsBottomButtonListener listener) {
        this.listener = listener;
    }
}
