/*
 * Declares two callbacks: one taking a person id, one signalling completion.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface QuickReportView extends BasePresenter2 {


    void showResult(String personId);

    void onRequestDone();
}
