package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * 用户信息Presenter接口
 * 功能描述: 定义获取用户信息的业务方法
 */
public interface UserInfoPresenter2 extends BasePresenter2 {

    /**
     * 加载用户信息
     *
     * @param accessToken 登录令牌
     */
    void loadUserInfo(String accessToken);
}
