package com.telnobex.sq;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps the subscription of each request it starts, so that
 * detachView() ends all of them when the screen goes away. The presenter stays usable after that.
 */
public class BasePresenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Readies the presenter for a screen: requests that an earlier screen left running end here.
     */
    public void init() {
        subscriptions.clear();
    }

    public void detachView() {
        subscriptions.clear();
    }
}
