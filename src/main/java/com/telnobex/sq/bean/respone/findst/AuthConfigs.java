/*
 * Wraps one list whose field name matches its element type name; Java keeps type and variable
 * names apart, so both resolve. The list is null until set.
 */
package com.telnobex.sq.bean.respone.findst;

import java.util.List;

public class AuthConfigs {
    private List<GLOBAL_AUTH_CONFIG_PHOTO> GLOBAL_AUTH_CONFIG_PHOTO;

    public List<GLOBAL_AUTH_CONFIG_PHOTO> getGLOBAL_AUTH_CONFIG_PHOTO() {
        return GLOBAL_AUTH_CONFIG_PHOTO;
    }

    public void setGLOBAL_AUTH_CONFIG_PHOTO(List<GLOBAL_AUTH_CONFIG_PHOTO> GLOBAL_AUTH_CONFIG_PHOTO) {
        this.GLOBAL_AUTH_CONFIG_PHOTO = GLOBAL_AUTH_CONFIG_PHOTO;
    }
}
