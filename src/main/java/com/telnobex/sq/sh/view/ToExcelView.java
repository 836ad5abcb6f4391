/*
 * Declares a request error callback and two results: the ToexcelInvent bean and toexcelinvent.Data
 * from the same package.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;

public interface ToExcelView {
    void onRequestError(callback.ErrorInfo errorInfo);

    void showExcelInvent(ToexcelInvent data);

    void showExcelData(Data data);
}
