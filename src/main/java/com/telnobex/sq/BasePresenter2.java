package com.telnobex.sq;

/**
 * Common contract of the presenters: a screen readies its presenter with init() before its first
 * request, and a screen that goes away detaches its presenter, which ends the requests still
 * running for it.
 */
public interface BasePresenter2 {

    void init();

    void detachView();
}
