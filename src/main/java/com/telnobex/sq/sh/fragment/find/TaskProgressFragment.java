/*
 * Shows how far each assignee of one task has got, and lets the user urge unfinished assignees.
 * setupView runs on every onCreateView and picks a mode from roleType: 100 and 101 hide the status
 * filter and the urge bar, and 101 shows a separate adapter over renderLists instead of loading
 * assignees. Other roles fetch the assignee list through the presenter. showDutyUserInfo then
 * fills allPointers, computes the per-status counts and builds the list adapter. The radio filter
 * and the urge flow both rebuild the adapter from allPointers, and a successful urge reloads the
 * assignee list.
 */
package com.telnobex.sq.sh.fragment.find;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.config2.AppConfig;
import app.event.CheckingBundle;
import callback.ErrorInfo;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.Copyers;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.Pointers;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.adapter.find.TaskProgressAdapter;
import com.telnobex.sq.sh.adapter.find.TaskProgressAdapter2;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the TaskView callback target for a TaskDutyPresenter; only the user-info, hasten and
 * generic-error callbacks do any work here.
 */
public class TaskProgressFragment extends BaseFragment implements View.OnClickListener, TaskView, AdapterView.OnItemClickListener{

    public static final String TAG = "TaskProgressFragment";

    @BindView(R.id.txtv_title)
    TextView txtvTitle;
    @BindView(R.id.hurry_ll)
    LinearLayout hurry_ll;
    @BindView(R.id.people_content_lv)
    ListView people_content_lv;
    @BindView(R.id.radiogroup_rg)
    RadioGroup radiogroup_rg;
    @BindView(R.id.card_fst)
    RadioButton card_fst;     //未开始
    @BindView(R.id.card_sed)
    RadioButton card_sed;     //进行中
    @BindView(R.id.card_thr)
    RadioButton card_thr;     //已完成
    @BindView(R.id.card_fou)
    RadioButton card_fou;     //全部


    View rootView;

    /**
     * Full assignee list from the last showDutyUserInfo; it is replaced by reference on each load,
     * so callers must not keep the old list.
     */
    List<Pointers> allPointers=new LinkedList<>();
    /**
     * Subset of allPointers matching filterStat; this list is what the adapter is given.
     */
    List<Pointers> displayPointers=new LinkedList<>();
    /**
     * Only filled when roleType is 100, and then passed to the adapter in place of assignee rows.
     */
    List<Copyers> copyers=new LinkedList<>();
    public List<RenderList> renderLists=new LinkedList<>();

    TaskProgressAdapter2 peopleAdapter;
    TaskProgressAdapter groupAdapter;

    /**
     * Created anew in each setupView call and detached in onDestroyView.
     */
    com.telnobex.sq.sh.presenter.TaskView presenter;

    public String mainId;
    public int roleType;        //100抄送 101汇报
    /**
     * Passed to the adapter; when it is 3 or 4, showDutyUserInfo hides the urge bar.
     */
    public int stat;

    public int isOneself;
    int filterStat = 3;    //0 未开始 1进行中  2已完成 3全部

    //催办结果
    boolean hurried=false;
    //是否正在催办
    boolean hurrying=false;




    /**
     * Must run after mainId, roleType, stat and isOneself are set, because it branches on roleType
     * and loads with mainId.
     */
    private void setupView(View view) {

        ButterKnife.bind(this, view);
        presenter =new TaskDutyPresenter(this);
        txtvTitle.setText("指派");
        setupFilterListener();
        //抄送 汇报无进度列表
        if(roleType==100)
        {
            txtvTitle.setText("抄送");
            radiogroup_rg.setVisibility(View.GONE);
            hurry_ll.setVisibility(View.GONE);
        }else if(roleType==101)
        {
            txtvTitle.setText("汇报");
            radiogroup_rg.setVisibility(View.GONE);
            hurry_ll.setVisibility(View.GONE);
        }else {
            // Both children start selected, and the bar is enabled; showDutyHastened and the
            // empty-target branch of onClick later turn these off.
            hurry_ll.getChildAt(0).setSelected(true);
            hurry_ll.getChildAt(1).setSelected(true);
            hurry_ll.setOnClickListener(this);
            hurry_ll.setEnabled(true);
        }


        //非汇报
        if(roleType!=101)
        {
            // The answer arrives in showDutyUserInfo or an error callback, which rebuild the list.
            presenter.loadDutyUserInfo(mainId);
        }else
        {
            groupAdapter = new TaskProgressAdapter(getContext(), getLayoutInflater(), renderLists);
            people_content_lv.setAdapter(groupAdapter);
        }

    }




