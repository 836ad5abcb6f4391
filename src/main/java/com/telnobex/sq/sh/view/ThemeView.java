/*
 * Declares theme list callbacks: a loading hide, a load callback that takes callback.ErrorInfo,
 * the ThemeResponeBean result and a String message.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.theme.ThemeResponeBean;

public interface ThemeView {

    void hideThemeLoading();


    void onThemeLoaded(callback.ErrorInfo errorInfo);


    void showThemeList(ThemeResponeBean responeBean);


    void showThemeMessage(String message);

}
