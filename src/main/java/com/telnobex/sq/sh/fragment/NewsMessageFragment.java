/*
 * Shows the signed-in user's messages in a ListView, lets the user open the topic behind a
 * message, and clears all messages after a confirmation popup. initView binds the views, creates a
 * DiscussPresenter and requests the list; the presenter answers through the DiscussView callbacks,
 * and showMessageList rebuilds the adapter from the shared messages field. A successful delete, or
 * an EventBus event with code 12, triggers a fresh load. EventBus registration and the presenter
 * are tied to the view lifecycle: set up in onCreateView, released in onDestroyView. Most
 * DiscussView callbacks have empty bodies here.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.discuss_deletemessage.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.Data;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.adapter.common.NewsMessageAdapter;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.DiscussView;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;

import callback.ErrorInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsMessageFragment extends BaseFragment implements DiscussView, View.OnClickListener {

    public static final String TAG = NewsMessageFragment.class.getName();
    @BindView(R.id.delete_all_message)
    TextView delete_all;
    /**
     * Created in initView and used for loading and deleting; detached in onDestroyView so later
     * results are not delivered to this fragment's views.
     */
    public InsertMessageView presenter;
    private NewsMessageAdapter adapter;
    @BindView(R.id.lv_news_show)
    ListView lv_news_show;
    @BindView(R.id.news_back_img)
    RelativeLayout news_back_img;
    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;
    /**
     * Built anew by each tap on the delete-all button; both popup handlers dismiss it, so they
     * depend on onClick having created it first.
     */
    private PopupHelper dialog;
    /**
     * Last non-empty list received; an empty reply clears it in place rather than replacing it.
     */
    List<Data> messages;

    /**
     * Binding must come first because the listeners and the presenter's replies use the bound
     * views; the first load is requested with the current access token.
     */
    private void initView(View view) {

        ButterKnife.bind(this, view);
        presenter = new DiscussPresenter(this, getContext());

        presenter.loadUserMessages(AppConfig.accessToken);

        news_back_img.setOnClickListener(v -> onBackClicked(v));

        delete_all.setOnClickListener(this);

        lv_news_show.setOnItemClickListener((parent, view1, position, id) -> openTopicDetail(parent, view1, position, id));

    }

    /**
     * Reads the topical id from the row at position in the current adapter and asks the host
     * activity to navigate with request code 32, flag 1 and the DiscussOneFragment tag; the host
     * must implement ActivityCallback or the cast throws ClassCastException.
     */
    private void openTopicDetail(AdapterView parent, View view1, int position, long id) {
        PageRequest pageRequest = new PageRequest(32);
        pageRequest.fragmentTag = DiscussOneFragment.CLASS_NAME;
        pageRequest.dataId = ((Data) adapter.getItem(position)).getTopicalId();
        pageRequest.flag = 1;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    private void onDeleteAllConfirmed(View v) {
        dialog.dismiss();

        // The popup is dismissed before the request, so a thrown exception is only printed and
        // leaves no popup behind.
        try {
            presenter.deleteMessages(AppConfig.accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteAllCancelled(View v) {
        dialog.dismiss();
    }

    /**
     * Three cases: an empty reply with a previous list clears that list and hides the clear
     * button; a non-empty reply replaces the list and shows the button; a null reply keeps the
     * previous list. For example, with 3 stored messages and an empty reply, messages drops to 0
     * items, the button is hidden and the ListView shows rltNoneMsgPromptRoot as its empty view.
     */
    @Override
    public void showMessageList(List<Data> data) {
        if (messages != null && data != null && data.size() < 1) {
            messages.clear();
            delete_all.setVisibility(View.GONE);
        } else if (data != null && data.size() > 0) {
            messages = data;
            delete_all.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every reply instead of updating the old one, so it always
        // reflects the current messages field.
        adapter = new NewsMessageAdapter(getContext(), messages);
        lv_news_show.setAdapter(adapter);
        lv_news_show.setEmptyView(rltNoneMsgPromptRoot);
    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean result) {
        AppUtils.showToast(getContext(), result.getBody().getInfo());
    }

    /**
     * Posts event code 13 to other EventBus subscribers after a successful delete, then reloads so
     * the list shows the server's state.
     */
    @Override
    public void showDeleteDetail(Body body) {
        AppUtils.showToast(getContext(), body.getInfo());
        EventBus.getDefault().post(new EventMessage(13));
        presenter.loadUserMessages(AppConfig.accessToken);
    }

    @Override
    public void onClick(View v) {
        // Only the delete-all button is routed here; null button labels are passed to the popup
        // builder.
        if (v.getId() == R.id.delete_all_message) {
            dialog = new PopupHelper.Builder(getContext()).setMessage("确定清空吗？")
                    .setPositiveButton(null, (v1) -> onDeleteAllConfirmed(v1))
                    .setNegativeButton(null, (v12) -> onDeleteAllCancelled(v12)).create();
            dialog.show();
        }
    }

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void resetInput() {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showReplyList(List<com.telnobex.sq.bean.respone.discussall.Data> data) {
    }


    @Override
    public void navigate(PageRequest pageRequest) {

    }


    @Override
    public void showMessageResult(SelectMessageResponseBean result) {
        Toast.makeText(getContext(), "获取消息失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadError(String message) {

    }

    /**
     * Shows the message carried by the presenter's error info.
     */
    @Override
    public void showLoadMessagesError(ErrorInfo info) {
        Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
    }


    @Override
    public void showTaskPeople(TaskpeopleResponList bean) {

    }


    @Override
    public void showDiscussAll(DiscussAllResponseBean result) {

    }

    @Override
    public void showDiscussList(List<com.telnobex.sq.bean.respone.discussall.Data> data) {

    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data) {

    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean data) {

    }

    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showNoMore() {

    }


    @Override
    public void showResult(Object o) {

    }


    @Override
    public void enableSendButton() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void hideRefresh() {

    }


    @Override
    public void showStoreUserError(ErrorInfo error) {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean result) {

    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }
    @Override
    public void showEmptyList() {

    }

    @Override
    public void showSendSuccess(String msg) {

    }

    @Override
    public void showRequestError(ErrorInfo info) {

    }

    @Override
    public void showReleaseError(ErrorInfo info) {

    }

    @Override
    public void showDeleteError(ErrorInfo info) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showDeleteMessageError(String msg) {

    }

    @Override
    public void showCommentError(String msg) {

    }

    @Override
    public void showDiscussError(String msg) {

    }

    /**
     * The contains check keeps this instance from being added to the DiscussActivity's
     * fragmentStack twice; any other host activity is left alone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof DiscussActivity && (!((DiscussActivity) getActivity()).fragmentStack.contains(this))) {
            ((DiscussActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registering with EventBus before initView means a refresh event posted while the first
        // load runs is still received.
        applyStatusBar();
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // 注册事件
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes away keeps presenter replies from touching views that no
        // longer exist.
        if (presenter != null) {
            presenter.detachView();
        }
        // 注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    // 定义处理接收的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage message1) {
        if (message1.code == 12) {
            presenter.loadUserMessages(AppConfig.accessToken);
        }
    }

    private void onBackClicked(View v) {
        // Back handling is delegated to the activity, which decides whether to pop this fragment
        // or finish.
        getActivity().onBackPressed();
    }
}
