/*
 * Wraps one UserList value, read only through getUserList, else null.
 */
package com.telnobex.sq.bean.respone.integral;

public class UserPointList {
    private UserList userList;

    public UserList getUserList() {
        return userList;
    }
}
