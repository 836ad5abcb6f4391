/*
 * Builds the page for posting a discussion about one report indicator, and picks which colleagues
 * get notified of it. Report context arrives in onCreateView through dataHolder. initViews then
 * fills the header and asks the presenter for the duty-user tree, the store users and the hot
 * talks. Presenter callbacks fill treeNodes, notifyUsers and the hot-talk list. Checking users
 * edits the check flags on treeNodes. The release click collects every user node that is both
 * checked and full-checked, URL-encodes the text and sends it through the presenter. A local
 * broadcast carrying "refresh" rebuilds the notified-user label from the same nodes.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config2.AppConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.storeuser.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.Data;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.HotTalkAdapter;
import com.telnobex.sq.sh.adapter.common.NotifyUserAdapter;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.view.DialogFactory;
import com.telnobex.sq.view.treestyle.treelist.BasePopupWindow;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.umeng.analytics.MobclickAgent;

import callback.ErrorInfo;

import app.event.OptionItem;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DiscussReleaseFragment extends BaseFragment implements View.OnClickListener, DiscussView, AdapterView.OnItemClickListener {

    /**
     * Created in onCreateView before initViews runs, because initViews calls the presenter's load
     * methods right away.
     */
    private InsertMessageView presenter;
    /**
     * Report and indicator context taken from dataHolder.payload; when it is null, initViews loads
     * nothing and leaves the header empty.
     */
    public IndicatorQuery reportInfo;

    //View

    @BindView(R.id.release_back_img)
    RelativeLayout release_back;
    @BindView(R.id.rptname_discuss_txtv)
    TextView rptname_txtv;
    @BindView(R.id.shop_discuss_txtv)
    TextView shop_discuss_txtv;
    @BindView(R.id.kpival_dsc_txtv)
    TextView kpival_dsc_txtv;
    @BindView(R.id.kpival_discuss_txtv)
    TextView kpival_release_txtv;
    @BindView(R.id.hot_discuss_lv)
    ListView hot_discuss_lv;
    @BindView(R.id.release_input)
    EditText release_input;
    @BindView(R.id.release_discus_tv)
    TextView release_tv;
    @BindView(R.id.gridview_notify)
    GridView gridview_notify;
    @BindView(R.id.notified_user_eptv)
    TextView notified_user;
    @BindView(R.id.more_shop_user)
    RelativeLayout more_user;
    @BindView(R.id.fast_input1)
    TextView fast_input1;
    @BindView(R.id.fast_input2)
    TextView fast_input2;
    @BindView(R.id.saywords_img)
    ImageView saywords_img;
    @BindView(R.id.fast_input_rl)
    RelativeLayout fast_input_rl;

    private HotTalkAdapter hotTalkAdapter;
    private NotifyUserAdapter notifyUserAdapter;


    /**
     * Flat list of group and user nodes, filled depth-first by buildTreeNodes; a user counts as
     * selected only when its node is both checked and full-checked.
     */
    public List<TreeNode> treeNodes = new LinkedList<>();

    /**
     * Cleared and refilled in place by showStoreUserDetail, so the grid adapter built there keeps
     * pointing at this same list.
     */
    public List<Data> notifyUsers = new LinkedList<>();
    /**
     * Ids rebuilt by refreshNotifiedUsers; the grid adapter is given this same list instance when
     * it is built.
     */
    public List<String> notifiedUserIds = new LinkedList<>();
    public static final String TAG = DiscussReleaseFragment.class.getName();

    /**
     * Extra report parameter read from dataHolder.param; it stays empty when none is given and is
     * sent unchanged with each release.
     */
    public String rptParam = "";

    /**
     * False when dataHolder.mode is 1, which skips the hot-talk request in initViews.
     */
    public boolean autoLoad = true;

    private BroadcastReceiver notifyReceiver;

    /**
     * 系统初始化控件方法
     */
    private void initViews(View parent) {
        // Binding has to come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, parent);

        // When DiscussActivity was started from outside the app, the quick-input phrases are
        // hidden.
        if (getActivity() instanceof DiscussActivity) {
            if (((DiscussActivity) getActivity()).isLaunchedFromOutside()) {
                fast_input_rl.setVisibility(View.GONE);
            }
        }
        if (reportInfo != null) {

            rptname_txtv.setText(reportInfo.MainName);
            if (reportInfo.data != null && !TextUtils.isEmpty(reportInfo.data.getKPIName())) {
                shop_discuss_txtv.setText(reportInfo.data.getKPIName());
            } else {
                shop_discuss_txtv.setVisibility(View.GONE);
            }
            // Example: titleName "Sales-Week" with KPI label "Sales" becomes "Sales Week", then "
            // Week" after the label is stripped, then gets DateChar appended; emptyIfNull keeps
            // "null" out of the text.
            String title = emptyIfNull(reportInfo.titleName).replace("-", " ");
            if (TextUtils.isEmpty(shop_discuss_txtv.getText())) {
                kpival_dsc_txtv.setText(title + " " + emptyIfNull(reportInfo.DateChar));
            } else {
                title = title.replace(shop_discuss_txtv.getText(), "");
                kpival_dsc_txtv.setText(title + " " + emptyIfNull(reportInfo.DateChar));
            }

            // Title and date can reduce to blanks only, and trim() catches that case so the line
            // is hidden.
            if (TextUtils.isEmpty(kpival_dsc_txtv.getText().toString().trim())) {
                kpival_dsc_txtv.setVisibility(View.GONE);
            }
            if (reportInfo.data != null) {
                String kpiVal = reportInfo.data.getKPIValue();
                if (!TextUtils.isEmpty(kpiVal)) {
                    kpival_release_txtv.setText(kpiVal);
                } else {
                    kpival_release_txtv.setVisibility(View.GONE);
                }
            }

            // 获取要通知的人
            Body body = new Body();

            // The store-user query is narrowed to the report's single shop, category and report
            // id.
            List<String> codeList = new LinkedList<>();
            codeList.add(reportInfo.ShopID);
            body.setCateId(reportInfo.Cateid);
            body.setRptId(reportInfo.rptid);
            body.setCodeList(codeList);

            // The tree result comes back in showTaskPeople and the store users in
            // showStoreUserDetail; the order in which they arrive is not fixed here.
            presenter.loadDutyUserTree("", "", "", "0");
            presenter.loadStoreUsers(body);

            if (autoLoad) {
                presenter.loadHotTalks(reportInfo.ShopID, reportInfo.Cateid, reportInfo.KPIID, reportInfo.rptid);
            }
        }

        release_back.setOnClickListener(this);
        fast_input1.setOnClickListener(this);
        fast_input2.setOnClickListener(this);
        // Like the other views, the release button routes into onClick; here it is passed as a
        // method reference instead of this.
        release_tv.setOnClickListener(this::onClick);
        more_user.setOnClickListener(this);
        saywords_img.setOnClickListener(this);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Other screens can send this action with extra data "refresh" to rebuild the
        // notified-user label once checks were changed elsewhere.
        intentFilter.addAction("android.intent.action.notify");
        notifyReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("data");
                if ("refresh".equals(result)) {
                    refreshNotifiedUsers();
                }
            }
        };
        // A receiver is registered each time the view is built, and onDestroyView unregisters it,
        // so registrations don't pile up across view rebuilds.
        lbm.registerReceiver(notifyReceiver, intentFilter);
    }

    /**
     * Copies the report context into a discussion record and asks the host activity, which must
     * implement ActivityCallback, to open the discussion detail page.
     */
    private void openDiscussDetail() {
        com.telnobex.sq.bean.respone.discussall.Data data = new com.telnobex.sq.bean.respone.discussall.Data();
        data.setKpiid(reportInfo.KPIID);
        data.setCateid(reportInfo.Cateid);
        data.setShopid(reportInfo.ShopID);
        data.setRptid(reportInfo.rptid);
        if (reportInfo.data != null) {
            data.setKpiname(reportInfo.data.getKPIName());
            data.setKpivalue(reportInfo.data.getKPIValue());
            data.setSubkpiname(reportInfo.data.getSubKPIName());
            data.setSubkpivalue(reportInfo.data.getSubKPIValue());
        }
        data.setKpiid(reportInfo.KPIID);
        data.setRptname(reportInfo.MainName);
        data.setTitlname(reportInfo.titleName);
        PageRequest pageRequest = new PageRequest();
        pageRequest.tag = DiscussDetailFragment.TAG;
        pageRequest.pageId = 32;
        pageRequest.payload = data;
        pageRequest.mode = 2;
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }


    /**
     * 更新父节点的选中状态（根据子节点状态自动更新）
     *
     * @param node 要更新的父节点
     */
    private void updateParentCheckState(TreeNode node, boolean isAddUser, boolean isAll) {

        // Walks up the tree from a changed node and sets checked and full-checked flags from its
        // direct children. A parent is checked if any child is checked or full-checked. It is
        // full-checked only if every child has both flags. Example: children A (both flags) and B
        // (neither) give the parent checked=true and fullChecked=false. An empty child list gives
        // checked=false and fullChecked=true.
        boolean parentChecked = false; // 默认父节点未选中
        boolean allChildrenChecked = true; // 默认所有子节点都被选中

        for (Object child : node.getChildren()) {
            TreeNode childNode = (TreeNode) child;
            // 如果有一个子节点被选中，则父节点认为是部分选中状态
            if (childNode.isChecked() || childNode.isFullChecked()) {
                parentChecked = true; // 标记父节点为部分选中
            }
            // 如果有一个子节点未被选中，则父节点不是全选状态
            if (!childNode.isChecked() || !childNode.isFullChecked()) {
                allChildrenChecked = false; // 标记父节点不是全选状态
            }
        }
        // 设置父节点的选中状态
        node.setChecked(parentChecked);
        node.setFullChecked(allChildrenChecked);

        // 如果该父节点还有父节点（即它不是根节点），則递归更新其父节点的状态
        if (node.getParent() != null) {
            updateParentCheckState(node.getParent(), isAddUser, allChildrenChecked);
        }
    }

    /**
     * Flattens the department tree into treeNodes. Each group node comes first, then its users,
     * then its nested groups by recursion with taskData null. The optional taskData is turned into
     * a leading group, and only its users get a checkability rule: a user whose isUserAuth is 2
     * cannot be checked. The logged-in user is left out at every level, so nobody can notify
     * themselves.
     */
    void buildTreeNodes(List<ChildList> childList, TaskData taskData) {

        if (taskData != null) {
            ChildList firstChild = new ChildList();
            firstChild.setId(taskData.getId());
            firstChild.setPid(taskData.getPid());
            firstChild.setName(taskData.getName());
            firstChild.setLevel(taskData.getLevel());
            firstChild.setUserTree(taskData.getUserTree());
            // 创建组节点
            TreeNode groupNode = new TreeNode(firstChild.getId(), firstChild.getPid(), firstChild.getName(), firstChild);
            groupNode.setCheckable(true);
            treeNodes.add(groupNode);

            if (firstChild.getUserTree() != null) {
                for (UserTree taskPerson : firstChild.getUserTree()) {

                    // 跳过当前登录用户
                    if (taskPerson.getId().equals(AppConfig.loginUserId)) {
                        continue;
                    }

                    TreeNode child = new TreeNode(taskPerson.getId(), taskPerson.getDeptId(), taskPerson.getRealName(), taskPerson);
                    child.setCheckable(taskPerson.getIsUserAuth() != 2);
                    treeNodes.add(child);

                }
            }
        }

        for (ChildList childListBean : childList) {
            // 创建组节点
            TreeNode groupNode = new TreeNode(childListBean.getId(), childListBean.getPid(), childListBean.getName(), childListBean);
            groupNode.setCheckable(true);
            treeNodes.add(groupNode);

            if (childListBean.getUserTree() != null) {
                for (UserTree taskPerson : childListBean.getUserTree()) {

                    if (taskPerson.getId().equals(AppConfig.loginUserId)) {
                        continue;
                    }

                    TreeNode child = new TreeNode(taskPerson.getId(), taskPerson.getDeptId(), taskPerson.getRealName(), taskPerson);
                    treeNodes.add(child);
                }
            }

            if (childListBean.getChildList() != null && childListBean.getChildList().size() > 0) {
                buildTreeNodes(childListBean.getChildList(), null);
            }
        }


    }

    /**
     * Rebuilds the label and notifiedUserIds from the nodes that are both checked and
     * full-checked, with three spaces between names, then redraws the grid so its selection marks
     * follow the ids.
     */
    public void refreshNotifiedUsers() {
        if (treeNodes != null) {
            StringBuffer users = new StringBuffer();
            notifiedUserIds.clear();
            for (int i = 0; i < treeNodes.size(); i++) {

                if (treeNodes.get(i).data instanceof UserTree && treeNodes.get(i).isFullChecked() && treeNodes.get(i).isChecked()) {
                    users.append(treeNodes.get(i).getName() + "   ");
                    notifiedUserIds.add(treeNodes.get(i).getId());
                }
            }
            notified_user.setText(users.toString());

        }

        if (notifyUserAdapter != null) {
            notifyUserAdapter.notifyDataSetChanged();
        }
    }

    public boolean treeExpanded = false;

    /**
     * Sets this node, pushes the state down through all its descendants, then recomputes every
     * ancestor upward through updateParentCheckState.
     */
    public void setNodeChecked(TreeNode node, boolean checked) {
        // 设置当前节点的选中状态
        node.setChecked(checked);
        // 递归设置所有子节点的选中状态
        setChildrenChecked(node, checked);

        // 如果当前节点有父节点，则递归更新父节点的选中状态
        if (node.getParent() != null) {
            updateParentCheckState(node.getParent(), checked, false);
        }

    }

    // 递归设置子节点的状态
    public <B> void setChildrenChecked(TreeNode<B> node, boolean checked) {

        // Group nodes always take both flags and pass them down. A leaf user changes only when
        // checkable, so a user that cannot be checked keeps its old state even when its whole
        // group is checked. Example: a group with checkable A and uncheckable B ends as group and
        // A checked; B is unchanged.
        if (!node.isLeaf()) {
            node.setChecked(checked);
            node.setFullChecked(checked);
            // 遍历当前节点的所有子节点
            for (TreeNode child : node.getChildren()) {
                setChildrenChecked(child, checked);
            }
        } else if (node.isCheckable()) {
            node.setChecked(checked);
            node.setFullChecked(checked);
        }

    }

    /**
     * The tree is rebuilt only when the body code is 0 and there is at least one data entry. It is
     * cleared first so that repeated loads don't duplicate nodes. Only the first entry is used, as
     * the root.
     */
    @Override
    public void showTaskPeople(TaskpeopleResponList taskpeopleResponList) {
        if (taskpeopleResponList.getBody().getCode() == 0 && taskpeopleResponList.getBody().getData() != null && taskpeopleResponList.getBody().getData().size() >= 1) {
            treeNodes.clear();

            List<ChildList> childList = taskpeopleResponList.getBody().getData().get(0).getChildList();
            buildTreeNodes(childList, taskpeopleResponList.getBody().getData().get(0));

        } else {
            AppUtils.showToast(getContext(), taskpeopleResponList.getBody().getInfo());
        }
    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data) {
        // Each hot-talk row hands its clicks to onClick; reportInfo is never null here, because
        // loadHotTalks is only called inside the reportInfo check in initViews.
        hotTalkAdapter = new HotTalkAdapter(data, getContext(), this::onClick, reportInfo.MainName);

        hot_discuss_lv.setAdapter(hotTalkAdapter);
    }


    /**
     * Called after a successful release: shows the server message, posts an OptionItem on the
     * default EventBus for other subscribers, then opens the discussion detail after 1000 ms.
     */
    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT).show();

        EventBus.getDefault().post(new OptionItem(4));

        handler.postDelayed(()->openDiscussDetail(),1000);
    }

    /**
     * Both this result callback and the error callback below turn the release button back on,
     * because the click handler turned it off before sending.
     */
    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean releaseTopicalResponseBean) {
        release_tv.setEnabled(true);
        Toast.makeText(getContext(), releaseTopicalResponseBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReleaseError(ErrorInfo errorInfo) {
        release_tv.setEnabled(true);
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 321 is the request code the speech button uses. All recognition alternatives are joined
        // with no separator and only shown in a toast; the input field is not changed.
        if (requestCode == 321) { //获取语音识别后的文字
            if (Activity.RESULT_OK == resultCode) {
                //取得语音的字符
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                String result = "";
                for (int i = 0; i < results.size(); i++) {
                    result += results.get(i);
                }
                Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.release_back_img://返回
                getActivity().onBackPressed();
                break;
            // A String tag means the row carries an id, with the name and code under tag1 and
            // tag2. Code "APPSJXY" opens the data-college screen and any other code opens the
            // data-analysis screen, each with the same three extras.
            case R.id.discuss_kpi_area://我的讨论
                if (view.getTag() instanceof String) {

                    String id = (String) view.getTag();
                    String name = (String) view.getTag(R.id.tag1);
                    String code = (String) view.getTag(R.id.tag2);

                    if (code.equals("APPSJXY")) {
                        Intent jumpIntent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                        jumpIntent.putExtra("id", id);
                        jumpIntent.putExtra("name", name);
                        jumpIntent.putExtra("code", code);
                        startActivity(jumpIntent);
                    } else {
                        Intent jumpIntent = new Intent(getActivity(), Assistant_DataAnalysisActivity.class);
                        jumpIntent.putExtra("id", id);
                        jumpIntent.putExtra("name", name);
                        jumpIntent.putExtra("code", code);
                        startActivity(jumpIntent);
                    }

                } else {
                    // Any other tag is a hot-talk record. An empty redirect URL ends the click.
                    // Inside ReportActivity the host is reconfigured and navigates in place; from
                    // anywhere else a new ReportActivity is started with the values packed in a
                    // Bundle under "data".
                    com.telnobex.sq.bean.respone.selecthottalk.Data data = (com.telnobex.sq.bean.respone.selecthottalk.Data) view.getTag();

                    if (TextUtils.isEmpty(data.getRedirectUrl())) {
                        return;
                    } else if (getActivity() instanceof ReportActivity) {
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.pageId = ReportActivity.reportType;
                        ((ReportActivity) getActivity()).paramChar = data.getRptParam();
                        if (!TextUtils.isEmpty(data.getShopName())) {
                            ((ReportActivity) getActivity()).nameChar = data.getShopName();
                        }
                        ((ReportActivity) getActivity()).setReportParams(data.getRptid(), data.getRedirectUrl(), reportInfo.MainName);

                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    } else {
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("RptUID", data.getRptid());
                        bundle.putString("RptUrl", data.getRedirectUrl());
                        bundle.putString("RptParam", data.getRptParam());
                        bundle.putString("RptName", reportInfo.MainName);
                        bundle.putString("nameChar", data.getShopName());
                        intent.putExtra("data", bundle);

                        startActivity(intent);
                    }


                }
                break;
            case R.id.fast_input1:
                // The quick phrase is appended after the current text, and the cursor is moved to
                // the end so typing goes on after it.
                release_input.setText(release_input.getText() + fast_input1.getText().toString());
                release_input.setSelection(release_input.getText().length());
                break;
            case R.id.fast_input2:
                release_input.setText(release_input.getText() + fast_input2.getText().toString());
                release_input.setSelection(release_input.getText().length());
                break;

            case R.id.more_shop_user://我的讨论通知用户
                // Logs an analytics event keyed by report id, then opens the notify-user page with
                // the treeNodes list as its param. The keyboard is hidden afterwards so it does
                // not stay over the new page.
                Map<String, String> map = new HashMap<>();
                map.put("report_id", reportInfo.rptid);
                MobclickAgent.onEvent(getActivity(), "c_report_discuss_rem", map);

                PageRequest pageRequest = new PageRequest();
                pageRequest.pageId = 26;
                pageRequest.tag = NotifyUserFragment.TAG;
                pageRequest.reportId = reportInfo.rptid;
                pageRequest.param = treeNodes;

                ((ActivityCallback) getActivity()).navigate(pageRequest);

                InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(release_input.getWindowToken(), 0);
                break;
            case R.id.saywords_img:
                // Asks the system for free-form speech recognition. Devices without a recognizer
                // throw ActivityNotFoundException, which is caught and shown as a toast.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    startActivityForResult(intent, 321);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(),
                            "Opps! Your device doesn'selectByAppUIDStatus support Speech to Text",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_name_show://报表点击
                // Builds the same record as openDiscussDetail without the sub-KPI fields and
                // without setting mode, then navigates to the detail page.
                com.telnobex.sq.bean.respone.discussall.Data kpiRpt = new com.telnobex.sq.bean.respone.discussall.Data();
                kpiRpt.setKpiid(reportInfo.KPIID);
                kpiRpt.setCateid(reportInfo.Cateid);
                kpiRpt.setShopid(reportInfo.ShopID);
                kpiRpt.setRptid(reportInfo.rptid);
                if (reportInfo.data != null) {
                    kpiRpt.setKpiname(reportInfo.data.getKPIName());
                    kpiRpt.setKpivalue(reportInfo.data.getKPIValue());
                }
                kpiRpt.setRptname(reportInfo.MainName);
                kpiRpt.setTitlname(reportInfo.titleName);
                PageRequest pageRequest2 = new PageRequest();
                pageRequest2.pageId = 32;
                pageRequest2.tag = DiscussDetailFragment.TAG;
                pageRequest2.payload = kpiRpt;

                ((ActivityCallback) getActivity()).navigate(pageRequest2);
                break;
            case R.id.release_discus_tv:

                // Input made only of whitespace is refused with a toast and nothing is sent.
                if (!release_input.getText().toString().trim().equals("")) {
                    com.telnobex.sq.bean.request.releasetopical.Body body = new com.telnobex.sq.bean.request.releasetopical.Body();
                    // Stays null when treeNodes is empty, so the request then carries a null user
                    // list. If there are nodes but none is selected, it carries an empty list.
                    List<String> selectNodes = null;
                    for (int i = 0; i < treeNodes.size(); i++) {
                        if (selectNodes == null) {
                            selectNodes = new LinkedList<>();
                        }

                        if (treeNodes.get(i).data instanceof UserTree && treeNodes.get(i).isFullChecked() && treeNodes.get(i).isChecked()) {
                            selectNodes.add(treeNodes.get(i).getId());
                        }
                    }
                    body.setUserIdList(selectNodes);
                    body.setShopid(reportInfo.ShopID);
                    body.setKpiid(reportInfo.KPIID);
                    body.setRptid(reportInfo.rptid);
                    body.setDatechar(reportInfo.DateChar);
                    if (reportInfo.data != null) {
                        body.setKpiname(reportInfo.data.getKPIName());
                        body.setKpivalue(reportInfo.data.getKPIValue());

                        body.setSubkpivalue(reportInfo.data.getSubKPIValue());
                        body.setSubkpiname(reportInfo.data.getSubKPIName());
                    }

                    body.setCateid(reportInfo.Cateid);
                    body.setTitlname(reportInfo.titleName);
                    String topical = release_input.getText().toString().trim();
                    try {
                        // URLEncoder turns spaces into "+" and other non-ASCII characters into %XX
                        // UTF-8 escapes, for example "a b" becomes "a+b". Every Java platform
                        // supports UTF-8, so the catch keeps the raw text only in theory.
                        topical = URLEncoder.encode(topical, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    body.setTopicalcontent(topical);
                    body.setRptname(reportInfo.MainName);
                    body.setRptparam(rptParam);

                    // Disabling the button before the request stops a double tap from posting
                    // twice; the result and error callbacks turn it back on.
                    release_tv.setEnabled(false);
                    presenter.releaseTopic(body);
                } else {
                    Toast.makeText(getContext(), "讨论内容为空！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.notify_user_btn:
                // The tag holds the store user for this grid cell, and the selected state of the
                // view flips on every tap.
                Data data = (Data) view.getTag();
                view.setSelected(!view.isSelected());

                StringBuffer users = new StringBuffer();

                // The whole tree is expanded on the first such tap and never again, as guarded by
                // treeExpanded.
                if (!treeExpanded) {
                    BasePopupWindow.expandAll(treeNodes, 0);
                    treeExpanded = true;
                }

                if (view.isSelected()) {
                    // Every node whose id equals the user id is set or cleared, so a user listed
                    // under several groups changes in all of them.
                    for (int j = 0; j < treeNodes.size(); j++) {
                        if (treeNodes.get(j).getId().equals(data.getUserId())) {
                            setNodeChecked(treeNodes.get(j), true);
                        }
                    }
                } else {
                    for (int j = 0; j < treeNodes.size(); j++) {
                        if (treeNodes.get(j).getId().equals(data.getUserId())) {
                            setNodeChecked(treeNodes.get(j), false);
                        }
                    }
                }


                // Only the label is rebuilt here, with two spaces between names; notifiedUserIds
                // changes only in refreshNotifiedUsers.
                for (int i = 0; i < treeNodes.size(); i++) {

                    if (treeNodes.get(i).data instanceof UserTree && treeNodes.get(i).isChecked() && treeNodes.get(i).isFullChecked()) {
                        users.append(treeNodes.get(i).getName() + "  ");
                    }
                }
                notified_user.setText(users.toString());


                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added to DiscussActivity's fragmentStack once; the contains check stops
        // a second entry when onCreate runs again.
        if (getActivity() instanceof DiscussActivity) {
            if (!((DiscussActivity) getActivity()).fragmentStack.contains(this)) {
                ((DiscussActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        /**
         * 加载布局
         */
        View view = inflater.inflate(R.layout.fragment_discuss_release, container, false);
        /**
         * 创建present
         */
        presenter = new DiscussPresenter(this, getContext());
        /**
         * 设置状态栏颜色
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        }
        // dataHolder.payload must be an IndicatorQuery and dataHolder.param a String, or the casts
        // throw ClassCastException.
        if (dataHolder != null) {
            if(dataHolder.payload != null){
                reportInfo = (IndicatorQuery) dataHolder.payload;
            }
            if (dataHolder.param != null){
                rptParam = (String) dataHolder.param;
            }

            autoLoad = dataHolder.mode != 1;
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and the broadcast receiver removed before the view goes away.
        // The receiver field is nulled so that a later call skips unregistering.
        if (presenter != null) {
            presenter.detachView();
        }
        if (notifyReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notifyReceiver);
            notifyReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (adapterView.getId() == R.id.gridview_notify) {
            notifyUserAdapter.getItem(i);
        }
    }

    @Override
    public void onPause() {
        try {
            // Hides the soft keyboard when the page is paused. Any exception, such as one caused
            // by a detached activity or an unbound input view, is swallowed so pausing still
            // completes.
            InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(release_input.getWindowToken(), 0);
        } catch (Exception e) {

        }

        super.onPause();
    }


    /**
     * This callback and the other DiscussView callbacks below with empty bodies ignore events this
     * page does not display.
     */
    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> data) {

    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body) {
        // A null data list keeps the earlier users. In both cases a new adapter is attached that
        // shares notifyUsers and notifiedUserIds.
        if (body.getData() != null) {
            notifyUsers.clear();
            notifyUsers.addAll(body.getData());
        }

        notifyUserAdapter = new NotifyUserAdapter(this::onClick, getContext(), notifyUsers, notifiedUserIds);

        gridview_notify.setAdapter(notifyUserAdapter);
    }


    @Override
    public void showReplyList(List<com.telnobex.sq.bean.respone.discussall.Data> data) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showEmptyList() {

    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body data) {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean storeUserResponseBean) {
        storeUserResponseBean.getBody().getInfo();
    }

    @Override
    public void showMessageResult(SelectMessageResponseBean selectMessageResponseBean) {

    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean deletemessageResponseBean) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void enableSendButton() {

    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSendSuccess(String content) {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showRequestError(ErrorInfo err) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussAllResponseBean) {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showStoreUserError(ErrorInfo err) {
        err.getMessage();
    }

    @Override
    public void showDeleteError(ErrorInfo err) {

    }

    @Override
    public void showLoadMessagesError(ErrorInfo err) {

    }

    @Override
    public void showCommentError(String msg) {

    }

    /**
     * Folds both null and "" into "", so string concatenation in initViews never prints "null".
     */
    String emptyIfNull(String value){
        return TextUtils.isEmpty(value) ?"": value;
    }

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void showDiscussList(List<com.telnobex.sq.bean.respone.discussall.Data> data) {

    }

    @Override
    public void showDiscussError(String msg) {

    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showDeleteMessageError(String msg) {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void resetInput() {

    }

    @Override
    public void showNoMore() {

    }

    /**
     * Each call builds a new loading dialog with a fixed message; nothing here caches it.
     */
    @Override
    public Dialog getDialog() {
        return DialogFactory.createLoadingDialog(getContext(),"正在加载，请稍候...");
    }


    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    /**
     * Only ErrorInfo results are shown, as a toast; any other object is ignored.
     */
    @Override
    public void showResult(Object obj) {
        if(obj instanceof ErrorInfo){
            AppUtils.showToast(getContext(),((ErrorInfo) obj).getMessage());
        }
    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }
}
