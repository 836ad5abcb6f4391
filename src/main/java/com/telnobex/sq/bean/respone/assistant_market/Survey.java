/*
 * Read-only survey summary with beginTime, creator, gmtModified, location, placeName and storeName
 * strings, plus int status and type codes.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class Survey {
    private String beginTime;
    private String creator;
    private String gmtModified;
    private String location;
    private String placeName;
    /**
     * status and type are ints, so an absent value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status;
    private String storeName;
    private int type;
    /**
     * wasteTime, beginTime and gmtModified are kept as raw strings, and nothing here parses them
     * as times or durations.
     */
    private String wasteTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getLocation() {
        return location;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getType() {
        return type;
    }

    public String getWasteTime() {
        return wasteTime;
    }
}
