/*
 * Declares six void requests about watched goods and their groups, keyed by user, goods and group
 * ids; results come back outside return values.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface FocusPresenter extends BasePresenter2 {
    void loadFocusId(String goodsId, String groupId);
    void checkGoodsRemind(int position, String goodsId, String groupId);
    void cancelAttention(String userId, String goodsId);
    void deleteFocusGroup(String goodsId, String groupId);
    void loadComfix(String userId, String goodsId);
    void addAttention(String userId, String groupId, String goodsId);
}
