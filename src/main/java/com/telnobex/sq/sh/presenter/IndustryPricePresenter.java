/*
 * Looks up industry price data for a barcode and shows it on the fragment the presenter was built
 * with. showResult posts the barcode and AppConfig.loginOrgId to a search URL under
 * AppConfig.saasUrl. A non-empty result goes to showNewFragment. A code from -700 to -600 runs
 * appAuth, which stores new tokens in AppConfig and calls showResult again. The CanLogin flag
 * allows one such login per lookup chain, and noData or showNewFragment reset it. onRequestDone
 * separately checks a function permission and stores the answer in AppConfig.uploadCount.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.bean.request.saas.auth.AppAuthRequestBean;
import com.telnobex.sq.bean.request.saas.auth.Param;
import com.telnobex.sq.bean.request.saas.funcauth.FuncAuthRequestBean;
import com.telnobex.sq.bean.request.saas.industryprice.QueryIndustryPriceRequestBean;
import com.telnobex.sq.bean.respone.saas.auth.AppAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.funcauth.FuncAuthResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;
import com.telnobex.sq.sh.fragment.CommonditySearchResultFragment;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.ReportGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.ReportGoodsDetailMainFragment;
import app.api.SaasAuthApi;
import app.api.SaasAuthApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/****
 *
 * 行业价格管理
 */

public class IndustryPricePresenter extends BasePresenter implements QuickReportView {

    /**
     * Every constructor, including the no-argument one, creates its own SaasAuthApiImpl here.
     */
    public SaasAuthApi industryRepository;
    /**
     * Each fragment constructor sets exactly one of these five fields. noData and showNewFragment
     * test them in declaration order and use the first non-null one. With the no-argument
     * constructor none is set, so results and messages reach no screen.
     */
    private ReportGoodsDetailFragment goodsDetailFragment;
    private ReportGoodsDetailMainFragment goodsDetailMainFragment;
    private QRCodeFragment qrCodeFragment;
    private InputBarCodeFragment barcodeInputFragment;
    private CommonditySearchResultFragment searchFragment;

    // 是否可以操作登录
    private boolean CanLogin = true;

    public IndustryPricePresenter(ReportGoodsDetailFragment view) {
        goodsDetailFragment = view;
        industryRepository = new SaasAuthApiImpl();
    }

    public IndustryPricePresenter(ReportGoodsDetailMainFragment view) {
        goodsDetailMainFragment = view;
        industryRepository = new SaasAuthApiImpl();
    }

    public IndustryPricePresenter(QRCodeFragment view) {
        qrCodeFragment = view;
        industryRepository = new SaasAuthApiImpl();
    }

    public IndustryPricePresenter(InputBarCodeFragment view) {
        barcodeInputFragment = view;
        industryRepository = new SaasAuthApiImpl();
    }

    public IndustryPricePresenter(CommonditySearchResultFragment view) {
        searchFragment = view;
        industryRepository = new SaasAuthApiImpl();
    }

    /**
     * Leaves every fragment field null; only AppConfig side effects such as uploadCount are
     * visible from this instance.
     */
    public IndustryPricePresenter() {
        industryRepository = new SaasAuthApiImpl();
    }

