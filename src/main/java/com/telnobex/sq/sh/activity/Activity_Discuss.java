/*
 * Runs the discussion screen: a paged, pull-to-refresh list of topics in three tabs (all, joined,
 * mine), actions on each row (agree or oppose, reply, delete a topic or one's own reply, open
 * details or reports), and a stack of overlay fragments for topic details, release pages and
 * messages. User actions call DiscussPresenter, and results come back through the DiscussView
 * methods implemented here. onDiscussListLoaded merges each page into discussList, which backs
 * DiscussAdapter. Shared fields tie the steps together: currentType and pageIndex drive every list
 * request, currentTopicalId names the topic that an action or reload concerns, and replyBody holds
 * the reply target chosen before the send button is pressed. onCreate may open a detail fragment
 * at once when the intent carries a "data" bundle.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussall.SqForumMsgDtoNameList;
import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.PopWin.CommonDialog;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.DiscussReleaseData;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.DiscussPresenterImpl;
import com.telnobex.sq.sh.fragment.DiscussDetailFragment;
import com.telnobex.sq.sh.fragment.DiscussReleaseFragment;
import com.telnobex.sq.sh.fragment.NewsMessageFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.sh.adapter.common.DiscussAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.view.ConfirmDialog.ConfirmListener;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import lib.http.core.config.ApiConstants;
import lib.http.core.error.ErrorEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DiscussView so the presenter created in initView can report back to it, and also acts
 * as the click, item-click and touch listener; onClick and onItemClick tell their sources apart by
 * view id.
 */
public class Activity_Discuss extends BaseActivity implements DiscussView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, ConfirmListener {
    /*讨论界面*/
    RelativeLayout discuss_back;
    RadioGroup radiogroup;
    ImageView message_discuss;
    RadioButton discuss_all;
    RadioButton discuss_join;
    RadioButton discuss_my;
    RelativeLayout rltHeaderRoot_discuss;
    //下拉的listView
    SmartRefreshLayout discuss_frame;
    ListView discuss_all_lv;
    //界面下面的回复按钮
    Button send_btn;
    RelativeLayout rltDisccsRoot;
    LinearLayout reply_input_ll;
    LinearLayout emp_ll;
    RelativeLayout new_toshow;
    TextView textView2;
    TextView txtvTitle;

    public DiscussPresenter presenter;

    /*讨论组的数据*/
    private List<Data> discussList;
    /**
     * Created on the first onDiscussListLoaded call and reused after that; it is null until then,
     * so updateDiscussItem and onDiscussDeleted expect a list load to have happened first.
     */
    private DiscussAdapter discussAdapter;
    /*编辑文本的栏目*/
    //编辑栏输入框
    public EditText reply_input;
    //当前的Fragment
    private BaseFragment currentFragment;
    //获取焦点的评论
    Body replyBody;
    //输入法管理器
    InputMethodManager inputMethodManager;
    //删除确认对话框
    private CommonDialog replyDialog;

    /**
     * Set each time the user taps one of their own replies in onItemClick; the tvDeleteReply
     * branch of onClick dismisses it after asking the presenter to delete the reply.
     */
    public DeleteReplyWin deleteReplyWin;

    /**
     * Back stack of overlay fragments, whose last element is the top; popFragment and
     * switchFragment remove entries from it, and showFragment does not add to it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    //分页参数
    int pageSize = 20;
    /**
     * Page number for the next list request, starting at 1; load-more increments it, while
     * pull-to-refresh and tab changes reset it to 1.
     */
    int pageIndex = 1;

    /**
     * Last non-zero height of rltDisccsRoot seen by the layout listener in initView; 0 means no
     * measurement yet.
     */
    int lastLayoutHeight = 0;
    /**
     * First non-zero height of rltDisccsRoot, used as the height with the keyboard closed.
     */
    int initialLayoutHeight = 0;
    /**
     * A tab change sets this to false so that the next onDiscussListLoaded clears discussList
     * before merging; it is then set back to true.
     */
    private boolean needClearList = true;

    //自刷新用
    private String currentType = "1"; //1：所有讨论话题 2：已吃瓜话题 3：我的话题

    //当前选择的话题ID
    private String currentTopicalId;

    /**
     * Tab buttons in the order all, joined, mine; the tab listener marks index 0, 1 or 2 as
     * selected to match the checked id.
     */
    private ArrayList<RadioButton> tabButtons = new ArrayList<>();

    /**
     * Action popup of the row whose menu is open, or null; any other touch or click hides it, so
     * at most one popup is visible.
     */
    LinearLayout currentPopLayout  =  null;

    /**
     * Raw screen Y of the latest touch on a comment list, recorded by onTouch and read by
     * onItemClick to place the delete-reply popup.
     */
    float touchRawY = 0;

    /**
     * True when onCreate found a "data" bundle in the intent; onBackPressed then leaves the
     * activity instead of popping detail or release fragments.
     */
    boolean isOpenedFromOutside = false;
    /**
     * The single "no more" footer now attached to the list, if any; it is removed before a new one
     * is added, so the list never holds two.
     */
    private TextView emptyFooterView = null;

