/*
 * Shows the user's push-notification settings as two lists, tool items and other system items, and
 * lets each item be switched on or off. init binds the views, wires the back button and list
 * layouts, shows a waiting dialog and asks PushSetPresenter for the settings of
 * AppConfig.loginOrgId. The presenter answers through showPushSetResult or showPushSetError.
 * Tapping an item's pushset_img stores that image in pushImg and sends changeUserModel;
 * showPushSetDetail later flips the stored image only when the reply code is 0. Each reply path
 * dismisses the waiting dialog before it touches the views.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;
import failure.PageRequest;

import app.config2.AppConfig;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.pushset.PushSetBean;
import com.telnobex.sq.bean.respone.pushset.PushSetData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.PushSettingRecycleAdapt;
import com.telnobex.sq.sh.presenter.PushSetPresenter;
import com.telnobex.sq.sh.view.PushSetView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

public class PushSettingActivity extends BaseActivity implements WaitingDialog.BackPressCallback, View.OnClickListener,PushSetView {

    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot_white;

    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle_white;

    @BindView(R.id.tool_news)
    TextView tool_news;

    @BindView(R.id.other_news)
    TextView other_news;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    @BindView(R.id.tool_news_rv)
    RecyclerView tool_news_rv;

    @BindView(R.id.other_news_rv)
    RecyclerView other_news_rv;

    @BindView(R.id.content_ll)
    NestedScrollView content_ll;

    @BindView(R.id.content_lls)
    LinearLayout content_lls;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private Context context;
    /**
     * Both list adapters are rebuilt on each showPushSetResult, and their item counts decide which
     * section headers stay visible.
     */
    private PushSettingRecycleAdapt systemAdapter,toolsAdapter;

    PushSetPresenter presenter;
    @BindView(R.id.fram_content)
    FrameLayout fram_content;
    /**
     * Switch image of the last tapped item, kept so showPushSetDetail can flip it once the server
     * accepts the change; a second tap before the reply replaces it.
     */
    private ImageView pushImg;
    /**
     * Must run after setContentView, because ButterKnife.bind looks up views in the inflated
     * layout; the presenter is created before the request that reports back to this view.
     */
    private void init() {
        ButterKnife.bind(this);

        presenter = new PushSetPresenter(this);
        txtvTitle_white.setText("推送通知设置");

        rltBackRoot_white.setOnClickListener(this::onClick);
        tool_news_rv.setLayoutManager(new LinearLayoutManager(context));
        other_news_rv.setLayoutManager(new LinearLayoutManager(context));

        // The waiting dialog stays up until showPushSetResult or showPushSetError dismisses it. A
        // back press while it shows only closes the dialog.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.selectUserModelList(AppConfig.loginOrgId);

    }

    @Override
    public void showPushSetError(ErrorInfo error) {
        AppUtils.showToast(context,error.getErrorMessage());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressed() {
        // A back press that arrives while the activity is already finishing is dropped instead of
        // being passed on.
        if(!isFinishing())
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot_white == v.getId()) {
            onBackPressed();
        }else if(R.id.pushset_img == v.getId()){

            pushImg = (ImageView)v;
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            // 设置详细
            String userTypeModel = (String) v.getTag(R.id.tag1);

            // The item's type comes from tag1, and the value sent follows the current selected
            // state: a selected image sends "1", an unselected one "0". The image itself changes
            // state only after a successful reply.
            presenter.changeUserModel(userTypeModel,v.isSelected()?"1":"0");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_push_setting);
        context = this;
        init();
    }

    @Override
    protected void onDestroy() {

        if(presenter!=null)
            presenter.detachView();

        // Closes any dialog still open so none outlives the activity.
        DialogHelper.getInstance().dismissAll();

        super.onDestroy();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    public void onProblemRemind(ProblemRemindBean problemRemindBean) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * 显示推送设置列表
     * @param pushSetBean
     */
    @Override
    public void showPushSetResult(PushSetBean pushSetBean) {

        DialogHelper.getInstance().dismissAll();

        // Code 0 counts as success; any other code shows the server's info text and falls back to
        // the empty view.
        if (pushSetBean.getBody().getCode() == 0) {

            PushSetData data = pushSetBean.getBody().getData();

            // 工具推送列表渲染
            toolsAdapter = new PushSettingRecycleAdapt(data.getToolsList(), this::onClick,0);

            //  其他系统设置列表渲染
            systemAdapter = new PushSettingRecycleAdapt(this::onClick, data.getSystemList(),1);

            tool_news_rv.setAdapter(toolsAdapter);

            other_news_rv.setAdapter(systemAdapter);

            // When both lists are empty the whole page becomes the empty view; when only one is
            // empty, just its header is hidden and its list stays with no rows.
            if(toolsAdapter.getItemCount() == 0 && systemAdapter.getItemCount() == 0){

                showEmptyView();

            }else {

                // 工具为空
                if(toolsAdapter.getItemCount() == 0 ){
                    tool_news.setVisibility(View.GONE);
                }

                // 其他设置为空
                if(systemAdapter.getItemCount() == 0 ){
                    other_news.setVisibility(View.GONE);
                }
            }

        } else {
            AppUtils.showToast(context, pushSetBean.getBody().getInfo());
            showEmptyView();
        }
    }

    /**
     * Hides both lists and both headers, sets the no-types message and shows emp_ll; used for an
     * empty result and for a non-zero reply code.
     */
    void showEmptyView() {
        tool_news_rv.setVisibility(View.GONE);
        other_news_rv.setVisibility(View.GONE);
        tool_news.setVisibility(View.GONE);
        other_news.setVisibility(View.GONE);
        report_error_txtv.setText("暂无可设置类型");
        emp_ll.setVisibility(View.VISIBLE);
    }

    /**
     * 显示设置结果
     * @param pushSetBean
     */
    @Override
    public void showPushSetDetail(PushSetBean pushSetBean) {

        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(context, pushSetBean.getBody().getInfo());
        // The toast shows the server's info for any code, but the switch flips only on code 0, so
        // after a failure it keeps showing the old state.
        if (pushSetBean.getBody().getCode() == 0) {
            if(pushImg!=null)
                pushImg.setSelected(!pushImg.isSelected());
        }
    }
}
