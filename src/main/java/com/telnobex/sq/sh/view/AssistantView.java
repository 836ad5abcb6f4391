/*
 * Declares the callbacks a screen implements to receive assistant college and market results.
 * Article detail and list take one CollegeResBean, the category and tag methods take
 * CollegeResBeans, and market items come with a position. Extending
 * WaitingDialog.BackPressCallback means any implementation also serves as that dialog's back-press
 * callback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.view.WaitingDialog;

public interface AssistantView extends WaitingDialog.BackPressCallback {
    void onRequestError(callback.ErrorInfo errorInfo);

    void showArticleDetail(CollegeResBean collegeResBean);

    void showArticleList(CollegeResBean collegeResBean);

    /**
     * Takes the plural CollegeResBeans, unlike showArticleDetail and showArticleList, which take a
     * single CollegeResBean.
     */
    void showCateDrops(CollegeResBeans collegeResBeans);

    void showCateTagList(CollegeResBeans collegeResBeans);

    void showHotTags(CollegeResBeans collegeResBeans);

    void showMarketItem(int position, MarketResBean marketResBean);
}
