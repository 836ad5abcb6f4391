/*
 * A full-screen bottom popup that lets the user file one or more selected goods into a group
 * chosen from a two-column grid. Building the window shows a waiting dialog and asks
 * ComfixPresenter2 for the group list, using the login user id when there is one and otherwise
 * loading user info by access token. The presenter answers through the ComfixAttentionView
 * callbacks: showComfixItems fills groupList and either builds the grid adapter or, outside add
 * mode, asks which groups already hold the goods, which showAttentionList then uses to rebuild the
 * grid. Grid taps arrive in onClick and go to addToGroup or moveToGroup, which join the goods'
 * filter values into one comma-separated string for the presenter. Result callbacks close the
 * waiting dialog and show a toast, and several of them post EventBus events and dismiss the window
 * after a short delay.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.GoodsDetailCombinaAdapter;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenter2;
import com.telnobex.sq.sh.view.ComfixAttentionView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;
import app.event.ComfixChangedEvent;
import app.event.OptionItem;
import app.event.TextHolder;
import callback.ErrorInfo;

import util.StringUtils2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailCombinationWin extends BasePopupWindow implements ComfixAttentionView, View.OnClickListener, WaitingDialog.BackPressCallback {
    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.combination_rv)
    RecyclerView combination_rv;
    /**
     * Rebuilt in showComfixItems and showAttentionList over groupList and addedList;
     * showAttentionError refreshes it after adding a group to addedList.
     */
    GoodsDetailCombinaAdapter adapter;
    ComfixPresenter2 presenter;
    /**
     * Compared with each loaded group's id to pick matchedGroup, and sent in the
     * ComfixChangedEvent from showComfixMessage.
     */
    String groupId;
    /**
     * The group last tapped, set by addToGroup and moveToGroup; onRefreshDone and
     * showAttentionError act on it, and showAttentionError clears it.
     */
    Data selectedGroup;
    /**
     * Supplies the user id for onRefreshDone and showRefreshHint; both do nothing while it is
     * null.
     */
    com.telnobex.sq.bean.respone.userinfo.Data userInfo;
    Data matchedGroup;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    List<Data> groupList = new LinkedList<>();
    /**
     * Groups shown as already holding the goods; setAddedList replaces the reference, while
     * showAttentionList and showAttentionError change it in place so the current adapter sees the
     * change.
     */
    List<Data> addedList = new LinkedList<>();
    /**
     * Starts in add mode, which makes showComfixItems build the grid at once and lets addToGroup
     * and moveToGroup send requests.
     */
    CommodityActionType operationType = CommodityActionType.CMCD_COMMONDITY_ADD;
    /**
     * The goods being filed; each one's getFilter value becomes one entry of the comma-joined
     * string sent to the presenter.
     */
    List<GoodsParams> selectedItems;


    public GoodsDetailCombinationWin(Context context, View.OnClickListener onClickListener, List<GoodsParams> itemsSelected,List<Data> added) {
        super(context);
        selectedItems = itemsSelected;
        // The added list is filtered here, before initView starts any load whose callbacks build
        // the adapter from it.
        setAddedList(added);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        setAnimationStyle(R.style.BottomDialogAnimation);
        initView(onClickListener);
    }

    /**
     * The waiting dialog opened here stays up until a callback such as onLoadError, showUserInfo
     * or showComfixListPage dismisses it, and passing this makes a back press call
     * onBackPressRequested.
     */
    private void initView(View.OnClickListener onClickListener) {

        presenter = new ComfixPresenter2(this);
        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
        if(!TextUtils.isEmpty(AppConfig.loginUserId)) {
            presenter.loadComfixList(AppConfig.loginUserId);
        }else {
            presenter.loadUserInfo(AppConfig.accessToken);
        }

        // Two white 5 dp dividers, one built with argument 1 and one with 0, space the cells of
        // the two-column grid.
        combination_rv.addItemDecoration(new RecycleViewDivider(getActivity(), 1, DensityUtil.dp2px(5.0F), Color.WHITE));
        combination_rv.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtil.dp2px(5.0F), Color.WHITE));
        combination_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        more_win.setBackground(AppUtils.createRoundRectDrawable(getActivity().getResources().getDimension(R.dimen.dp_8), Color.WHITE));
        close_more.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    public void onLoadError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    /**
     * Groups with status 1 are refused with a toast. In add mode with at least one selected item,
     * the goods' filters are joined (for example "a" and "b" give "a,b") and sent to
     * deleteCommodityFromComfix for the tapped group; otherwise only selectedGroup changes.
     */
    public void addToGroup(Data groupSelected){

        if (StringUtils2.isEmpty(groupSelected.getStatus() + "") || 1 == groupSelected.getStatus()) {
            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.str_share));
            return;
        }

        selectedGroup = groupSelected;
        String commoditys = "";

        if (!((null == selectedItems || selectedItems.size() <= 0) || operationType != CommodityActionType.CMCD_COMMONDITY_ADD)) {
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            for (int i = 0; i < selectedItems.size(); i++) {
                commoditys += selectedItems.get(i).getFilter();
                if (i < selectedItems.size() - 1) {
                    commoditys += ",";
                }
            }
            presenter.deleteCommodityFromComfix(selectedGroup.getGroupId(), commoditys);
        }
    }

    /**
     * A null group is ignored and a status-1 group gets a toast. With no goods selected, or
     * outside add mode, it posts an OptionItem of type 5 carrying the group id and closes after
     * 200 ms; otherwise it joins the goods' filters and adds them to the group under the login
     * user id.
     */
    public void moveToGroup(Data groupSelected){
        if(groupSelected == null) {
            return;
        }

        if (StringUtils2.isEmpty(groupSelected.getStatus() + "") || 1 == groupSelected.getStatus()) {
            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.str_share));
            return;
        }

        selectedGroup = groupSelected;
        String commoditys = "";


        if ((null == selectedItems || selectedItems.size() <= 0) || operationType != CommodityActionType.CMCD_COMMONDITY_ADD) {

            // 通知组变化
            OptionItem option = new OptionItem(5);
            option.remark = selectedGroup.getGroupId();
            EventBus.getDefault().post(option);

            combination_rv.postDelayed(() -> dismissDelayed(), 200l);
            return;
        }

        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);

        for (int i = 0; i < selectedItems.size(); i++) {
            commoditys += selectedItems.get(i).getFilter();
            if (i < selectedItems.size() - 1) {
                commoditys += ",";
            }
        }
        presenter.addCommodityAttention(AppConfig.loginUserId, selectedGroup.getGroupId(), commoditys);

    }

    /**
     * Only in move mode, with a tapped group, known user info and at least one selected item, the
     * refresh is followed by adding the goods to the tapped group under the user-info id.
     */
    @Override
    public void onRefreshDone() {
        DialogHelper.getInstance().dismissAll();

        if (null != selectedGroup && null != userInfo && operationType == CommodityActionType.CMCD_COMMONDITY_MOVE) {
            if (null == selectedItems || selectedItems.size() <= 0) {
                return;
            }

            // 移动到新分组
            String commoditys = "";

            for (int i = 0; i < selectedItems.size(); i++) {
                commoditys += selectedItems.get(i).getFilter();
                if (i < selectedItems.size() - 1) {
                    commoditys += ",";
                }
            }
            presenter.addCommodityAttention(userInfo.getId(), selectedGroup.getGroupId(), commoditys);
        }

    }

    @Override
    public void showComfixListPage(ComfixListResponeBean body) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getActivity(),body.getBody().getInfo(),Toast.LENGTH_LONG).show();
        // Clears the group that showComfixItems matched by groupId.
        matchedGroup = null;
    }

    @Override
    public void showComfixItems(List<Data> entities) {

        groupList.clear();
        groupList.addAll(entities);

        // Stops at the first group whose id equals groupId.
        for (int i = 0; i < groupList.size(); i++) {
            Data group = groupList.get(i);
            if (group.getGroupId().equals(groupId)) {
                matchedGroup = group;
                break;
            }

        }

        //过滤状态为1的分组
        if(null != groupList&&groupList.size()>1) {
            for (Iterator<Data> it = groupList.iterator(); it.hasNext(); ) {
                Data g = it.next();
                if (g.getStatus() == 1) {
                    it.remove();
                }
            }
        }

        if(operationType==CommodityActionType.CMCD_COMMONDITY_ADD) {
            adapter = new GoodsDetailCombinaAdapter(groupList, addedList, this);
            combination_rv.setAdapter(adapter);
        }else {
            // Each filter is appended with a trailing comma and the last comma is then cut, so "x"
            // and "y" give "x,y,", which becomes "x,y" before the presenter looks up the groups
            // holding these goods.
            StringBuffer sb = new StringBuffer();

            for (GoodsParams s : selectedItems) {
                sb.append(s.getFilter() + ",");
            }

            sb.deleteCharAt(sb.length() - 1);

            presenter.loadComfixByGoods(AppConfig.loginUserId,sb.toString());
        }

    }

    @Override
    public void showComfixList(ComfixListResponeBean body) {
        AppUtils.showToast(getActivity(), body.getBody().getInfo());
    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userData) {
    }

    @Override
    public void onUserInfoError(ErrorInfo errorInfo) {
    }

    @Override
    public void showUserInfo(UserInfoResponeBean body) {
        // Only closes the waiting dialog.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Status-1 groups are removed from the caller's own list, and only when it has more than one
     * entry; the same list object is then kept, so the caller sees the removals.
     */
    public void setAddedList(List<Data> addedList) {

        //过滤状态为1的分组
        if(null != addedList&&addedList.size()>1) {
            for (Iterator<Data> it = addedList.iterator(); it.hasNext(); ) {
                Data g = it.next();
                if (g.getStatus() == 1) {
                    it.remove();
                }
            }
        }

        this.addedList = addedList;
    }

    @Override
    public void showComfixMessage(String message) {
        // Shows the message, posts a ComfixChangedEvent with groupId, and closes the window one
        // second later.
        Toast.makeText(getActivity(),message,Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new ComfixChangedEvent(groupId));
        combination_rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                GoodsDetailCombinationWin.this.dismiss();
            }
        },1000);
    }

    @Override
    public void showDeleteFromComfix(DeleteCommondityFromComfixResponeBean body) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getActivity(),body.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAddAttentionResult(AddCommondityAttentionResponeBean body) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getActivity(),body.getBody().getInfo(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAttentionError(String msg) {

        // With a tapped group, this shows the message, marks that group as added in the grid,
        // posts its id in a TextHolder event and closes the window after one second. selectedGroup
        // is cleared in every case, so a second call does nothing.
        if (null != selectedGroup) {
            DialogHelper.getInstance().dismissAll();
            Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            addedList.add(selectedGroup);
            adapter.notifyDataSetChanged();

            EventBus.getDefault().post(new TextHolder(selectedGroup.getGroupId()));

            combination_rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoodsDetailCombinationWin.this.dismiss();
                }
            },1000);
        }
        selectedGroup = null;
    }

    @Override
    public void onSubmitDone() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onAttentionError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onQueryError(ErrorInfo errorInfo) {
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onTimeout(ErrorInfo errorInfo) {

        Logs.error(errorInfo.getMessage());
    }

    public List<Data> getAddedList() {
        return addedList;
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.goods_detail_add_combination);
    }

    @Override
    public void onClick(View view) {
        // Grid cells carry their group as the view tag; a view without a tag is ignored. A group
        // whose isIN is true goes to addToGroup, any other goes to moveToGroup.
        Data data = (Data) view.getTag();
        if (null == data) {
            return;
        }

        if (data.isIN()) {
            addToGroup(data);
        } else {
            moveToGroup(data);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    public void showEmptyView() {

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void hideLoadingDialog() {

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showAttentionList(List<Data> entities) {
        // The returned groups replace addedList's contents in place, and a new adapter shows
        // groupList with them.
        addedList.clear();
        addedList.addAll(entities);



        adapter = new GoodsDetailCombinaAdapter(groupList, addedList, this);
        combination_rv.setAdapter(adapter);
    }

    @Override
    public void showRefreshHint() {

        // Reloads the group list with the user-info id, and only when user info is known.
        if (null != userInfo) {
            presenter.loadComfixList(userInfo.getId());
        }
    }

    @Override
    public void onBackPressRequested() {
        // Detaches this view from the presenter, then closes every dialog the helper shows.
        if (null != presenter) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Runs from the 200 ms post in moveToGroup.
     */
    private void dismissDelayed() {
        dismiss();
    }



}
