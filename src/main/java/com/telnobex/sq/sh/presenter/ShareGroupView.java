/*
 * Declares share-group calls over BasePresenter2: listing a user's goods groups and a duty-user
 * tree, submitting a sharegroup Body, and cancelling a share by group id.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.sharegroup.Body;

public interface ShareGroupView extends BasePresenter2 {
    void loadUserGoodsGroupList(String userId, int isvisible);

    void loadDutyUserTreeList(String configCode, String name, String dutyId, String type);

    void cancelShare(String groupId);
    void submitShare(Body body);
}
