package com.telnobex.sq.sh.view;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.findst.Data;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import callback.ErrorInfo;

/**
 * The imported Data and Body are the findst and selectNews types. The tools and news Data types
 * are fully qualified so they do not clash with them. Errors are split across the find-list,
 * tools, delete-device and request callbacks, each taking an ErrorInfo.
 */
public interface ToolsView {
    void showToolsResult(ToolsResponse res);

    void showToolsTip(String tip);

    Dialog getDialog();

    void showFindList(FindListBean findListBean);

    void showToolsWarning(String msg);

    void showToolsLoadError(String msg);

    void showFindData(Data data);

    void showToolsEmpty();

    void showToolData(com.telnobex.sq.bean.respone.tools.Data data);

    void showToolsMessage(String msg);

    void onFindListError(ErrorInfo errorInfo);

    void onToolsError(ErrorInfo errorInfo);

    void onDeleteDeviceError(ErrorInfo errorInfo);

    void showNewsData(com.telnobex.sq.bean.respone.news.Data data);

    void onRequestError(ErrorInfo errorInfo);

    void hideToolsLoading();

    void showNewsBody(Body body);

    void showToolsCode(CodeBody codeBody);
}