    //应用授权登录
    private void appAuth(String barcode) {
        // Cleared before the login request. If the retried query again returns a login-range code,
        // showResult then goes to noData instead of logging in again. If this login fails or
        // returns a non-zero code, nothing here resets the flag or tells a view; the next
        // login-range reply goes to noData, which sets the flag back.
        CanLogin = false;
        AppAuthRequestBean requestBean = new AppAuthRequestBean();
        Param param = new Param();
        // The app code is a fixed string, sent with the current access token and login org id.
        param.setAppCode("HYSJ");
        param.setSqToken(AppConfig.accessToken);// sq-token
        param.setOrgId(AppConfig.loginOrgId);
        requestBean.setParam(param);
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
        StringBuilder sb = new StringBuilder();
        sb.append("appAuth--param").append(requestParam);

        // The path is appended directly to AppConfig.saasUrl, so that value must end with a slash
        // for the URL to be well formed.
        String url = AppConfig.saasUrl + "saas-dm-api/api/appauth/login";
        StringBuilder sb2 = new StringBuilder();
        sb2.append("appAuth--url--").append(url);

        addSubscription(industryRepository.fetchAppAuth(url, requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AppAuthResponeBean>() {
                    @Override
                    public void onNext(AppAuthResponeBean response) {
                        Gson gson = new Gson();
                        try {
                            String jsonStr = gson.toJson(response);
                            StringBuilder sb = new StringBuilder();
                            sb.append("appAuth--结果(repos)--").append(jsonStr);
                            // The reply is serialized and parsed back with Gson. Only a null
                            // result stops here; the checks below read the original response
                            // object.
                            AppAuthResponeBean info = gson.fromJson(jsonStr, AppAuthResponeBean.class);
                            if (info == null) return;
                            if (response.getCode() == 0 && response.getResult() != null) {
                                // Both values are written to AppConfig before the retry, so
                                // anything that reads them during the retried query sees the new
                                // ones.
                                AppConfig.userToken = response.getResult().getToken();
                                AppConfig.userId = response.getResult().getSaasToken();
                                // Retries with the same barcode while CanLogin is still false, so
                                // this retry cannot start a second login.
                                IndustryPricePresenter.this.showResult(barcode);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Resets CanLogin so a later lookup may log in again, then shows the fixed no-data message.
     * Each fragment type has its own method name for it.
     */
    private void noData() {
        CanLogin = true;
        if (null != goodsDetailFragment) {
            goodsDetailFragment.showErrorMessage("未查到相关行业数据");
        } else if (null != goodsDetailMainFragment) {
            goodsDetailMainFragment.showErrorMessage("未查到相关行业数据");
        } else if (null != qrCodeFragment) {
            qrCodeFragment.showScanError("未查到相关行业数据");
        } else if (null != barcodeInputFragment) {
            barcodeInputFragment.showMessage2("未查到相关行业数据");
        } else if (null != searchFragment) {
            searchFragment.showLoadError("未查到相关行业数据");
        }
    }

    //展示行业价格数据
    private void showNewFragment(QueryIndustryPriceResponeBean info) {
        // Also resets CanLogin, so a successful lookup ends the login chain just as noData does.
        CanLogin = true;
        if (null != goodsDetailFragment) {//切换展示
            goodsDetailFragment.openIndustryPrice(info);
        } else if (null != goodsDetailMainFragment) {
            goodsDetailMainFragment.showIndustryPrice(info);
        } else if (null != qrCodeFragment) {
            qrCodeFragment.showResult(info);
        } else if (null != barcodeInputFragment) {
            barcodeInputFragment.openIndustryPrice(info);
        } else if (null != searchFragment) {
            searchFragment.showIndustryPrices(info);
        }
    }

    /**
     * Permission check for a fixed function code and the login org, posted under
     * AppConfig.openApiUrl. Code 0 with a result stores getHasAuth in AppConfig.uploadCount; other
     * codes change nothing. A failed request shows the no-data message through noData, which also
     * resets CanLogin.
     */
    @Override
    public void onRequestDone() {
        FuncAuthRequestBean reqBean = new FuncAuthRequestBean();
        com.telnobex.sq.bean.request.saas.funcauth.Param param = new com.telnobex.sq.bean.request.saas.funcauth.Param();
        param.setFuncCode("SAASAPPHYJG");
        param.setOrgId(AppConfig.loginOrgId);
        reqBean.setParam(param);
        Gson gson = new Gson();
        String requestParam = gson.toJson(reqBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
        StringBuilder sb = new StringBuilder();
        sb.append("getIndustryPriceList--").append(requestParam);

        String url = AppConfig.openApiUrl + "SQOpenAPI/api/sq/func/auth/check";
        StringBuilder sb2 = new StringBuilder();
        sb2.append("getIndustryPriceIsAuth--url--").append(url);

        addSubscription(industryRepository.fetchFuncAuth(url, requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<FuncAuthResponeBean>() {
                    @Override
                    public void onNext(FuncAuthResponeBean response) {
                        Gson gson = new Gson();
                        try {
                            String jsonStr = gson.toJson(response);
                            StringBuilder sb = new StringBuilder();
                            sb.append("getIndustryPriceIsAuth--结果(repos)--").append(jsonStr);
                            FuncAuthResponeBean info = gson.fromJson(jsonStr, FuncAuthResponeBean.class);
                            if (info == null) return;
                            if (response.getCode() == 0 && response.getResult() != null) {
                                AppConfig.uploadCount = response.getResult().getHasAuth();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        IndustryPricePresenter.this.noData();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Queries industry prices by barcode for AppConfig.loginOrgId. Success needs code 0 and a
     * non-empty item list; an empty list counts as no data.
     */
    @Override
    public void showResult(final String barcode) {
        QueryIndustryPriceRequestBean requestBean = new QueryIndustryPriceRequestBean();
        com.telnobex.sq.bean.request.saas.industryprice.Param param = new com.telnobex.sq.bean.request.saas.industryprice.Param();
        param.setBarcode(barcode);// 条码
        param.setOrgId(AppConfig.loginOrgId);
        requestBean.setParam(param);
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
        StringBuilder sb = new StringBuilder();
        sb.append("getIndustryPriceList--").append(requestParam);

        String url = AppConfig.saasUrl + "saas-dm-api/api/industry/data/price/compare/search/barcode/list";
        StringBuilder sb2 = new StringBuilder();
        sb2.append("getIndustryPriceList--url--").append(url);
        // The search URL is built the same way as the login URL, appended directly to
        // AppConfig.saasUrl.
        addSubscription(industryRepository.fetchIndustryPrice(url, requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<QueryIndustryPriceResponeBean>() {
                    @Override
                    public void onNext(QueryIndustryPriceResponeBean response) {
                        Gson gson = new Gson();
                        try {
                            String jsonStr = gson.toJson(response);
                            StringBuilder sb = new StringBuilder();
                            sb.append("getIndustryPriceList--结果(repos)--").append(jsonStr);
                            QueryIndustryPriceResponeBean info = gson.fromJson(jsonStr, QueryIndustryPriceResponeBean.class);
                            if (info == null) {//数据解析失败
                                noData();
                                return;
                            }
                            // All four checks must hold, so code 0 with a null result or a null or
                            // empty item list falls into the else branch below. The else branch
                            // reads the code again.
                            if (response.getCode() == 0 && response.getResult() != null && response.getResult().getItemList() != null && response.getResult().getItemList().size() > 0) {
                                showNewFragment(info);
                            } else {
                                // 该范围的错误码先登录一次再重新查询
                                if (response.getCode() >= -700 && response.getCode() <= -600) {
                                    // This flag keeps the retry chain finite. A first -650 logs in
                                    // and retries; if the retry also gets -650, CanLogin is false
                                    // and the chain ends in noData.
                                    if (CanLogin) {
                                        appAuth(barcode);
                                    } else {
                                        noData();
                                    }
                                } else {
                                    noData();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in handling the reply ends in noData, including one
                            // thrown from a fragment inside showNewFragment.
                            noData();
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // A failed request shows the no-data message without trying a login,
                        // whatever the error.
                        noData();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
