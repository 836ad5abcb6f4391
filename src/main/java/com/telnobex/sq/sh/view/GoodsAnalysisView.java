/*
 * Declares the callbacks for a goods analysis screen, with each kind of result arriving either as
 * a whole response bean or as its Data. The results are analysis info, analysis by type and its
 * detail, the increase and decrease overview, and user info. Progress, empty and retry signals
 * come alongside ErrorInfo paths for analysis, timeout, server and user info failures.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.Data;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

public interface GoodsAnalysisView {

    /**
     * The unqualified Data is the goodsanalysisinfo type; the other Data parameters below carry
     * their full package to tell them apart.
     */
    void showAnalysisInfo(Data data);

    void showAnalysisByType(com.telnobex.sq.bean.respone.goodsanalysisbytype.Data data);

    void showAnalysisByTypeDetail(GoodsAnalysisByType_DetailResponeBean returnBean);

    void showUserInfo(UserInfoResponeBean returnBean);

    void onAnalysisError(ErrorInfo errorInfo);

    void showAnalysisProgress();

    void getUserInfoCompleted();

    void showAnalysisEmpty();

    void onAnalysisTimeout(ErrorInfo errorInfo);

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    void hideAnalysisLoading();

    void showAnalysisRetry();

    void showOverviewItem(com.telnobex.sq.bean.respone.overviewincanddec.Data data);

    void showAnalysisInfoList(GoodsAnalysisInfoResponseBean returnBean);

    void onAnalysisFailure(ErrorInfo errorInfo);

    void onUserInfoError(ErrorInfo errorInfo);

    void onAnalysisServerError(ErrorInfo errorInfo);

    void showAnalysisByTypeList(GoodsAnalysisByTypeResponseBean returnBean);

    void showAnalysisDetailItem(com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.Data data);

    void showOverview(OverViewIncAndDecResponeBean returnBean);
}
