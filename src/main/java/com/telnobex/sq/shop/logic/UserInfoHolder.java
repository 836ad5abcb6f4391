package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.userinfo.Data;

import app.config2.AppConfig;

import java.util.LinkedList;
import java.util.List;

public class UserInfoHolder {
    private Data userInfo;
    private List<CommodityBundle> items = new LinkedList<>();

    public void setUserInfo(Data userInfo) {
        // Sets loginUserId from the id first. A null userInfo throws here and leaves the
        // field unchanged.
        AppConfig.loginUserId = userInfo.getId();
        this.userInfo = userInfo;
    }

    public List<CommodityBundle> getItems() {
        return items;
    }

    public Data getUserInfo() {
        return userInfo;
    }

    public void setItems(List<CommodityBundle> items) {
        this.items = items;
    }
}
