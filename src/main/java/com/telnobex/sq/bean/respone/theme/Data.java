/*
 * Holds one theme configuration record as a Serializable bean of ten String fields. Each field is
 * read and written directly by its getter and setter, with no validation or conversion. Dates, the
 * colour and the navIcon values are all kept as raw text, so any parsing or comparison must happen
 * wherever the values are used.
 */
package com.telnobex.sq.bean.respone.theme;

import java.io.Serializable;

public class Data implements Serializable {

    private String bgKPI;
    /**
     * globalEndDate and globalStartDate are set independently. Nothing here keeps the end after
     * the start, and either one may be null.
     */
    private String globalEndDate;
    private String globalStartDate;
    private String id;
    private String kpiGradualBase;
    private String navIconAna;
    private String navIconFind;
    private String navIconGoods;
    private String navIconNews;
    /**
     * themeColor is stored exactly as given, with no colour format enforced.
     */
    private String themeColor;

    public String getBgKPI() {
        return bgKPI;
    }

    public String getGlobalEndDate() {
        return globalEndDate;
    }

    public String getGlobalStartDate() {
        return globalStartDate;
    }

    public String getId() {
        return id;
    }

    public String getKpiGradualBase() {
        return kpiGradualBase;
    }

    public String getNavIconAna() {
        return navIconAna;
    }

    public String getNavIconFind() {
        return navIconFind;
    }

    public String getNavIconGoods() {
        return navIconGoods;
    }

    public String getNavIconNews() {
        return navIconNews;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * Like every setter in this class, this accepts null and any string unchanged.
     */
    public void setBgKPI(String bgKPI) {
        this.bgKPI = bgKPI;
    }

    public void setGlobalEndDate(String globalEndDate) {
        this.globalEndDate = globalEndDate;
    }

    public void setGlobalStartDate(String globalStartDate) {
        this.globalStartDate = globalStartDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKpiGradualBase(String kpiGradualBase) {
        this.kpiGradualBase = kpiGradualBase;
    }

    public void setNavIconAna(String navIconAna) {
        this.navIconAna = navIconAna;
    }

    public void setNavIconFind(String navIconFind) {
        this.navIconFind = navIconFind;
    }

    public void setNavIconGoods(String navIconGoods) {
        this.navIconGoods = navIconGoods;
    }

    public void setNavIconNews(String navIconNews) {
        this.navIconNews = navIconNews;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
