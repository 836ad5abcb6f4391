/*
 * One entry of the card directory list: report and card identifiers bound to exact JSON keys by
 * Jackson annotations, a nested list of CardItemDataBean rows, and unannotated display settings
 * such as colors, marks, texts, times, images and the Cates or Shops text. Every accessor only
 * stores or returns its field, so int fields stay 0 and the rest stay null when nothing sets them.
 */
package com.telnobex.sq.bean.respone.carddir;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Data {

    /**
     * The unannotated fields below, such as describe and the color fields, get their JSON key from
     * the mapper's naming of their accessors, not from an exact spelling fixed here.
     */
    @JsonProperty("CardTag")
    private String CardTag;
    @JsonProperty("RptName")
    private String RptName;
    /**
     * ReCount and CNo are ints, so a missing key leaves 0, and 0 is then the same as a sent zero.
     */
    @JsonProperty("ReCount")
    private int ReCount;
    @JsonProperty("CNo")
    private int CNo;
    @JsonProperty("CardName")
    private String CardName;
    @JsonProperty("AskKey")
    private String AskKey;
    @JsonProperty("RptUID")
    private String RptUID;
    /**
     * cardHideLimit has no annotation, unlike its neighbours, so its key follows the accessor
     * names getCardHideLimit and setCardHideLimit.
     */
    private int cardHideLimit;
    @JsonProperty("CardModeID")
    private int CardModeID;
    @JsonProperty("ParamChar")
    private String ParamChar;
    @JsonProperty("RptUrl")
    private String RptUrl;
    @JsonProperty("CardID")
    private int CardID;
    private String describe;

    /**
     * Under Jackson's default naming a leading run of capitals is lowercased, so getPOColor would
     * map to the key pocolor rather than POColor; a naming strategy set elsewhere can change this.
     */
    private String POColor;
    private String POComent;
    // 颜色字段
    private String TitleBackColor;
    /**
     * Color fields are kept as raw strings; no color format is parsed or checked here.
     */
    private String BackColor;
    private String KpiColor_T1;
    private String KpiColor_T1N;
    private String KpiColor_T2;
    private String KpiColor_T2N;

    private String ContentColor_N;
    private String Contents;

    private String TitleFontColor;
    private String TitleTimeColor;

    /**
     * CornerColor and CornerMark, like MarkColor and Marks, are independent strings; setting a
     * mark does not set its color.
     */
    private String CornerColor;
    private String CornerMark;

    private String Marks;
    private String MarkColor;

    public String getBackColor() {
        return BackColor;
    }

    public String getContentColor_N() {
        return ContentColor_N;
    }

    public String getContents() {
        return Contents;
    }

    public String getCornerColor() {
        return CornerColor;
    }

    public String getCornerMark() {
        return CornerMark;
    }

    public String getKpiColor_T1() {
        return KpiColor_T1;
    }

    public String getKpiColor_T1N() {
        return KpiColor_T1N;
    }

    public String getKpiColor_T2() {
        return KpiColor_T2;
    }

    public String getKpiColor_T2N() {
        return KpiColor_T2N;
    }

    public String getMarkColor() {
        return MarkColor;
    }

    public String getMarks() {
        return Marks;
    }

    public String getTitleBackColor() {
        return TitleBackColor;
    }

    public String getTitleFontColor() {
        return TitleFontColor;
    }

    public String getTitleTimeColor() {
        return TitleTimeColor;
    }

    /**
     * The setter assigns without this. because the parameter backColor differs in case from the
     * field BackColor; renaming the parameter to match the field would make the line assign the
     * parameter to itself.
     */
    public void setBackColor(String backColor) {
        BackColor = backColor;
    }

    public void setContentColor_N(String contentColor_N) {
        ContentColor_N = contentColor_N;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCornerColor(String cornerColor) {
        CornerColor = cornerColor;
    }

    public void setCornerMark(String cornerMark) {
        CornerMark = cornerMark;
    }

    public void setKpiColor_T1(String kpiColor_T1) {
        KpiColor_T1 = kpiColor_T1;
    }

    public void setKpiColor_T1N(String kpiColor_T1N) {
        KpiColor_T1N = kpiColor_T1N;
    }

    public void setKpiColor_T2(String kpiColor_T2) {
        KpiColor_T2 = kpiColor_T2;
    }

    public void setKpiColor_T2N(String kpiColor_T2N) {
        KpiColor_T2N = kpiColor_T2N;
    }

    public void setMarkColor(String markColor) {
        MarkColor = markColor;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public void setTitleBackColor(String titleBackColor) {
        TitleBackColor = titleBackColor;
    }

    public void setTitleFontColor(String titleFontColor) {
        TitleFontColor = titleFontColor;
    }

    public void setTitleTimeColor(String titleTimeColor) {
        TitleTimeColor = titleTimeColor;
    }

    public String getPOColor() {
        return POColor;
    }

    public String getPOComent() {
        return POComent;
    }

    /**
     * Here the parameter has the field's exact name, so this. is required to reach the field.
     */
    public void setPOColor(String POColor) {
        this.POColor = POColor;
    }

    public void setPOComent(String POComent) {
        this.POComent = POComent;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * cardList holds the card's item rows; it stays null, not empty, when the key is missing, so
     * readers must check for null before iterating.
     */
    @JsonProperty("cardList")
    private List<CardItemDataBean> cardList;
    /**
     * ShowMore is an int with no range check, and 0 when absent.
     */
    @JsonProperty("ShowMore")
    private int ShowMore;

    /**
     * CrtTime is kept as text with no date parsing; ImgUrl and FeedID are likewise plain strings.
     */
    private String CrtTime;
    private String ImgUrl;
    private String FeedID;

    public String getCrtTime() {
        return CrtTime;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getFeedID() {
        return FeedID;
    }

    public void setCrtTime(String crtTime) {
        CrtTime = crtTime;
    }

    public void setFeedID(String feedID) {
        FeedID = feedID;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setCardTag(String CardTag) {
        this.CardTag = CardTag;
    }

    public String getCardTag() {
        return CardTag;
    }

    public void setRptName(String RptName) {
        this.RptName = RptName;
    }

    public String getRptName() {
        return RptName;
    }

    public void setReCount(int ReCount) {
        this.ReCount = ReCount;
    }

    public int getReCount() {
        return ReCount;
    }

    public void setCNo(int CNo) {
        this.CNo = CNo;
    }

    public int getCNo() {
        return CNo;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public String getCardName() {
        return CardName;
    }

    public void setAskKey(String AskKey) {
        this.AskKey = AskKey;
    }

    public String getAskKey() {
        return AskKey;
    }

    public void setRptUID(String RptUID) {
        this.RptUID = RptUID;
    }

    public String getRptUID() {
        return RptUID;
    }

    /**
     * Stores any int, negative included; this class never compares it with the size of cardList.
     */
    public void setCardHideLimit(int cardHideLimit) {
        this.cardHideLimit = cardHideLimit;
    }

    public int getCardHideLimit() {
        return cardHideLimit;
    }

    public void setCardModeID(int CardModeID) {
        this.CardModeID = CardModeID;
    }

    public int getCardModeID() {
        return CardModeID;
    }

    public void setParamChar(String ParamChar) {
        this.ParamChar = ParamChar;
    }

    public String getParamChar() {
        return ParamChar;
    }

    public void setRptUrl(String RptUrl) {
        this.RptUrl = RptUrl;
    }

    public String getRptUrl() {
        return RptUrl;
    }

    public void setCardID(int CardID) {
        this.CardID = CardID;
    }

    public int getCardID() {
        return CardID;
    }

    /**
     * Keeps the list reference itself, not a copy, so later changes to the caller's list are seen
     * through getCardList.
     */
    public void setCardList(List<CardItemDataBean> cardList) {
        this.cardList = cardList;
    }

    public List<CardItemDataBean> getCardList() {
        return cardList;
    }

    public void setShowMore(int ShowMore) {
        this.ShowMore = ShowMore;
    }

    public int getShowMore() {
        return ShowMore;
    }


    /**
     * Cates and Shops are single Strings, not lists; no parsing is done on them here.
     */
    private String Cates;
    private String Shops;
    /**
     * CardType, FcID and SubNum are ints that default to 0 when unset; the rest of this group are
     * Strings defaulting to null.
     */
    private int CardType;
    private int FcID;
    private int SubNum;
    private String RptParam;
    private String TabloidName;
    private String TypeName;

    public String getCates() {
        return Cates;
    }

    public String getShops() {
        return Shops;
    }

    public int getCardType() {
        return CardType;
    }

    public int getFcID() {
        return FcID;
    }

    public int getSubNum() {
        return SubNum;
    }

    public String getRptParam() {
        return RptParam;
    }

    public String getTabloidName() {
        return TabloidName;
    }

    public String getTypeName() {
        return TypeName;
    }

    /**
     * These setters follow the same case rule as setBackColor: the lowercase parameter name is
     * what keeps each assignment aimed at the field.
     */
    public void setCates(String cates) {
        Cates = cates;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public void setFcID(int fcID) {
        FcID = fcID;
    }

    public void setRptParam(String rptParam) {
        RptParam = rptParam;
    }

    public void setShops(String shops) {
        Shops = shops;
    }

    public void setSubNum(int subNum) {
        SubNum = subNum;
    }

    public void setTabloidName(String tabloidName) {
        TabloidName = tabloidName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
