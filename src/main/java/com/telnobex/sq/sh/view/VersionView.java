/*
 * Declares version callbacks: three ways to show the version Data, three ErrorInfo error paths and
 * several text prompts.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.version.Data;
import callback.ErrorInfo;

public interface VersionView {
    /**
     * Apart from the default showVersionHint, each method here is abstract, so an implementer must
     * supply the other nine.
     */
    void showVersionDetail(Data data);

    void showVersionData(Data data);

    void showVersionInfo(Data data);

    void showVersionRetry(ErrorInfo errorInfo);

    void showVersionTip(String tip);

    void showVersionWarning(String msg);

    void showVersionMessage(String msg);

    /**
     * No request sends a hint; screens that show one override this.
     */
    default void showVersionHint(String hint) {
    }

    void showVersionAbort(ErrorInfo errorInfo);

    void showVersionFailure(ErrorInfo errorInfo);
}
