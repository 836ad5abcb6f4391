/*
 * Declares the callbacks a screen implements to receive a list of category Data, a category
 * commodity summary bean, an ErrorInfo failure and a request to hide loading.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;

import java.util.List;

public interface CategorySummaryView {
    void showCategoryList(List<Data> dataListsize);

    void onError(callback.ErrorInfo info);

    void showCategorySummary(CategoryCommonditySummaryResponeBean toJavaObject);

    void hideLoading();
}
