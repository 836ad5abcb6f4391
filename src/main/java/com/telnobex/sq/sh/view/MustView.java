/*
 * Declares callbacks for must records: five String message methods, a request error that takes
 * callback.ErrorInfo, MustData for single-record results, and MustResponse for the list.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustResponse;

public interface MustView {

    void showMustError(String message);


    void showMustFailure(String message);


    void showMustWarning(String message);


    void onRequestError(callback.ErrorInfo errorInfo);


    void showMustAdd(MustData mustData);


    void showMustNotice(String message);


    void showMustMessage(String message);


    void showMustDetail(MustData mustData);


    void showMustUpdate(MustData mustData);


    void showMustItem(MustData mustData);


    void showMustList(MustResponse mustResponse);

}
