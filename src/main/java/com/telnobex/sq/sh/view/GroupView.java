/*
 * Declares the display contract for group management. It has list and loading controls, String
 * error and message methods, on-callbacks that take callback.ErrorInfo, and show methods for the
 * person tree, group list, members, group info and the add, edit and delete results.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.getpersontree.GetPersonTreeResponseBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.grouprespon.GroupResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.Data;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.bean.respone.querygrouplist.QueryGroupListResponeBean;

import java.util.List;

public interface GroupView {

    void clearGroups();


    void hideGroupList();


    void showGroupEmpty();


    void hideGroupLoading();


    void showGroupProgress();


    void showGroupError(String message);


    void showGroupMessage(String message);


    /**
     * Has the same signature as CommodityComfixView.showRemindItem, so a class implementing both
     * needs only one method.
     */
    void showRemindItem(int groupId, RemindData remindData);


    void onGroupTreeLoaded(callback.ErrorInfo errorInfo);


    void onGroupSelected(callback.ErrorInfo errorInfo);


    void onGroupLoaded(callback.ErrorInfo errorInfo);


    void onGroupSaved(callback.ErrorInfo errorInfo);


    void onGroupRemoved(callback.ErrorInfo errorInfo);


    void showPersonTree(GetPersonTreeResponseBean responeBean);


    /**
     * Group lists use querygrouplist.Data, written out in full; group members use the imported
     * querycommonditybyid.Data.
     */
    void showGroupList(List<com.telnobex.sq.bean.respone.querygrouplist.Data> groupList);


    /**
     * Data here is the imported querycommonditybyid.Data; showCommodityById receives
     * QueryCommondityByIDResponeBean from the same package.
     */
    void showGroupMembers(List<Data> groupMemberList);


    void showGroupListResult(QueryGroupListResponeBean responeBean);


    void showGroupInfo(GroupResponeBean responeBean);


    /**
     * showGroupInfo and the add, edit and delete results all take GroupResponeBean, so only the
     * method called tells which operation finished.
     */
    void showGroupAdd(GroupResponeBean responeBean);


    void showGroupEdit(GroupResponeBean responeBean);


    void showGroupDelete(GroupResponeBean responeBean);


    void showCommodityById(QueryCommondityByIDResponeBean responeBean);

}
