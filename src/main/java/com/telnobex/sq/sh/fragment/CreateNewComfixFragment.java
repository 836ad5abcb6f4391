/*
 * Lets the user type a comfix name, shown against a 6-character counter, and on confirm asks
 * ComfixPresenterImpl to create it. It then reacts to the presenter's callbacks through
 * UserInfoComfixView. If no loginUserId is set, user info is loaded first and creation resumes in
 * getUserInfoCompleted with the stored userInfo. Once showCommondityError has stored a comfixId,
 * clearUserInfo either adds or moves the caller-supplied selectedGoods into it, depending on mode,
 * or just reports success, and then closes by clicking the back view after a delay. Most callbacks
 * dismiss the shared waiting dialog, and navigation goes through the host activity when it
 * implements ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.config2.AppConfig;
import app.event.OptionItem;
import app.event.ReloadAllEvent;
import app.event.ResumeEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.CloseFlag;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenterImpl;
import com.telnobex.sq.sh.view.UserInfoComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateNewComfixFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, UserInfoComfixView, WaitingDialog.BackPressCallback, TextWatcher {

    public static final String TAG = "CreateNewComfixFragment";

    /**
     * Set only by showCommondityError. clearUserInfo treats null or an empty string as no comfix.
     */
    String comfixId = null;
    /**
     * Kept as a CloseFlag ordinal and compared with ordinal(). Only FLAG_CLEARCALLER_CLOSE changes
     * behaviour, by posting ResumeEvent before navigating.
     */
    private int closeFlag = CloseFlag.FLAG_CLOSE.ordinal();

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message msg) {}

    public List<GoodsParams> getSelectedGoods() {
        return selectedGoods;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public Data getUserInfo() {
        return userInfo;
    }

    /**
     * Chooses in clearUserInfo between addAttention (CMCD_COMMONDITY_ADD, the default) and
     * moveComfixGoods (any other value).
     */
    CommodityActionType mode= CommodityActionType.CMCD_COMMONDITY_ADD;

    public void setMode(CommodityActionType mode) {
        this.mode = mode;
    }

    /**
     * Supplied by the caller through setSelectedGoods. Null or empty means create only, with no
     * goods added or moved.
     */
    List<GoodsParams> selectedGoods;

    public void setSelectedGoods(List<GoodsParams> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }

    public void setUserInfo(Data userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Filled by setUserInfo or by the showUserData callback. getUserInfoCompleted goes on with
     * creation only when it is non-null.
     */
    Data userInfo;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.rltComfirmChangeRoot)
    RelativeLayout rltComfirmChangeRoot;

    @BindView(R.id.imgvClear)
    ImageView imgvClear;

    @BindView(R.id.rltClearRoot)
    RelativeLayout rltClearRoot;

    @BindView(R.id.edtComfixName)
    EditText edtComfixName;

    @BindView(R.id.txtvMaxInputLength)
    TextView txtvMaxInputLength;

    /**
     * Created in initViews, so it is null until onCreateView runs; onDestroy and
     * onBackPressRequested check for that before detaching.
     */
    ComfixPresenterImpl presenter;


    private void initViews(View view) {
        // Binding must come first, because the listener calls below dereference fields that stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this);
        rltComfirmChangeRoot.setOnClickListener(this);
        rltClearRoot.setOnClickListener(this);
        edtComfixName.addTextChangedListener(this);
        // Seeds the counter from any text already present, so an empty field shows 0/6. Later
        // edits update it in onTextChanged.
        String txt=edtComfixName.getText().toString().trim();
        txtvMaxInputLength.setText(String.format("%d/6",txt.length()));
        presenter = new ComfixPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        View view= inflater.inflate(R.layout.fragment_createnewcomfix, container, false);
        initViews(view);
        return view;
    }

    /**
     * Posts ResumeEvent only for FLAG_CLEARCALLER_CLOSE, then sends page request 37 of type 1. The
     * body is identical to refreshAfterError.
     */
    private void refreshAndClose() {
        if (closeFlag == CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal()) {
            EventBus.getDefault().post(new ResumeEvent());
        }

        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and a host without ActivityCallback
        // gets nothing. In either case the page request is skipped without error.
        if (activity != null && activity instanceof ActivityCallback) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageCode = 37;
            pageRequest.pageType = 1;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * Runs one second after showComfixMoveMessage. refreshAndClose is the one scheduled from
     * showAttentionError.
     */
    private void refreshAfterError() {
        if (closeFlag == CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal()) {
            EventBus.getDefault().post(new ResumeEvent());
        }

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityCallback) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageCode = 37;
            pageRequest.pageType = 1;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    @Override
    public void showAddComfix(AddComfixResponeBean addComfixResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), addComfixResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGoodsLoaded(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void clearUserInfo() {
        if (null != comfixId && !"".equals(comfixId)) {
            // 有组合id时，若选了商品则将其加入或移动到该组合
            EventBus.getDefault().post(new ReloadAllEvent());
            if (null != selectedGoods && selectedGoods.size() > 0) {
                // Joins each item's filter value with commas and no trailing comma. For example,
                // filters 11, 12 and 13 give "11,12,13", and a single item gives just its filter.
                String sGoodsId = "";
                for (int i = 0; i < selectedGoods.size(); i++) {
                    sGoodsId += selectedGoods.get(i).getFilter();
                    if (i < selectedGoods.size() - 1)
                        sGoodsId += ",";
                }

                // The add path passes the login user id first, while the move path passes
                // AppConfig.cityName first.
                if (mode== CommodityActionType.CMCD_COMMONDITY_ADD)
                    presenter.addAttention(AppConfig.loginUserId, comfixId, sGoodsId);
                else
                    presenter.moveComfixGoods(AppConfig.cityName, comfixId, sGoodsId);

                // Posts option 5 with the comfixId as its remark so subscribers receive the target
                // comfix. Closing is then scheduled 200 ms later.
                OptionItem options=new OptionItem(5);
                options.remark=comfixId;
                EventBus.getDefault().post(options);
                handler.postDelayed(() -> {
                    closeAfterDelay();
                }, 200);
            } else {

                // With no goods selected, the waiting dialog is dismissed, a success toast is
                // shown, and the page closes after 1000 ms.
                DialogHelper.getInstance().dismissAll();
                Toast.makeText(getContext(), "新建组合成功！", Toast.LENGTH_LONG).show();

                handler.postDelayed(() -> {
                    closeAfterCreate();
                }, 1000);
            }
        }else{
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Both close helpers reuse the back view's click path, so closing sends page request 101 just
     * as a tap on it would.
     */
    private void closeAfterCreate(){
        rltBackRoot.performClick();
    }

    private void closeAfterDelay() {
        rltBackRoot.performClick();

    }

    @Override
    public void getUserInfoCompleted() {
        // Without stored userInfo, creation is abandoned and only the waiting dialog is closed.
        if (userInfo != null) {
            String sName = edtComfixName.getText().toString().trim();
            // The user id is the owner here, where onClick passes AppConfig.loginUserId instead.
            presenter.addComfix(userInfo.getId(), sName);
        }else
            DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), addCommondityAttentionResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAttentionError(String sInfo) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), sInfo, Toast.LENGTH_LONG).show();
        // The one-second delay keeps the toast visible before refreshAndClose navigates away.
        handler.postDelayed(() -> {
            refreshAndClose();
        }, 1000);
    }

    @Override
    public void showComfixMoveMessage(String sInfo) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), sInfo, Toast.LENGTH_SHORT).show();
        handler.postDelayed(() -> {
            refreshAfterError();
        }, 1000);
    }

    @Override
    public void onUserLoaded(ErrorInfo errorInfo) {
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void showUserData(Data userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onAttentionLoaded(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onClick(View v) {
        // Back: sends page request 101 without setting pageType.
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.pageCode = 101;
                ((ActivityCallback) activity).navigate(pageRequest);
            }
        } else if (R.id.rltComfirmChangeRoot == v.getId()) {//确认
            //友盟
            MobclickAgent.onEvent(getContext(), "c_goods_create_btn");
            String sChangeText = edtComfixName.getText().toString();
            // Whitespace-only names are rejected. The trimmed name is what gets sent, so "  ab "
            // becomes "ab".
            if (null != sChangeText && !"".equals(sChangeText.trim())) {
                // Registers this fragment as the dialog's BackPressCallback; onBackPressRequested
                // then detaches the presenter and dismisses all dialogs.
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
                // Without a loginUserId, the user info is fetched first, and creation continues
                // in getUserInfoCompleted.
                if (!AppConfig.loginUserId.equals("")) {
                    presenter.addComfix(AppConfig.loginUserId, sChangeText.trim());
                } else {
                    presenter.loadUserInfo(AppConfig.accessToken);
                }
            } else {
                Toast.makeText(getContext(), "请输入组合名称", Toast.LENGTH_LONG).show();
            }
        } else if (R.id.rltClearRoot == v.getId()) {
            // setText also fires onTextChanged, which sets the same hidden, disabled and 0/6
            // state.
            edtComfixName.setText("");
            imgvClear.setVisibility(View.GONE);
            rltClearRoot.setEnabled(false);
            txtvMaxInputLength.setText("0/6");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs on every edit, so typing a third character shows 3/6. The clear control is visible
        // and enabled only while the text is non-empty.
        if (charSequence != null) {
            txtvMaxInputLength.setText(String.format("%d/6", charSequence.length()));
            if (charSequence.length() < 1) {
                imgvClear.setVisibility(View.GONE);
                rltClearRoot.setEnabled(false);
            } else {
                imgvClear.setVisibility(View.VISIBLE);
                rltClearRoot.setEnabled(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // The presenter is null if onCreateView never ran. Dialogs are dismissed so none outlive
        // the fragment.
        if (presenter != null)
            presenter.detachView();
        DialogHelper.getInstance().dismissAll();

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressRequested() {
        // Same teardown as onDestroy, but reached from the waiting dialog while the fragment
        // itself stays in place.
        if (this.presenter != null)
            this.presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showComfixMoved(ComfixCommondityMoveResponeBean comfixCommondityMoveResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), comfixCommondityMoveResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCommondityError(String sComfixId) {
        // Only records the id for clearUserInfo to read later and shows nothing to the user.
        comfixId = sComfixId;
    }

    @Override
    public void showProgress() {
        // Dismisses every dialog held by the shared DialogHelper rather than showing one.
        DialogHelper.getInstance().dismissAll();
    }
}
