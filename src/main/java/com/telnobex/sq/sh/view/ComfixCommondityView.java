/*
 * Declares the callbacks for a screen that shows the commodities of a comfix: commodity lookups by
 * ID, delete and move results, a goods reminder, and empty and notice states. It also covers
 * string failures, ErrorInfo errors and done signals for query and delete.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.bean.respone.querycommonditybyid.Data;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;

import java.util.List;

public interface ComfixCommondityView {
    void showComfixNotice(String s);

    /**
     * Data here is the querycommonditybyid item type, from the same package as the bean passed to
     * showCommondityById.
     */
    void showComfixCommondities(List<Data> data);

    void showCommondityById(QueryCommondityByIDResponeBean returnBean);

    void showDeleteFromComfixResult(DeleteCommondityFromComfixResponeBean toJavaObject);

    void showMoveResult(ComfixCommondityMoveResponeBean toJavaObject);

    void showMoveFailure(String s);

    void showRemoveFailure(String s);

    void showMoveResultAgain(ComfixCommondityMoveResponeBean toJavaObject);

    void showEmptyComfix();

    void showGoodsRemind(GoodsRemind goodsRemind);

    void showComfixError(String s);

    void onDeleteError(ErrorInfo errorInfo);

    void onMoveError(ErrorInfo errorInfo);

    void onQueryError(ErrorInfo errorInfo);

    void onQueryDone();

    void onDeleteDone();
}
