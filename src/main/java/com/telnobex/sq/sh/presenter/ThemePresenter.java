package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * 主题 Presenter 接口
 * 功能描述: 定义主题相关的业务方法
 */
public interface ThemePresenter extends BasePresenter2 {

    /**
     * 加载主题列表数据
     *
     * @param orgId 组织标识
     */
    void loadThemes(String orgId);
}
