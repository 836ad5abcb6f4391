/*
 * Holds a list of barcodes and a key string for a barcode image lookup. The list is kept by
 * reference, so adding an item to it after setBarCodes changes what getBarCodes returns.
 */
package com.telnobex.sq.bean.request.selectGoodsImg;

import java.util.List;

/**
 * Description:  根据条形码查询商品图片请求参数
 */
public class SelectByBarCodeBody {

    /**
     * barCodes : ["bar1","bar2","bar3"]
     * secretKey : <SECRET_KEY>
     */

    private List<String> barCodes;
    private String secretKey;

    public List<String> getBarCodes() {
        return barCodes;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setBarCodes(List<String> barCodes) {
        this.barCodes = barCodes;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
