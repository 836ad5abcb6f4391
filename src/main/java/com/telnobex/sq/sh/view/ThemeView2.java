/*
 * Declares theme callbacks for a message, an ErrorInfo error, an empty state and the theme Data.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.theme.Data;
import callback.ErrorInfo;

public interface ThemeView2 {
    void showThemeMessage(String message);

    void showThemeError(ErrorInfo errorInfo);

    void showThemeEmpty();

    void showThemeData(Data data);
}
