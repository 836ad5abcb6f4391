/*
 * Serializable pair of a ContentBean and a ParamBean; both start null and change only through the
 * setters.
 */
package com.telnobex.sq.sh.entity;

import java.io.Serializable;

public class QrCodeData implements Serializable {

    private ContentBean content;
    private ParamBean param;

    public ContentBean getContent() {
        return content;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

}