    /**
     * Binds views, registers this activity with EventBus, creates the presenter and wires every
     * listener, then ends with discuss_frame.d(); the refresh, load-more and tab listeners all end
     * in presenter.loadDiscussList with currentType and a page number.
     */
    private void initView() {
        ButterKnife.bind(this);
        //订阅
        EventBus.getDefault().register(this);
        inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter gets this activity for both constructor arguments.
        presenter = new DiscussPresenterImpl(this,this);
        discuss_frame.c((float) com.scwang.smartrefresh.layout.f.b_2.b(40.0F));

            discuss_frame.d(2.0F);

        // Touching the list closes any open row popup and the keyboard; returning false leaves the
        // event unconsumed, so scrolling and item clicks still work.
        discuss_all_lv.setOnTouchListener((v, event) -> {
            if(currentPopLayout != null){
                currentPopLayout.setVisibility(View.GONE);
            }
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            return false;
        });

        // The same dismissal applies to touches on the header.
        rltHeaderRoot_discuss.setOnTouchListener((v,event)-> {
            if(currentPopLayout != null){
                currentPopLayout.setVisibility(View.GONE);
            }
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            return false;
    });
        // Captured once here, so pull-to-refresh and tab changes keep using the user id that was
        // current when initView ran; load-more reads ApiConstants.USER_ID again on each trigger.
        String userId = ApiConstants.USER_ID;

        // Detects the keyboard closing from the root's height: the first non-zero height becomes
        // the baseline, and a change back to it counts as closing. Example: baseline 1800,
        // keyboard opens and the height drops to 1000 (changed but not the baseline, so nothing
        // happens), then it returns to 1800, so the input is cleared and its row hidden.
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener( ()-> {
            int height = rltDisccsRoot.getHeight();
            boolean layoutChanged = false;

            // A height of 0 means the view is not laid out yet; returning here keeps 0 as the "no
            // measurement" marker in lastLayoutHeight.
            if (height == 0) {
                return;
            } else if (lastLayoutHeight == 0) {
                lastLayoutHeight = height;
                initialLayoutHeight = height;
            } else if (lastLayoutHeight != height) {
                lastLayoutHeight = height;
                layoutChanged = true;
            }

            // 键盘事件处理
            if (layoutChanged && initialLayoutHeight == height) {
                //键盘收缩了
                reply_input.setText("");
                reply_input_ll.setVisibility(View.GONE);
            }
        });

        discuss_frame.i(200);
        discuss_frame.f(true);
        //  设置下拉刷新事件
        discuss_frame.a((com.scwang.smartrefresh.layout.e.c_2) refreshLayout -> {
            // Pull-to-refresh also reloads the new-message banner, then restarts from page 1 with
            // the current tab's type.
            presenter.loadNewsTip(ApiConstants.USER_ID);
            // discussList is still null before the first page arrives.
            if(discussList!=null)
                discussList.clear();
            pageIndex = 1;
            presenter.loadDiscussList(userId,"","","","",currentType,pageSize,pageIndex);
        });
        //  设置上拉加载更多事件
        discuss_frame.a((com.scwang.smartrefresh.layout.e.a_2) refreshLayout -> {
            // Load-more advances the page before the request; the request itself is posted 100 ms
            // later through handler.
            pageIndex++;
            String tempUserId = ApiConstants.USER_ID;
            handler.postDelayed(()->{
                presenter.loadDiscussList(tempUserId,"","","","",currentType,pageSize,pageIndex);
            }, 100);
        });
        //提交回复
        send_btn.setOnClickListener((v)->{
            // The typed text is URL-encoded as UTF-8 and stored in replyBody, the target chosen
            // earlier by a reply tap. An empty input encodes to an empty string and only shows a
            // toast, leaving the input row open; otherwise insertReply is sent and the input row
            // is cleared and hidden.
            String content = reply_input.getText().toString();
            //url转码
            try {
                content = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            replyBody.setRecontent(content);
            if (replyBody == null ||(replyBody != null && replyBody.getRecontent().equals(""))) {
                if (replyBody != null && replyBody.getRecontent().equals("")) {
                    Toast.makeText(this, "回复内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                presenter.insertReply(replyBody);
            }
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);
        });
        discuss_back.setOnClickListener((v)->{
            finish();
        });

        tabButtons.add(discuss_all);
        tabButtons.add(discuss_join);
        tabButtons.add(discuss_my);
        // Each tab change resets paging and sets currentType (1 all, 2 joined, 3 mine). It then
        // marks the matching button selected, clears the list and reloads page 1 behind the
        // loading dialog.
        radiogroup.setOnCheckedChangeListener((v,checkId)->{
            pageIndex = 1;
            switch (checkId) {
                /*全部讨论*/
                case R.id.discuss_all:
                    pageIndex = 1;
                    needClearList = false;
                    currentType = "1";
                    for(int i = 0;i<tabButtons.size();i++){
                        if(i!=0)
                            tabButtons.get(i).setSelected(false);
                        else
                            tabButtons.get(i).setSelected(true);
                    }
                    if(discussList!=null)
                        discussList.clear();
                    LoadingDialog.getInstance().show(this,"正在加载,请稍候...",this);
                    presenter.loadDiscussList(userId,"","","","",currentType,pageSize,1);
                    // Only the all tab also smooth-scrolls before jumping to the top.
                    discuss_all_lv.smoothScrollToPosition(0);
                    discuss_all_lv.setSelection(0);
                    break;
                /*已吃瓜话题*/
                case R.id.discuss_join:
                    pageIndex = 1;
                    needClearList = false;
                    currentType = "2";
                    for(int i = 0;i<tabButtons.size();i++){
                        if(i!=1)
                            tabButtons.get(i).setSelected(false);
                        else
                            tabButtons.get(i).setSelected(true);
                    }
                    if(discussList!=null)
                        discussList.clear();
                    LoadingDialog.getInstance().show(this,"正在加载,请稍候...",this);
                    presenter.loadDiscussList(userId,"","","","",currentType,pageSize,1);
                    discuss_all_lv.setSelection(0);
                    break;
                /*我的话题*/
                case R.id.discuss_my:
                    pageIndex = 1;
                    needClearList = false;
                    currentType = "3";
                    for(int i = 0;i<tabButtons.size();i++){
                        if(i!=2)
                            tabButtons.get(i).setSelected(false);
                        else
                            tabButtons.get(i).setSelected(true);
                    }
                    if(discussList!=null)
                        discussList.clear();
                    LoadingDialog.getInstance().show(this,"正在加载,请稍候...",this);
                    presenter.loadDiscussList(userId,"","","","",currentType,pageSize,1);
                    discuss_all_lv.setSelection(0);
                    break;
            }
        });
        discuss_frame.d();
    }

    /**
     * Hides the new-message banner; msg is ignored.
     */
    @Override
    public void hideNewsTip(String msg) {
        new_toshow.setVisibility(View.GONE);
    }

    public boolean isOpenedFromOutside(){
        return  isOpenedFromOutside;
    }

    /**
     * Drops the top overlay fragment and makes the one below it current. When currentFragment is
     * set, that fragment is passed to d and the stack's last entry is removed; the new current
     * fragment is the next entry, or null when at most one entry was left. With no
     * currentFragment, the last stack entry is passed to d and removed instead. Whatever ends up
     * current is passed to e before the transaction's a().
     */
    void popFragment(){
        FragmentTransaction ft = null;
        ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.d(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0)
                    fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = null;
            }
        } else if (fragmentStack.size() > 0) {
            ft.d(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                ft.e(currentFragment);
            }
        }
        if (null != currentFragment)
            ft.e(currentFragment);
        ft.a();
    }