    @Override
    public void navigate(PageRequest response) {

    }

    @Override
    public void onBackPressRequested() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, so the bindings and
        // presenter are re-created against the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_progress, container, false);
        }

        // The keys read here must match the ones written in onSaveInstanceState, including the
        // "mainID" spelling.
        if (savedInstanceState != null) {

            mainId = savedInstanceState.getString("mainID");
            roleType=savedInstanceState.getInt("roleType");
            stat = savedInstanceState.getInt("stat");
            isOneself = savedInstanceState.getInt("isOneself");
        }

        setupView(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("roleType", roleType);
        outState.putString("mainID", mainId);
        outState.putInt("stat", stat);
        outState.putInt("isOneself", isOneself);
    }

    /**
     * Every checked change rebuilds displayPointers from allPointers and installs a fresh adapter;
     * copyers is passed as null here.
     */
    void setupFilterListener() {

        radiogroup_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.card_fst) {

                    // Sets the checked state of every card explicitly so that exactly one button
                    // shows as checked.
                    card_fst.setChecked(true);
                    card_sed.setChecked(false);
                    card_thr.setChecked(false);
                    card_fou.setChecked(false);
                    filterStat = 0;

                } else if (checkedId == R.id.card_sed) {

                    card_fst.setChecked(false);
                    card_sed.setChecked(true);
                    card_thr.setChecked(false);
                    card_fou.setChecked(false);
                    filterStat = 1;

                } else if (checkedId == R.id.card_thr) {

                    card_fst.setChecked(false);
                    card_sed.setChecked(false);
                    card_thr.setChecked(true);
                    card_fou.setChecked(false);
                    filterStat = 2;

                } else if (checkedId == R.id.card_fou) {

                    card_fst.setChecked(false);
                    card_sed.setChecked(false);
                    card_thr.setChecked(false);
                    card_fou.setChecked(true);
                    filterStat = 3;
                }


                displayPointers.clear();
                // For filter 3, the first pass copies the whole list and breaks, and an empty
                // allPointers leaves the display empty. For other filters, each entry whose
                // userStat equals filterStat is kept.
                for (Pointers pointers : allPointers) {
                    if(filterStat==3)
                    {
                        displayPointers.addAll(allPointers);
                        break;
                    }else
                    {
                        if (pointers.getUserStat() == filterStat) {
                            displayPointers.add(pointers);
                        }
                    }
                }

                peopleAdapter = new TaskProgressAdapter2(getContext(), displayPointers,null,filterStat,TaskProgressFragment.this,roleType,stat,hurried,isOneself);
                people_content_lv.setAdapter(peopleAdapter);

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before setupView had created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showDutyDynamicListError(String response) {

    }

    @Override
    public void showTaskUploadError(String response) {

    }

    @Override
    public void showDutyDeleteError(String response) {

    }

    @Override
    public void showDutyTagDeleteError(String response) {

    }

    @Override
    public void showReplyDeleteError(String response) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyUserInfoError(String response) {

        // Only closes any waiting dialog; the list and counts keep their previous contents.
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReceiveError(String response) {

    }

    @Override
    public void showDutyCategoryListError(String response) {

    }

    @Override
    public void showDutyUpdateError(String response) {

    }

    @Override
    public void showDutyDetail(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon response) {

    }


    @Override
    public void showReplyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyRepliesError(String response) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTransferError(String response) {

    }

    @Override
    public void showDutyTagInsertError(String response) {

    }

    @Override
    public void showDutyTagListError(String response) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon response) {

    }

    @Override
    public void showFeedbackConfigError(String response) {

    }

    @Override
    public void showUserTreeError(String response) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyListError(String response) {

    }

    @Override
    public void showGroupResponsesError(String response) {

    }

    @Override
    public void showDutyCheckError(String response) {

    }

    @Override
    public void showGroupPersonError(String response) {

    }

    @Override
    public void showDutyInsertError(String response) {

    }

    @Override
    public void showExecutorTransferError(String response) {

    }

    @Override
    public void showUserFeedbackListError(String response) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon response) {

    }


    @Override
    public void showDutyHastenError(String response) {

        // Clears the bar-level urge flag so that a later successful urge of a single row does not
        // disable the whole bar.
        if(hurrying)
        {
            hurrying=false;
        }
        AppUtils.showToast(getContext(), response);
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void onRequestError(ErrorInfo error) {

        if(hurrying)
        {
            hurrying=false;
        }
        AppUtils.showToast(getContext(), error.getErrorMessage());
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showPlanTimeError(String response) {

    }

    @Override
    public void showDutyReturnError(String response) {

    }

    @Override
    public void showDutyReplyError(String response) {

    }

    /**
     * Handles the assignee load. It resets the filtered list, counts assignees by status, labels
     * the four filter buttons, decides whether the urge bar stays, and installs a new adapter. The
     * block only runs when the pointers list is non-null, and copyers is read only inside that
     * block.
     */
    @Override
    public void showDutyUserInfo(TaskpeopleRespon response) {

        DialogHelper.getInstance().dismissAll();

        if (response.getBody().getData().getPointers() != null) {

            if(roleType==100)
            {
                copyers = response.getBody().getData().getCopyers();
            }else
            {
                displayPointers.clear();
                allPointers = response.getBody().getData().getPointers();

                // If the only assignee's userId equals AppConfig.loginUserId, onClick would skip
                // it, so the bar is hidden.
                if(allPointers.size()==1)
                {
                        if(AppConfig.loginUserId.equals(allPointers.get(0).getUserId()))
                        {
                            hurry_ll.setVisibility(View.GONE);
                        }
                }

                // Example: userStats 0, 2, 2 give the labels 未开始1, 进行中0, 已完成2 and 全部3; a status
                // outside 0 to 2 counts only towards the total.
                int noStartCount = 0;
                int ingCount = 0;
                int overCount = 0;
                int alltCount = 0;
                for (Pointers pointers : allPointers) {

                    // Applies the current filter while counting, so a reload keeps the status the
                    // user had picked.
                    if(filterStat==3)
                    {
                        displayPointers.add(pointers);
                    }else
                    {
                        if (pointers.getUserStat() == filterStat) {
                            displayPointers.add(pointers);
                        }
                    }

                    if (pointers.getUserStat() == 0)  //未开始
                        noStartCount++;
                    else if (pointers.getUserStat() == 1)
                        ingCount++;
                    else if (pointers.getUserStat() == 2)
                        overCount++;
                    alltCount++;
                }

                card_fst.setText("未开始" + noStartCount);
                card_sed.setText("进行中" + ingCount);
                card_thr.setText("已完成" + overCount);
                card_fou.setText("全部" + alltCount);

                // The bar is hidden when everyone has finished, which also holds for an empty list
                // (0 == 0), or when stat is 3 or 4.
                if(overCount==alltCount)
                {
                    hurry_ll.setVisibility(View.GONE);
                }else
                {
                    if(stat==4||stat==3)
                        hurry_ll.setVisibility(View.GONE);
                }

            }

        }

        // Runs even when pointers was null, in which case the adapter gets whatever
        // displayPointers and copyers already held.
        peopleAdapter = new TaskProgressAdapter2(getContext(), displayPointers,copyers,filterStat,TaskProgressFragment.this,roleType,stat,hurried,isOneself);
        people_content_lv.setAdapter(peopleAdapter);

    }

    /**
     * Row view of the last per-row urge; it is deselected when the urge succeeds.
     */
    View pendingView;

    /**
     * Success path shared by the bar urge and the per-row urge. Only the bar urge sets hurrying,
     * so only that path marks hurried and disables the bar.
     */
    @Override
    public void showDutyHastened(TaskpeopleRespon response) {

        AppUtils.showToast(getContext(), "已发送");
        //发送催办
        if(pendingView!=null)
            pendingView.setSelected(false);
        // The bar stays disabled after this, and hurried is passed to every adapter built later.
        if(hurrying)
        {
            hurried=true;
            hurry_ll.getChildAt(0).setSelected(false);
            hurry_ll.getChildAt(1).setSelected(false);
            hurry_ll.setEnabled(false);
            hurrying=false;
        }
        // Reloads the assignees, so showDutyUserInfo recomputes counts and visibility.
        presenter.loadDutyUserInfo(mainId);
        //通知更新
        EventBus.getDefault().post(new CheckingBundle(6, null, null));
    }

    @Override
    public void showUserTree(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList response) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon response) {

    }

    @Override
    public void showTaskI9(String response) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon response) {

    }

    @Override
    public void showAttachmentDeleteError(String response) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon response) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList response) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon response) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {

    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponses) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse response) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Handles two urge sources: the whole bar urges all eligible assignees at once, and a row view
     * carrying a Pointers tag urges that single assignee.
     */
    @Override
    public void onClick(View v) {

        if(R.id.hurry_ll==v.getId())
        {
            List<String> toIds=new LinkedList<>();
            // Collects the display names of the targets as a comma-separated string, which is sent
            // along with their ids.
            String realNames="";

             for(Pointers pointers:allPointers)
             {
                 // getUserId() must be non-null here. The entry equal to AppConfig.loginUserId is
                 // never urged.
                 if(pointers.getUserId().equals(AppConfig.loginUserId))
                     continue;

                 Date date=null;
                 try {
                     // An absent or unparseable time leaves date null, and the assignee then
                     // counts as never urged.
                     date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pointers.getRmdTime());
                 } catch (Exception e) {}

                 //未开始或进行中且一小时内未催过
                 if((pointers.getUserStat()==0||pointers.getUserStat()==1))
                 {
                     // 3600000 ms is one hour. Example: a last urge at 10:00:00 checked at 10:30
                     // gives 1,800,000 ms, so the assignee is skipped.
                     if(date==null||(System.currentTimeMillis()-date.getTime()>3600000))
                     {
                         toIds.add(pointers.getUserId());
                         realNames+=(pointers.getRealName()+",");
                     }
                 }
             }

            // Drops the trailing separator, so "A,B," becomes "A,B".
            if(realNames.endsWith(","))
            {
                realNames=realNames.substring(0,realNames.length()-1);
            }

             // When no assignee qualifies, the bar is disabled and deselected without any request
             // being made.
             if(toIds.size()<1)
             {
                 hurry_ll.setEnabled(false);
                 hurry_ll.getChildAt(0).setSelected(false);
                 hurry_ll.getChildAt(1).setSelected(false);
                 AppUtils.showToast(getContext(), "已经催过啦，晚点再来吧");
                 return;
             }

            // Set before the request so that the success or error callback knows the call came
            // from the bar.
            hurrying=true;
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            //发起催办
            presenter.hastenDuty(mainId, realNames, AppConfig.realName, toIds);
        }
        else  if(R.id.hurry_progress_rl==v.getId())
        {
            // The row's selected state marks whether it can be urged; a deselected row only shows
            // the toast.
            if(!v.isSelected())
            {
                AppUtils.showToast(getContext(), "已经催过啦，晚点再来吧");
                return;
            }
            //发起催办
            Pointers pointers=(Pointers)v.getTag();
            List<String> toIds=new LinkedList<>();
            toIds.add(pointers.getUserId());
            pendingView=v;
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.hastenDuty(mainId, pointers.getRealName(), AppConfig.realName, toIds);
        }
    }

    /**
     * Adds this fragment once to the host activity's fragmentStack, but only for the two activity
     * types checked here; any other host leaves it unregistered.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity()instanceof Assistant_TaskActivity)
        {
            if(!((Assistant_TaskActivity)getActivity()).fragmentStack.contains(TaskProgressFragment.this))
                ((Assistant_TaskActivity)getActivity()).fragmentStack.add(this);
        }else if(getActivity()instanceof Assistant_DailyCheckActivity)
        {
            if(!((Assistant_DailyCheckActivity)getActivity()).fragmentStack.contains(TaskProgressFragment.this))
                ((Assistant_DailyCheckActivity)getActivity()).fragmentStack.add(this);
        }
    }
}
