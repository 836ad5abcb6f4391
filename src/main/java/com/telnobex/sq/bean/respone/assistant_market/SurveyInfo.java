/*
 * Read-only survey record holding ids for the survey, list, place and store, along with their
 * names, location, surveyDate, gmtCreate, title and userName, plus int flag, isStop, status and
 * type values. Every field has a getter and none has a setter.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class SurveyInfo {
    /**
     * flag, isStop, status and type are ints that read 0 when absent, so a missing value and an
     * explicit 0 look the same. isStop is an int rather than a boolean.
     */
    private int flag;
    private String gmtCreate;
    private int isStop;
    private String listId;
    private String location;
    private String placeId;
    private String placeName;
    private int status;
    private String storeId;
    private String storeName;
    /**
     * surveyDate and gmtCreate are raw strings with no parsing here, so their format is whatever
     * the source supplied.
     */
    private String surveyDate;
    private String surveyId;
    private String title;
    private int type;
    private String userName;

    public int getFlag() {
        return flag;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getIsStop() {
        return isStop;
    }

    public String getListId() {
        return listId;
    }

    public String getLocation() {
        return location;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
