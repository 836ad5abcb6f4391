package com.telnobex.sq;

import callback.ErrorInfo;
import rx.Subscriber;

/**
 * Subscriber of every presenter request. Subclasses handle the reply in onNext; a thrown error
 * (network, HTTP status, unreadable reply, timeout) is wrapped in an ErrorInfo and handed to the
 * error hooks, of which each subclass overrides the one it needs.
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ErrorInfo errorInfo = new ErrorInfo(e);
        onError(errorInfo);
        onFailure(errorInfo);
        handleError(errorInfo);
    }

    protected void onError(ErrorInfo errorInfo) {
    }

    protected void onFailure(ErrorInfo errorInfo) {
    }

    protected void handleError(ErrorInfo errorInfo) {
    }
}
