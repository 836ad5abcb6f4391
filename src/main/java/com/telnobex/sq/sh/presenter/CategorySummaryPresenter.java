/*
 * Contract for loading a category summary by type, shop and date.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface CategorySummaryPresenter extends BasePresenter2 {
    void loadCategorySummary(String type,String shopId,String selectDate);
}
