/*
 * A full-screen popup window for writing a discussion topic about a report indicator, choosing
 * users to notify, and sending the topic through a DiscussPresenter. The constructor stores the
 * report parameters and callbacks, then wires up the bound views. The presenter answers through
 * the DiscussView callbacks; only the release, user-tree, store-user and loading callbacks act
 * here. The first tap on the notify icon loads the duty user tree, which showTaskPeople flattens
 * with collectUsers into a user list popup built by UserListFactory; later taps toggle that popup,
 * whose selection returns through onSelected. The send button posts the text, the selected user
 * ids and the report fields, and a success response shows its message and closes the window a
 * second later.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.Body;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import callback.ErrorInfo;
import app.config2.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class ReleaseDiscussWin extends BasePopupWindow implements View.OnClickListener ,DiscussView, UserList_Land.OnSelectedListener, WaitingDialog.BackPressCallback

{
    /**
     * These views must already be bound when the constructor reaches initWindow, because initViews
     * dereferences them.
     */
    @BindView(R.id.win_close_ll)
    LinearLayout win_close_ll;
    @BindView(R.id.notify_land_img)
    ImageView notify_land_img;
    @BindView(R.id.win_release_txtv)
    TextView win_release_txtv;
    @BindView(R.id.release_content_et)
    EditText release_content_et;
    @BindView(R.id.notify_user_text)
    TextView notify_user_text;

    private InsertMessageView presenter;
    /**
     * Set by showAtLocation; the user list popup is later shown against it.
     */
    private View anchorView;
    /**
     * Null until the user tree loads, and set back to null when dismiss closes it, so the next
     * notify tap loads the tree again.
     */
    UserList_Land userListPopup;

    public List<com.telnobex.sq.bean.respone.storeuser.Data> storeUsers = new LinkedList<>();
    /**
     * Current notify selection, replaced wholesale by onSelected and passed to the factory along
     * with allUsers.
     */
    List<TreeNode> selectedUsers = new LinkedList<>();
    /**
     * Flattened department and user nodes, cleared and rebuilt by showTaskPeople each time the
     * tree loads.
     */
    List<TreeNode> allUsers = new LinkedList<>();

    private String rptParam;
    private String kpiName;
    /**
     * Attached to clicks on the content EditText.
     */
    View.OnClickListener clickListener;

    /**
     * Bound to the looper of the thread that builds the window; used only to delay the close after
     * a successful release.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Kept so dismiss can cancel a toast that is still on screen.
     */
    Toast toast = null;
    public UserListFactory userListFactory;

    IndicatorQuery reportParams;

    /**
     * Supplies the user list popup. The window passes itself as both click and selection listener,
     * together with the shared node lists.
     */
    public interface UserListFactory {
        UserList_Land createUserList(View.OnClickListener clickListener, UserList_Land.OnSelectedListener listener, List<TreeNode> allUsers, List<TreeNode> selectedUsers);
    }

    public ReleaseDiscussWin(Context context,IndicatorQuery reportParams, View.OnClickListener listener, UserListFactory factory, String rptParam, String kpiName)
    {
        super(context);
        userListFactory = factory;
        this.clickListener = listener;
        this.rptParam = rptParam;
        this.kpiName = kpiName;
        this.reportParams = reportParams;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        initWindow();
    }

    @Override
    View createContentView()
    {
        return inflateView(R.layout.win_releasediscuss);
    }

    private void initViews()
    {
        // The presenter is created here and detached in dismiss when the window itself closes.
        presenter = new DiscussPresenter(this, getActivity());
        win_close_ll.setOnClickListener(this::onCloseClick);
        notify_land_img.setOnClickListener(this);
        win_release_txtv.setOnClickListener(this);
        release_content_et.setOnClickListener(clickListener);
        release_content_et.setOnEditorActionListener(this::hideKeyboardOnDone);

    }

    /**
     * Wraps a non-empty value in parentheses, so "x" gives "(x)". Null or empty gives "", so
     * nothing is appended.
     */
    private String wrapInParens(String str)
    {
        if (TextUtils.isEmpty(str))
            return "";

        return "(" + str + ")";
    }

    /**
     * Consumes only the IME Done action, hiding the keyboard. Other actions return false and get
     * default handling.
     */
    private boolean hideKeyboardOnDone(TextView v, int actionId, KeyEvent event)
    {
        if ((actionId == EditorInfo.IME_ACTION_DONE))
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(release_content_et.getWindowToken(), 0);

            return true;
        } else
        {
            return false;
        }
    }


    @Override
    public void hideKeyboard()
    {

    }

    @Override
    public void enableSendButton()
    {

    }


    @Override
    public void clearInput()
    {

    }

    @Override
    public void resetInput()
    {

    }

    @Override
    public void showToast(String msg)
    {

    }

    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> dates)
    {

    }

    @Override
    public void hideProgress()
    {

    }

    @Override
    public void showEmptyList()
    {

    }

    @Override
    public void showLoadingComplete()
    {
        // Re-enables the send button that onClick disables.
        win_release_txtv.setEnabled(true);
    }

    @Override
    public void showDiscussList(List<com.telnobex.sq.bean.respone.discussall.Data> dates)
    {

    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data)
    {

    }

    @Override
    public void showTaskPeople(TaskpeopleResponList taskpeopleResponList)
    {

        // Closes the waiting dialog opened by the notify tap before the list is built.
        DialogHelper.getInstance().dismissAll();
        allUsers.clear();
        // The first root of the response becomes the main department, and its subtree is flattened
        // below it.
        collectUsers(taskpeopleResponList.getBody().getData().get(0).getChildList(), taskpeopleResponList.getBody().getData().get(0));
        // The list popup is only created here; a later notify tap shows it.
        userListPopup = userListFactory.createUserList(this, ReleaseDiscussWin.this, allUsers, selectedUsers);
    }

    @Override
    public void showStoreUsers(StoreUserResponseBean storeUserResponseBean)
    {

        DialogHelper.getInstance().dismissAll();
        // Shows the info text that the server returned.
        AppUtils.showToast(getActivity(), storeUserResponseBean.getBody().getInfo());
    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body)
    {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body)
    {

    }

    @Override
    public void showRequestError(ErrorInfo errResponseBean)
    {

    }

    @Override
    public void showDeleteError(ErrorInfo errResponseBean)
    {

    }

    @Override
    public void showLoadMessagesError(ErrorInfo errResponseBean)
    {

    }

    @Override
    public void showResult(Object data)
    {

    }


    @Override
    public void showLoadError(String msg)
    {

    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body)
    {

    }

    @Override
    public void showStoreUserError(ErrorInfo errResponseBean)
    {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMessageResult(SelectMessageResponseBean selectMessageResponseBean)
    {

    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean result)
    {

        toast = Toast.makeText(getActivity(), result.getBody().getInfo(), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showCommentError(String msg)
    {

    }

    @Override
    public void showReleaseError(ErrorInfo errResponseBean)
    {
        // Re-enables send so the user can retry after a failed release.
        toast = Toast.makeText(getActivity(), errResponseBean.getMessage() + "", Toast.LENGTH_SHORT);
        toast.show();
        win_release_txtv.setEnabled(true);
    }

    @Override
    public void showDiscussError(String msg)
    {

    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean deletemessageResponseBean)
    {
    }


    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body)
    {

    }

    @Override
    public void showReplyList(List<com.telnobex.sq.bean.respone.discussall.Data> dates)
    {

    }

    @Override
    public void showReleaseDetail(Body body)
    {
        toast = Toast.makeText(getActivity(), body.getInfo(), Toast.LENGTH_SHORT);
        toast.show();
        // Closes the window one second after success by simulating the close tap, which runs
        // dismiss.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                win_close_ll.callOnClick();
            }
        }, 1000);
    }

    @Override
    public void showDeleteMessageError(String msg)
    {

    }

    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body)
    {

    }

    @Override
    public Dialog getDialog()
    {
        return null;
    }

    @Override
    public void showEmptyView()
    {

    }

    @Override
    public void hideRefresh()
    {

    }

    @Override
    public void finishRefresh()
    {

    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussAllResponseBean)
    {

    }

    @Override
    public void showNoMore()
    {
    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showSendSuccess(String msg) {

    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void dismiss()
    {
        if (null != toast)
        {
            toast.cancel();
        }
        // Closing works in two stages. While the user list is open, a close only hides and drops
        // that list and leaves this window up; otherwise the presenter is detached before the
        // window itself is dismissed.
        if (userListPopup != null && userListPopup.isShowing())
        {
            userListPopup.dismiss();
            userListPopup = null;
        } else
        {
            presenter.detachView();
            super.dismiss();
        }
    }

    @Override
    public void onSelected(List<TreeNode> selectedUserList)
    {
        // Replaces rather than merges, so the list matches the popup's latest selection.
        selectedUsers.clear();
        selectedUsers.addAll(selectedUserList);

        notify_user_text.setText("");
        // Builds the label by appending each name followed by two spaces, so A and B give "A  B
        // ".
        for (TreeNode user : selectedUsers)
        {
            notify_user_text.setText(notify_user_text.getText() + user.getName().toString() + "  ");
        }
    }

    @Override
    public void onClick(View view)
    {
        if (R.id.win_release_txtv == view.getId())
        {
            // Disabled at once to stop repeat sends. It is re-enabled on empty input, in
            // showReleaseError, or in showLoadingComplete.
            win_release_txtv.setEnabled(false);
            if (release_content_et.getText().toString().equals("") || release_content_et.getText().toString() == null)
            {
                Toast.makeText(getActivity(), "讨论内容为空！", Toast.LENGTH_SHORT).show();
                win_release_txtv.setEnabled(true);
            } else
            {
                com.telnobex.sq.bean.request.releasetopical.Body body = new com.telnobex.sq.bean.request.releasetopical.Body();

                // Stays null when no user is selected, so the request carries null rather than an
                // empty list.
                List<String> userlists = null;
                for (int j = 0; j < selectedUsers.size(); j++)
                {
                    if (userlists == null)
                        userlists = new LinkedList<>();
                    userlists.add(selectedUsers.get(j).getId() + "");
                }
                body.setUserIdList(userlists);

                // Report fields are copied only when report parameters were given; otherwise the
                // topic is sent without them.
                if(null != this.reportParams)
                {
                    body.setShopid(reportParams.ShopID);
                    body.setKpiid(reportParams.KPIID);
                    body.setRptid(this.reportParams.rptid);
                    body.setDatechar(this.reportParams.DateChar);
                    body.setKpiname(kpiName);
                    body.setCateid(reportParams.Cateid);
                    body.setTitlname(this.reportParams.titleName);
                    body.setRptname(this.reportParams.MainName);
                    body.setRptparam(rptParam);
                }

                String str = release_content_et.getText().toString().trim();

                try
                {
                    // URL-encodes the trimmed text as UTF-8, so "a b&c" becomes "a+b%26c".
                    str = URLEncoder.encode(str, "utf-8");
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                body.setTopicalcontent(str);

                presenter.releaseTopic(body);

            }
        } else if (R.id.notify_land_img == view.getId())
        {
            // The first tap loads the tree. Once a list popup exists, taps toggle it.
            if (null == userListPopup)
            {
                com.telnobex.sq.bean.request.storeuser.Body body = new com.telnobex.sq.bean.request.storeuser.Body();
                LinkedList<String> codeList = new LinkedList();
                codeList.add(this.reportParams.ShopID);
                body.setCateId(this.reportParams.Cateid);
                body.setRptId(this.reportParams.rptid);
                body.setCodeList(codeList);


                // Shows a waiting dialog with this window as its back-press callback.
                // showTaskPeople closes it when the tree arrives, and onBackPressRequested closes
                // it on back.
                DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
                presenter.loadDutyUserTree("", "", "", "0");
            } else if (userListPopup.isShowing())
            {
                userListPopup.dismiss();
            } else
            {
                // Shown at the right edge against the anchor saved by showAtLocation.
                userListPopup.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
            }
        }
    }

    @Override
    public void onBackPressRequested()
    {
        // Closing every helper dialog lets the back key cancel the wait for the user tree.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Flattens the department tree into allUsers in pre-order: each department, then its users,
     * then its sub-departments. When taskData is given it becomes a leading department node whose
     * users carry a role suffix from wrapInParens. Recursive calls pass null, so only childLists
     * are walked. The signed-in user, matched by AppConfig.userId, is skipped, and users whose
     * isUserAuth is 2 are added but not selectable.
     */
    void collectUsers(List<com.telnobex.sq.bean.respone.task.ChildList> childLists, com.telnobex.sq.bean.respone.task.TaskData taskData)
    {
        if (taskData != null)
        {
            // Copies the root's fields into a ChildList so it can become a department node just
            // like the children.
            com.telnobex.sq.bean.respone.task.ChildList childList = new com.telnobex.sq.bean.respone.task.ChildList();
            childList.setId(taskData.getId());
            childList.setPid(taskData.getPid());
            childList.setName(taskData.getName());
            childList.setLevel(taskData.getLevel());
            childList.setUserTree(taskData.getUserTree());
            TreeNode mainDept = new TreeNode<>(childList.getId(), childList.getPid(), childList.getName());
            mainDept.setSelectable(true);
            allUsers.add(mainDept);

            if (childList.getUserTree() != null)
            {
                for (UserTree userTree : childList.getUserTree())
                {
                    if (userTree.getId().equals(AppConfig.userId))
                        continue;
                    TreeNode user = new TreeNode<>(userTree.getId(), userTree.getDeptId(), userTree.getRealName()+ wrapInParens(userTree.getRoelName()));
                    user.setSelectable(!(userTree.getIsUserAuth() == 2));
                    allUsers.add(user);
                }
            }
        }

        // childLists must be non-null. The recursion below descends only into non-empty child
        // lists.
        for (com.telnobex.sq.bean.respone.task.ChildList childList : childLists)
        {
            TreeNode dept = new TreeNode<>(childList.getId(), childList.getPid(), childList.getName());
            dept.setSelectable(true);
            allUsers.add(dept);

            if (childList.getUserTree() != null)
            {
                for (UserTree userTree : childList.getUserTree())
                {
                    if (userTree.getId().equals(AppConfig.userId))
                        continue;
                    TreeNode user = new TreeNode<>(userTree.getId(), userTree.getDeptId(), userTree.getRealName());
                    user.setSelectable(!(userTree.getIsUserAuth() == 2));
                    allUsers.add(user);
                }
            }
            if (childList.getChildList() != null && childList.getChildList().size() > 0)
                collectUsers(childList.getChildList(), null);
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        // Records the parent so the user list popup can be shown against it later.
        anchorView = parent;
        super.showAtLocation(parent, gravity, x, y);
    }

    private void onCloseClick(View view)
    {
        dismiss();
    }

    private void initWindow()
    {
        initViews();
    }

}
