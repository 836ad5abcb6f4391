/*
 * Describes one play item of an ads task, with its type codes, timing, path, link and date range
 * held as plain fields. Instances compare by playSort alone, so a list of them can be put in play
 * order with a standard sort.
 */
package com.telnobex.sq.bean.respone.ads;

public class PlayInfo implements Comparable<PlayInfo> {

    private int adsType;
    private String bgColor;
    private String endDate;
    private int fixType;
    private int jumpType;
    private String jumpUrl;
    private String playId;
    private int playInterval;
    private String playPath;
    private int playSort;
    /**
     * playTime and playInterval are plain ints with no unit or range check here.
     */
    private int playTime;
    private int playType;
    private String playVersion;
    /**
     * Both dates stay as text, and nothing here parses them or compares them with each other.
     */
    private String startDate;

    /**
     * Orders items by ascending playSort through a raw subtraction. With sorts 3 and 5 the result
     * is -2, so the sort-3 item comes first. Equal sorts give 0 and keep no further order. Keep
     * sort values in a range whose difference fits in an int.
     */
    @Override
    public int compareTo(PlayInfo compPlayInfo) {
        return this.getPlaySort() - compPlayInfo.getPlaySort();
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getFixType() {
        return fixType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPlayId() {
        return playId;
    }

    public int getPlayInterval() {
        return playInterval;
    }

    public String getPlayPath() {
        return playPath;
    }

    public int getPlaySort() {
        return playSort;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPlayVersion() {
        return playVersion;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayInterval(int playInterval) {
        this.playInterval = playInterval;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    public void setPlaySort(int playSort) {
        this.playSort = playSort;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayVersion(String playVersion) {
        this.playVersion = playVersion;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
