/*
 * Holds an org id and one barcode string for the industry price query; for two codes the caller
 * passes "A,B", and this class never splits or checks it.
 */
package com.telnobex.sq.bean.request.saas.industryprice;

public class Param {
    /**
     * barcode : 条形码，多个以逗号隔开
     */

    private String barcode;
    /**
     * org_id : 组织编码
     */

    private String orgId;

    public String getBarcode() {
        return barcode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
