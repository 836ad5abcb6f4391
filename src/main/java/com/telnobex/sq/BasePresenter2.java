package com.telnobex.sq;

/**
 * Common contract of the presenters: a screen that goes away detaches its presenter, which ends
 * the requests still running for it.
 */
public interface BasePresenter2 {

    void detachView();
}
