package com.telnobex.sq.sh.presenter;

/**
 * Loads the signed-in user's profile for a screen with the token it passes in (see
 * UserInfoPresenter3).
 */
public interface UserInfoContract {

    void loadUserInfo(String token);

    void detachView();
}