    @Override
    public void onDeleteError(String msg) {
        CommonUtils.showMessage(this,msg);
    }

    @Override
    public void onReloadTopic(String msg) {
        reloadTopic(currentTopicalId);
    }

    @Override
    public void onInsertError(String msg) {
        CommonUtils.showMessage(this,msg);
    }

    @Override
    public void onRetryTopic(String info) {
        if (currentTopicalId != null && !currentTopicalId.equals("")) {
            reloadTopic(currentTopicalId);
        }
    }

    /**
     * With no overlay fragment, back finishes the activity. Otherwise back acts only when the
     * fragment's canGoBack() allows it: detail or release fragments opened from outside hand the
     * press to the default handling, other fragments pop the stack, and an empty stack falls back
     * to the default handling. When canGoBack() is false, the press does nothing.
     */
    @Override
    public void onBackPressed() {
        if(currentFragment == null){
            finish();
        } else if(currentFragment.canGoBack()) {
            if(isOpenedFromOutside && (currentFragment instanceof DiscussReleaseFragment || currentFragment instanceof DiscussDetailFragment)){
                // isFinishing() keeps the press from being passed on while the activity is already
                // closing.
                if (!isFinishing())
                    super.onBackPressed();
                return;
            }
            if (fragmentStack.size() > 0)
                popFragment();
            else {
                if (!isFinishing())
                    super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Row and header clicks are ignored while an overlay fragment is shown.
        if (currentFragment != null)
            return;
        String userId = ApiConstants.USER_ID;
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        // Row menu button: its tag is the row's popup layout. Any other open popup is hidden
        // first, then this one toggles, so at most one popup is visible.
        if (v.getId() == R.id.pop_more) {
            if(currentPopLayout!=null&&currentPopLayout != v.getTag() ){
                currentPopLayout.setVisibility(View.GONE);
            }
            currentPopLayout  = (LinearLayout) v.getTag();
            if(currentPopLayout.getVisibility()==View.VISIBLE){
                currentPopLayout.setVisibility(View.GONE);
            }else {
                currentPopLayout.setVisibility(View.VISIBLE);
            }


        } else if (v.getId() == R.id.message_discuss) {
            /*顶部通知列表点击了*/
            if(rltDisccsRoot.getVisibility()==View.VISIBLE) {
                // Opening messages from the header works only while the fragment container is
                // visible; type 27 goes through showFragment without touching the stack.
                ActionEvent actionEvent = new ActionEvent(27);
                actionEvent.tag = NewsMessageFragment.TAG;
                switchFragment(actionEvent);
            }
        } else if (v.getId() == R.id.discuss_criticize) {
            /*赞同或反对*/
            Data discuss = (Data) v.getTag();
            // currentTopicalId is kept so that later refresh callbacks (onReloadTopic,
            // onDataRefresh, onRefreshTopic) reload this topic.
            currentTopicalId=discuss.getId();
            currentPopLayout  = (LinearLayout) v.getParent();
            // Agree or oppose toggles on the button's selected state. When it is selected, a
            // message from the current user to the topic's creator, carrying the report and KPI
            // names, is inserted and the selection is cleared. When it is not selected, every
            // entry in the topic's message list whose relauserid is the current user is deleted,
            // then the button is selected. The popup closes in both cases.
            if (v.isSelected()) {
                /*赞同*/
                com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
                body.setUserid(discuss.getCrtuserid());
                body.setRelauserid(userId);
                body.setTopicalid(currentTopicalId);
                body.setMsgcontent1(discuss.getRptname());
                body.setMsgcontent2(discuss.getKpiname());
                presenter.insertMessage(body);
                v.setSelected(false);
            } else {
                for (int i = 0; i < discuss.getSqForumMsgDtoNameList().size(); i++) {
                    if (((SqForumMsgDtoNameList) discuss.getSqForumMsgDtoNameList().get(i)).getRelauserid().equals(userId)) {
                        presenter.deleteMessage(((SqForumMsgDtoNameList) discuss.getSqForumMsgDtoNameList().get(i)).getId());
                    }
                }
                v.setSelected(true);
            }
            currentPopLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.discuss_reply) {
            Data discuss = (Data) v.getTag();
            currentTopicalId=discuss.getId();
            currentPopLayout  = (LinearLayout) v.getParent();
            // Reply to the topic itself: relauserid and reid stay empty and crtuserid is the
            // topic's creator. The body waits in replyBody until the send button posts it.
            Body body = new Body();
            body.setRelauserid("");
            body.setUserid(userId);
            body.setTopicalid(currentTopicalId);
            body.setCrtuserid(discuss.getCrtuserid());
            body.setReid("");
            replyBody = body;
            reply_input_ll.setVisibility(View.VISIBLE);
            // Focus is requested before showSoftInput because the keyboard is shown for the
            // focused view; flag 2 is InputMethodManager.SHOW_FORCED.
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            // An exception while setting the hint is swallowed, which leaves the previous hint in
            // place.
            try{
                reply_input.setHint("回复" + discuss.getRealName());
            }catch (Exception e){

            }
            inputMethodManager.showSoftInput(reply_input, 2);
            currentPopLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.delete_discussion) {
            if(currentPopLayout!=null){
                currentPopLayout.setVisibility(View.GONE);
            }
            // The id is stored before the dialog opens because onDiscussDeleted removes the rows
            // matching currentTopicalId.
            currentTopicalId = ((Data) v.getTag()).getId();
            CommonDialog.PopupDialogBuilder builder = new CommonDialog.PopupDialogBuilder(this);
            builder.setMessage("确定删除吗？");
            // The lambdas read replyDialog when clicked, after create() has assigned it.
            // deleteTopic runs only from the positive button, and an exception it throws is
            // printed, not shown.
            builder.setPositiveButton(null, button -> {
                replyDialog.dismiss();
                try {
                    presenter.deleteTopic(currentTopicalId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(null, button -> replyDialog.dismiss());
            replyDialog = builder.create();
            replyDialog.show();
        } else if (v.getId() == R.id.tvDeleteReply) {
            // The tag is the map built in onItemClick with keys topicalId and replyId;
            // currentTopicalId is updated so that a refresh callback reloads that topic.
            Map<String, String> tagMap = (Map<String, String>) v.getTag();
            currentTopicalId = tagMap.get("topicalId");
            presenter.deleteReply(tagMap.get("replyId"));
            deleteReplyWin.dismiss();
        } else if (v.getId() == R.id.discuss_detail_ll) {
            if(currentPopLayout != null){
                currentPopLayout.setVisibility(View.GONE);
            }
            // Detail rows carry their list position as an Integer tag. Type 32 closes any open
            // detail or release fragment before opening DiscussDetailFragment with that Data.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 32;
            actionEvent.tag = DiscussDetailFragment.TAG;
            actionEvent.data = discussList.get((int) v.getTag());
            switchFragment(actionEvent);
        }else if(v.getId() == R.id.x_middleTx_left){
            /*报表界面的tag*/
            /*是否跳转到二级目录*/
            if (v.getTag() instanceof String) {
                // A String tag is a role id, with the name and code stored under extra tag ids.
                // Code APPSJXY opens Assistant_DataCollegeActivity and any other code opens
                // Assistant_DataAnalysisActivity, both with id, name and code extras.
                String id = (String) v.getTag();
                String name = (String) v.getTag(R.id.tag_role_name);
                String code = (String) v.getTag(R.id.tag_role_code);
                if (code.equals("APPSJXY")) {
                    Intent intent = new Intent(this, Assistant_DataCollegeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Activity_Discuss.this, Assistant_DataAnalysisActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }

            } else {
                // Otherwise the tag is a topic's Data. A topic without a redirect URL opens
                // nothing; one with a URL opens ReportActivity with the report id, URL,
                // parameters, name and shop name in a bundle under "data".
                Data data = (Data) v.getTag();
                if (TextUtils.isEmpty(data.getRedirectUrl()))
                    return;
                Intent intent = new Intent(this, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptUID", data.getRptid());
                bundle.putString("RptUrl", data.getRedirectUrl());
                bundle.putString("RptParam", data.getRptparam());
                bundle.putString("RptName", data.getRptname());
                bundle.putString("nameChar",data.getShopName());
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rltNewtoshow) {
            // Posting RefreshEvent 12 reaches this activity's own refresh subscriber, which
            // reloads the news tip, before the message fragment opens with the presenter as its
            // data.
            EventBus.getDefault().post(new RefreshEvent(12));
            ActionEvent actionEvent = new ActionEvent(27);
            actionEvent.data = presenter;
            actionEvent.tag = NewsMessageFragment.TAG;
            switchFragment(actionEvent);
        }
    }

    /**
     * Sets up the window before setContentView, binds everything in initView, then attaches the
     * header and footer. A "data" bundle in the intent means the screen was opened for one item:
     * isOpenedFromOutside is set and the matching fragment opens at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowMode(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_discuss);
        //初始化View
        initView();

        MaterialHeader header = new MaterialHeader(this);
        header.setPrimaryColors(Color.alpha(0));
        discuss_frame.a(header);
        com.scwang.smartrefresh.layout.footer.a_2 discussFooter = new com.scwang.smartrefresh.layout.footer.a_2(this);
        discussFooter.setPrimaryColors(Color.rgb(33,129,210));
        discussFooter.setBackgroundColor(Color.alpha(0));

        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.b(Color.rgb(255,255,255));
        classicsFooter.setBackgroundColor(Color.alpha(0));

        discuss_frame.a(discussFooter);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if(intent!=null&&bundle!=null){
            isOpenedFromOutside = true;
            // type defaults to 2 (topic detail). Each case uses event type 32, so switchFragment
            // first closes old detail or release fragments. Type 1 parses ReleaseDiscussDetailData
            // JSON into DiscussReleaseData, type 2 parses shopData JSON into Data, and type 3
            // opens messages with no data.
            int type = bundle.getInt("type",2);
            ActionEvent actionEvent = new ActionEvent(32);
            switch (type){
                case 1: //发布界面详情
                    actionEvent.tag =  DiscussReleaseFragment.TAG;
                    String gsonStr = bundle.getString("ReleaseDiscussDetailData");
                    actionEvent.data=  new Gson().fromJson(gsonStr,DiscussReleaseData.class);
                    actionEvent.param =  bundle.getString("paramStr");
                    actionEvent.flag = bundle.getInt("flag");
                    break;
                case 2: //话题详情
                    actionEvent.tag =  DiscussDetailFragment.TAG;
                    String jsonString = bundle.getString("shopData");
                    Data shopData = new Gson().fromJson(jsonString,Data.class);
                    actionEvent.data=  shopData;
                    actionEvent.param = bundle.getString("paramStr");
                    break;
                case 3: //消息详情
                    actionEvent.tag =  NewsMessageFragment.TAG;
                    break;
            }
            switchFragment(actionEvent);
        }
    }

    /**
     * Detaches the presenter. Then, if this activity is registered, it clears every sticky event
     * on the default EventBus, not only this activity's, and unregisters before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        //注销eventbus
        if (presenter != null)
            presenter.detach();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Handles taps on a topic's comment list, whose tag is the topic's Data and whose positions
     * index getSqForumReplyDtoList(). A comment written by the current user opens the delete
     * popup; any other comment becomes the reply target, with relauserid set to that comment's
     * author.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*讨论组列表点击了*/
        String userId = ApiConstants.USER_ID;
        /*如果已经打开的话，就隐藏*/
        if(currentPopLayout != null){
            currentPopLayout.setVisibility(View.GONE);
        }
        if (parent.getId() == R.id.discussion_comment) {
            final Data discuss = (Data) parent.getTag();
            currentTopicalId=discuss.getId();
            // Author ids are trimmed before being compared with the current user id.
            if(((SqForumReplyDtoList) discuss.getSqForumReplyDtoList().get(position)).getCrtuserid().trim().equals(userId)){
                Map<String,String> map = new HashMap<>();
                map.put("topicalId",discuss.getId());
                map.put("replyId",((SqForumReplyDtoList) discuss.getSqForumReplyDtoList().get(position)).getId());
                deleteReplyWin = new DeleteReplyWin(this,this,map);
                // touchRawY is cut at the decimal point through its string form, so 1234.7 becomes
                // "1234.7" and then 1234; b(80.0F) is subtracted from that to get the popup's
                // vertical offset.
                String touchRawYStr = "" + touchRawY;
                int margintop = Integer.parseInt(touchRawYStr.substring(0, touchRawYStr.indexOf(".")))- com.scwang.smartrefresh.layout.f.b_2.b(80.0F);
                int popHeight = com.scwang.smartrefresh.layout.f.b_2.b(100.0F);
                // If the popup, b(100.0F) high, would reach into the bottom b(100.0F) of the
                // screen, it is shifted up by its own height.
                if((margintop + popHeight) > (getResources().getDisplayMetrics().heightPixels )- com.scwang.smartrefresh.layout.f.b_2.b(100.0F)){
                    margintop -= popHeight;
                }
                deleteReplyWin.setOutsideTouchable(true);
                deleteReplyWin.showAsDropDown(rltHeaderRoot_discuss, 0, margintop);
                return;
            }
            Body body = new Body();
            body.setRelauserid(((SqForumReplyDtoList) discuss.getSqForumReplyDtoList().get(position)).getCrtuserid());
            body.setUserid(userId);
            body.setTopicalid(currentTopicalId);
            body.setCrtuserid(discuss.getCrtuserid());
            body.setReid("");
            try{
                reply_input.setHint("回复" + ((SqForumReplyDtoList) discuss.getSqForumReplyDtoList().get(position)).getCrtUserName());
            }catch (Exception e){

            }
            replyBody = body;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            inputMethodManager.showSoftInput(reply_input, 2);
        }

    }

    /**
     * Closes the keyboard when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Records the raw Y only for comment lists, for onItemClick's popup placement. It always hides
     * the keyboard and returns false, so the list still receives the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() ==R.id.discussion_comment) {
            touchRawY = event.getRawY();
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        return false;
    }

    /**
     * Merges one page of topics. A null or empty page calls j(false) and adds a single "没有更多啦~"
     * footer, replacing any earlier one; a non-empty page with a footer present calls j(true) and
     * removes the footer. After an optional clear requested by a tab change, the page is appended
     * with its overlap trimmed and the adapter is created or refreshed. The loading dialog is
     * dismissed, and c(500) and b(1000) are called on the refresh layout.
     */
    @Override
    public void onDiscussListLoaded(List<Data> data) {
        if (data == null||data.size()<1) {
            discuss_frame.j(false);
            if(emptyFooterView != null) {
                discuss_all_lv.removeFooterView(emptyFooterView);
            }
            emptyFooterView = new TextView(this);
            emptyFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            emptyFooterView.setPadding(0,(int) this.getResources().getDimension(R.dimen._15dp),0,(int) this.getResources().getDimension(R.dimen._15dp));
            emptyFooterView.setGravity(Gravity.CENTER);
            emptyFooterView.setText("没有更多啦~");
            emptyFooterView.setTextColor(Color.parseColor("#B3B3B3"));
            emptyFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            discuss_all_lv.addFooterView(emptyFooterView);
        }else {
            if( emptyFooterView != null) {
                discuss_frame.j(true);
                discuss_all_lv.removeFooterView(emptyFooterView);
            }
        }
        discuss_all_lv.setEmptyView(emp_ll);
        // The first page after a tab change clears the previous tab's rows; later pages append
        // normally.
        if(!needClearList){
            if (discussList != null)
                discussList.clear();
            needClearList = true;
        }
        if(discussList != null && data != null && data.size()> 0) {
            // Items are dropped from the front of the page while their crttime is not older than
            // the last shown item's. Example: the last shown crttime is 100 and the page times are
            // [120, 100, 90, 80], so 120 and 100 are removed, the loop stops at 90, and [90, 80]
            // are appended.
            if (discussList.size() > 0) {
                long lastItsTime = discussList.get(discussList.size() - 1).getCrttime();
                for (Iterator< Data> it = data.iterator(); it.hasNext(); ) {
                    Data item = it.next();
                    if (item.getCrttime() < lastItsTime)
                        /*裁剪重复的数据*/
                        break;
                    it.remove();
                }
            }
            discussList.addAll(data);
        }
        if (discussAdapter != null) {
            discussAdapter.notifyDataSetChanged();
        } else {
            // On the first load the adapter is built on the list object received (or a new empty
            // one for a null page), so later clear() and addAll() calls on discussList change
            // what the adapter shows.
            discussList = data != null ? data : new ArrayList<>();
            discussAdapter = new DiscussAdapter(this, this, ApiConstants.USER_ID, this, discussList, this, 0);
            discuss_all_lv.setAdapter(discussAdapter);
        }
        LoadingDialog.getInstance().dismiss();
        discuss_frame.c(500);
        discuss_frame.b(1000);
    }

    /**
     * Replaces the first row whose id matches the first element of data and refreshes the adapter.
     * Further elements are ignored, and an id with no match changes nothing but still notifies the
     * adapter.
     */
    @Override
    public void updateDiscussItem(List<Data> data) {
        /*查询数据*/
        for(int i = 0;i<discussList.size();i++){
            Data discuss = discussList.get(i);
            if(discuss.getId().equals(data.get(0).getId())){
                discussList.set(i,data.get(0));
                break;
            }
        }
        discussAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread; event types 12 and 13 reload the new-message count, and every
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        switch (refreshEvent.type) {
            case 12:
            case 13:
                presenter.loadNewsTip(ApiConstants.USER_ID);
                break;
        }
    }

    /**
     * Ends the loading states started by a list request and shows the error text.
     */
    @Override
    public void onRequestFailed(ErrorEvent errorEvent) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showMessage(this,errorEvent.getErrorMessage());
        discuss_frame.c(500);
        discuss_frame.b(1000);
    }

    /**
     * Shared by the refresh callbacks, which pass currentTopicalId.
     */
    public void reloadTopic(String id) {
        presenter.loadTopicDetail(id);   //获取话题详情
    }

    /**
     * Maps error codes to messages: 1004 is a timeout, 1001 a failure to parse the server
     * response, 1002 a network error, and 1003 an HTTP error shown with its status. Any other code
     * keeps the generic message.
     */
    @Override
    public void showNetworkError(ErrorEvent errorEvent) {
        String errorMsg = "发生未知错误，无法获取。请稍后重试...";
        if (errorEvent.getErrorCode() == 1004) {
            errorMsg = "获取超时，请稍后重试...";
        } else if (errorEvent.getErrorCode() == 1001) {
            errorMsg = "服务器返回数据解析失败，无法获取。请稍后重试...";
        } else if (errorEvent.getErrorCode() == 1002) {
            errorMsg = "网络错误，无法获取。请稍后重试...";
        } else if (errorEvent.getErrorCode() == 1003) {
            errorMsg = "遇到Http " + errorEvent.getHttpStatus() + "错误，无法获取...";
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOperationError(String errorMsg) {
        Toast.makeText(this, "操作失败:" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses the loading dialog and attaches onClick to the new-message banner and the header
     * message icon.
     */
    @Override
    public void onShowEmpty() {
        LoadingDialog.getInstance().dismiss();
        new_toshow.setOnClickListener(this::onClick);
        message_discuss.setOnClickListener(this::onClick);
    }

    /**
     * Removes the rows whose id equals currentTopicalId, set when the delete dialog opened, and
     * refreshes the adapter. If the list is then empty, page 1 of the current tab reloads behind
     * the loading indicator, which dismissLoading closes.
     */
    @Override
    public void onDiscussDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        /*刷新自己*/
        for(int i = 0;i<discussList.size();i++){
            Data data = discussList.get(i);
            if(data.getId().equals(currentTopicalId)){
                discussList.remove(i);
            }
        }
        discussAdapter.notifyDataSetChanged();
        if (discussList.size()<1) {
            LoadingDialog.getInstance().showLoading(this, this::dismissLoading);
            presenter.loadDiscussList(ApiConstants.USER_ID, "", "", "", "", currentType, pageSize, 1);
        }
    }
    @Override
    public void onRefreshTopic(String msg) {
        reloadTopic(currentTopicalId);
    }

    /**
     * Routes fragment changes by ActionEvent type. Types 24, 26 and 27 show a new fragment over
     * the current one. Type 32 first removes every release and detail fragment from the stack.
     * Type 28 returns from the notify-user picker to the release page. Any other type pops the
     * stack like back. The event is stored in the shown fragment's actionEvent field.
     */
    @Override
    public void switchFragment(ActionEvent actionEvent) {
        FragmentManager ft = getSupportFragmentManager();
        BaseFragment fragment = null;
        switch (actionEvent.type) {
            case 24:
            case 26:
            case 27:
                FragmentTransaction fragmentTransaction = ft.beginTransaction();
                fragment = showFragment(fragmentTransaction, ft, actionEvent.tag);
                fragment.actionEvent = actionEvent;
                fragmentTransaction.a();
                break;
            case 32: {
                FragmentTransaction fragmentTransaction1 = ft.beginTransaction();
                // 关闭已打开的发布页和详情页
                Iterator<BaseFragment> iterator = fragmentStack.iterator();
                while (iterator.hasNext()) {
                    BaseFragment stackFragment = iterator.next();
                    if (stackFragment instanceof DiscussReleaseFragment || stackFragment instanceof DiscussDetailFragment) {
                        fragmentTransaction1.d(stackFragment);
                        iterator.remove();
                    }
                }
                // With currentFragment cleared, showFragment passes no previous fragment to c.
                currentFragment = null;
                fragment = showFragment(fragmentTransaction1, ft, actionEvent.tag);
                fragment.actionEvent = actionEvent;
                fragmentTransaction1.a();
            }
            break;
            case 28: {
                // Acts only while the notify-user fragment exists.
                BaseFragment leftFragment = (BaseFragment) ft.findFragmentByTag(NotifyUserFragment.TAG);
                if (leftFragment != null) {
                    FragmentTransaction transaction = ft.beginTransaction();
                    DiscussReleaseFragment discussReleaseFragment = (DiscussReleaseFragment) ft.findFragmentByTag(DiscussReleaseFragment.TAG);
                    // A new release fragment takes the event data as its releaseData. An existing
                    // one instead has its notifyUserList replaced by the event's list when the
                    // data is non-null, and is passed to e.
                    if (discussReleaseFragment == null) {
                        discussReleaseFragment = new DiscussReleaseFragment();
                        discussReleaseFragment.releaseData = (DiscussReleaseData) actionEvent.data;
                        transaction.a(R.id.rltDisccsRoot, discussReleaseFragment, DiscussReleaseFragment.TAG);
                    } else {
                        if (actionEvent.data != null) {
                            if (discussReleaseFragment.notifyUserList != null) {
                                discussReleaseFragment.notifyUserList.clear();
                            }
                            discussReleaseFragment.notifyUserList.addAll((List) actionEvent.data);
                        }
                        transaction.e(discussReleaseFragment);
                    }

                    // The picker leaves the stack and is passed to d; the release fragment becomes
                    // current.
                    fragmentStack.remove(leftFragment);
                    transaction.d(leftFragment);
                    transaction.a();
                    currentFragment = discussReleaseFragment;
                }
            }
            break;
            default:
                popFragment();
                break;
        }
    }

    /**
     * Looks up a fragment by tag. Unless it exists and backToPreviousOne is true, a new one is
     * created by reflection, so the tag must be the fragment's fully qualified class name and the
     * class needs an accessible no-argument constructor. A reused fragment is passed to e; a new
     * one is added to rltDisccsRoot through a(...) under the tag. The previous current fragment is
     * passed to c, and the result becomes current. If reflection fails, the exception is printed
     * and the lookup result is used.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String fragmentTagStr, boolean backToPreviousOne) {
        BaseFragment fragment =  (BaseFragment) fm.findFragmentByTag(fragmentTagStr);
        /**通过tag,找到已存在的fragment*/
        if (fragment != null && backToPreviousOne) {
        } else {
            try {
                Class cls = Class.forName(fragmentTagStr);// 获取对应的字节码对象
                Object object = cls.newInstance();// 通过字节码文件对象，在内存创建实例对象
                fragment = (BaseFragment) object;
            } catch (Exception e) {
                e.printStackTrace();
            }}

        if (backToPreviousOne) {
            /**重新显示到最前*/
            ft.e(fragment);
        } else
            ft.a(R.id.rltDisccsRoot, fragment, fragmentTagStr);

        if (currentFragment != null)
            ft.c(currentFragment);
        currentFragment = fragment;
        return fragment;
    }

    /**
     * Each call in this class uses this overload, so each switch creates a fresh fragment
     * instance.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String fragmentTagStr) {
        return showFragment(ft, fm, fragmentTagStr, false);
    }

    /**
     * Shows the server's info text from the response body and ends the loading states, as
     * onRequestFailed does.
     */
    @Override
    public void onDiscussAllMessage(DiscussAllResponseBean bean) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(this, bean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
        discuss_frame.c(500);
        discuss_frame.b(1000);
    }

    @Override
    public void onDeleteMessage(com.telnobex.sq.bean.respone.discussdelete.Body msg) {
        Toast.makeText(this, msg.getInfo(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads the topic named by currentTopicalId whatever data is passed.
     */
    @Override
    public void onDataRefresh(Object data) {
        reloadTopic(currentTopicalId);
    }

    /**
     * Shows the banner with the message count in red. "你有" is two characters, so the span covers
     * indices 2 to 2 plus the digit count; for a count of 15 it colors indices 2 and 3 (end 4
     * exclusive). Any exception hides the banner.
     */
    @Override
    public void showNewsTip(com.telnobex.sq.bean.respone.selectNews.Body body) {
        new_toshow.setVisibility(View.VISIBLE);
        try{
            String number = body.getData().getMsgCount() + "";
            String content = "你有" + number + "条新消息，前去查看";
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 2, 2 + number.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView2.setText(spannableString);
        }catch (Exception e){
            new_toshow.setVisibility(View.GONE);
            String error = " " + e.getMessage();

        }

    }

    @Override
    public void dismissLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * These DiscussView callbacks and the ones below them are left empty; the loading UI is
     * handled through LoadingDialog's shared instance instead.
     */
    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {

    }

    @Override
    public void onDeleteMessageResult(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void onDeleteMessageResponse(DeletemessageResponseBean bean) {

    }

    @Override
    public void onReleaseTopicalResult(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void onReleaseTopicalResponse(ReleaseTopicalResponseBean bean) {

    }

    @Override
    public void onSelectMessageResponse(SelectMessageResponseBean bean) {

    }

    @Override
    public void onStoreUserResult(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void onStoreUserResponse(StoreUserResponseBean bean) {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onTaskPeopleLoaded(TaskpeopleResponList bean) {

    }

    /**
     * Returns null rather than a dialog; this class shows its loading UI through
     * LoadingDialog.getInstance().
     */
    @Override
    public Dialog getLoadingDialog() {
        return null;
    }

    @Override
    public void onShowTip() {

    }

    @Override
    public void onHideTip() {

    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void onSelectHotTalk(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data) {

    }

    @Override
    public void onClearList() {

    }

    @Override
    public void onFailure(ErrorEvent errorEvent) {

    }

    @Override
    public void onMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> data) {

    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onWarning(ErrorEvent errorEvent) {

    }

    @Override
    public void onSubmitError(ErrorEvent errorEvent) {

    }

    @Override
    public void onEmptyState() {

    }
}
