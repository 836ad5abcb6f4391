/*
 * Holds a secret key string and a list of bar code strings, both null until set.
 */
package com.telnobex.sq.bean.respone.selectGoodsImg;

import java.util.List;

public class Body {
    private String secretKey;
    private List<String> barCodes;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public List<String> getBarCodes() {
        return barCodes;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getBarCodes.
     */
    public void setBarCodes(List<String> barCodes) {
        this.barCodes = barCodes;
    }
}
