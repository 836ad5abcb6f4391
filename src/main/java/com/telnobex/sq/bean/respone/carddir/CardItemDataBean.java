/*
 * One item row of a card, read from a flat JSON object whose mixed-case keys are fixed by a
 * Jackson @JsonProperty on each field. Java code reads the values through getters and setters that
 * only store or return them. RedFlag and SNo are int and default to 0; every other field is a
 * String that stays null when nothing sets it. The key that is matched is the annotation's string,
 * not the field name, so changing an annotation changes which JSON key feeds the field.
 */
package com.telnobex.sq.bean.respone.carddir;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardItemDataBean {
    /**
     * The numbered keys d_1 through d_16 and a_0 are scattered through this list rather than in
     * order; each maps to a String field of the same name.
     */
    @JsonProperty("d_14")
    private String d_14;
    /**
     * RankNo, RankNo_1 and RankNo_2 are three separate keys, each held as text, so sorting by a
     * rank numerically needs parsing first.
     */
    @JsonProperty("RankNo")
    private String RankNo;
    @JsonProperty("d_11")
    private String d_11;
    /**
     * Rates and values such as NSaleRate and NSaleValue are kept as text, so arithmetic on them
     * needs the caller to parse them and to handle null when the key is missing.
     */
    @JsonProperty("NSaleRate")
    private String NSaleRate;
    @JsonProperty("KPIName")
    private String KPIName;
    /**
     * SDateChr is a String; no date parsing or format check happens here.
     */
    @JsonProperty("SDateChr")
    private String SDateChr;
    /**
     * Text1 to Text5 are five independent String slots; nothing here gives them a fixed meaning or
     * order.
     */
    @JsonProperty("Text1")
    private String Text1;
    @JsonProperty("NSaleValue")
    private String NSaleValue;
    @JsonProperty("d_7")
    private String d_7;
    /**
     * The key is matched by the exact spelling ForcastValue given in the annotation, so a key
     * spelled any other way does not fill this field.
     */
    @JsonProperty("ForcastValue")
    private String ForcastValue;
    /**
     * Like ForcastValue, SecandName and SecandValue bind only to these spellings; changing the
     * annotation's spelling would stop them reading the key as sent.
     */
    @JsonProperty("SecandName")
    private String SecandName;
    @JsonProperty("VSaleValue")
    private String VSaleValue;
    @JsonProperty("KPIID")
    private String KPIID;
    @JsonProperty("d_6")
    private String d_6;
    /**
     * NearDay and NextHoliday come in as raw strings with no conversion here.
     */
    @JsonProperty("NearDay")
    private String NearDay;
    @JsonProperty("KPIValue")
    private String KPIValue;
    /**
     * DayStatus is free text; this class defines no allowed values for it.
     */
    @JsonProperty("DayStatus")
    private String DayStatus;
    @JsonProperty("d_9")
    private String d_9;
    @JsonProperty("Text3")
    private String Text3;
    @JsonProperty("AbyRate")
    private String AbyRate;
    @JsonProperty("NextHoliday")
    private String NextHoliday;
    /**
     * VText1 uses a capital T while the next key, Vtext2, uses a lowercase t; each annotation
     * holds the exact spelling to match.
     */
    @JsonProperty("VText1")
    private String VText1;
    @JsonProperty("Vtext2")
    private String Vtext2;
    @JsonProperty("d_13")
    private String d_13;
    @JsonProperty("d_5")
    private String d_5;
    @JsonProperty("d_4")
    private String d_4;
    @JsonProperty("Text2")
    private String Text2;
    @JsonProperty("RankNo_1")
    private String RankNo_1;
    @JsonProperty("d_3")
    private String d_3;
    /**
     * NText2 is reached through getNtext2 and setNtext2, spelled with a lowercase t, while the key
     * keeps NText2 as written in the annotation.
     */
    @JsonProperty("NText2")
    private String NText2;
    @JsonProperty("d_8")
    private String d_8;
    /**
     * SubKPIName and SubKPIValue are a separate pair of strings from KPIName and KPIValue; nothing
     * here links or checks them against each other.
     */
    @JsonProperty("SubKPIName")
    private String SubKPIName;
    @JsonProperty("SubKPIValue")
    private String SubKPIValue;
    @JsonProperty("AbyNote")
    private String AbyNote;
    @JsonProperty("ThirdValue")
    private String ThirdValue;
    /**
     * TargetRate and TargetValue, like ForcastRate and ForcastValue, are independent strings; no
     * rate is computed from a value in this class.
     */
    @JsonProperty("TargetRate")
    private String TargetRate;
    @JsonProperty("d_12")
    private String d_12;
    @JsonProperty("ForcastRate")
    private String ForcastRate;
    @JsonProperty("ThirdName")
    private String ThirdName;
    @JsonProperty("TargetValue")
    private String TargetValue;
    @JsonProperty("NextChr")
    private String NextChr;
    @JsonProperty("RankNo_2")
    private String RankNo_2;
    /**
     * a_0 is the only key with the a_ prefix; it maps to a String like the numbered d_ keys.
     */
    @JsonProperty("a_0")
    private String a_0;
    @JsonProperty("d_10")
    private String d_10;
    @JsonProperty("VSaleRate")
    private String VSaleRate;
    @JsonProperty("Text4")
    private String Text4;
    /**
     * ListNo is a String, so ordering rows by it as text would put "10" before "2"; parse it to
     * sort numerically.
     */
    @JsonProperty("ListNo")
    private String ListNo;
    @JsonProperty("Text5")
    private String Text5;
    @JsonProperty("NText1")
    private String NText1;
    @JsonProperty("SName")
    private String SName;
    @JsonProperty("HoldName")
    private String HoldName;
    /**
     * RedFlag is an int, so a missing key leaves it 0 and 0 cannot be told apart from an absent
     * flag.
     */
    @JsonProperty("RedFlag")
    private int RedFlag;

    /**
     * The accessors for SKU come before its field declaration; Java allows a method to use a field
     * declared later in the class body.
     */
    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    @JsonProperty("SKU")
    private String SKU;
    /**
     * odby is the only key here made only of lowercase letters; the annotation keeps that
     * spelling.
     */
    @JsonProperty("odby")
    private String odby;

    /**
     * RTSaleValue is text like the other sale values; no sum with NSaleValue or VSaleValue is
     * formed here.
     */
    @JsonProperty("RTSaleValue")
    private String RTSaleValue;
    /**
     * SNo is an int, so an absent key leaves 0, and a value outside the int range cannot be held
     * in this field.
     */
    @JsonProperty("SNo")
    private int SNo;
    @JsonProperty("SecandValue")
    private String SecandValue;
    @JsonProperty("d_1")
    private String d_1;
    @JsonProperty("d_2")
    private String d_2;
    @JsonProperty("d_15")
    private String d_15;
    /**
     * d_16 is the highest numbered key; adding another needs a new field with its own annotation
     * and accessors.
     */
    @JsonProperty("d_16")
    private String d_16;

    /**
     * Accessor names capitalize the letter after get or set, so d_14 is reached as getD_14 and
     * setD_14 while its key stays d_14.
     */
    public void setD_14(String d_14) {
        this.d_14 = d_14;
    }

    public String getD_14() {
        return d_14;
    }

    public void setRankNo(String RankNo) {
        this.RankNo = RankNo;
    }

    public String getRankNo() {
        return RankNo;
    }

    public void setD_11(String d_11) {
        this.d_11 = d_11;
    }

    public String getD_11() {
        return d_11;
    }

    public void setNSaleRate(String NSaleRate) {
        this.NSaleRate = NSaleRate;
    }

    public String getNSaleRate() {
        return NSaleRate;
    }

    public void setKPIName(String KPIName) {
        this.KPIName = KPIName;
    }

    public String getKPIName() {
        return KPIName;
    }

    public void setSDateChr(String SDateChr) {
        this.SDateChr = SDateChr;
    }

    public String getSDateChr() {
        return SDateChr;
    }

    public void setText1(String Text1) {
        this.Text1 = Text1;
    }

    public String getText1() {
        return Text1;
    }

    public void setNSaleValue(String NSaleValue) {
        this.NSaleValue = NSaleValue;
    }

    public String getNSaleValue() {
        return NSaleValue;
    }

    public void setD_7(String d_7) {
        this.d_7 = d_7;
    }

    public String getD_7() {
        return d_7;
    }

    public void setForcastValue(String ForcastValue) {
        this.ForcastValue = ForcastValue;
    }

    public String getForcastValue() {
        return ForcastValue;
    }

    public void setSecandName(String SecandName) {
        this.SecandName = SecandName;
    }

    public String getSecandName() {
        return SecandName;
    }

    public void setVSaleValue(String VSaleValue) {
        this.VSaleValue = VSaleValue;
    }

    public String getVSaleValue() {
        return VSaleValue;
    }

    public void setKPIID(String KPIID) {
        this.KPIID = KPIID;
    }

    public String getKPIID() {
        return KPIID;
    }

    public void setD_6(String d_6) {
        this.d_6 = d_6;
    }

    public String getD_6() {
        return d_6;
    }

    public void setNearDay(String NearDay) {
        this.NearDay = NearDay;
    }

    public String getNearDay() {
        return NearDay;
    }

    public void setKPIValue(String KPIValue) {
        this.KPIValue = KPIValue;
    }

    public String getKPIValue() {
        return KPIValue;
    }

    public void setDayStatus(String DayStatus) {
        this.DayStatus = DayStatus;
    }

    public String getDayStatus() {
        return DayStatus;
    }

    public void setD_9(String d_9) {
        this.d_9 = d_9;
    }

    public String getD_9() {
        return d_9;
    }

    public void setText3(String Text3) {
        this.Text3 = Text3;
    }

    public String getText3() {
        return Text3;
    }

    public void setAbyRate(String AbyRate) {
        this.AbyRate = AbyRate;
    }

    public String getAbyRate() {
        return AbyRate;
    }

    public void setNextHoliday(String NextHoliday) {
        this.NextHoliday = NextHoliday;
    }

    public String getNextHoliday() {
        return NextHoliday;
    }

    public void setVText1(String VText1) {
        this.VText1 = VText1;
    }

    public String getVText1() {
        return VText1;
    }

    public void setVtext2(String Vtext2) {
        this.Vtext2 = Vtext2;
    }

    public String getVtext2() {
        return Vtext2;
    }

    public void setD_13(String d_13) {
        this.d_13 = d_13;
    }

    public String getD_13() {
        return d_13;
    }

    public void setD_5(String d_5) {
        this.d_5 = d_5;
    }

    public String getD_5() {
        return d_5;
    }

    public void setD_4(String d_4) {
        this.d_4 = d_4;
    }

    public String getD_4() {
        return d_4;
    }

    public void setText2(String Text2) {
        this.Text2 = Text2;
    }

    public String getText2() {
        return Text2;
    }

    public void setRankNo_1(String RankNo_1) {
        this.RankNo_1 = RankNo_1;
    }

    public String getRankNo_1() {
        return RankNo_1;
    }

    public void setD_3(String d_3) {
        this.d_3 = d_3;
    }

    public String getD_3() {
        return d_3;
    }

    public void setNtext2(String NText2) {
        this.NText2 = NText2;
    }

    public String getNtext2() {
        return NText2;
    }

    public void setD_8(String d_8) {
        this.d_8 = d_8;
    }

    public String getD_8() {
        return d_8;
    }

    public void setSubKPIName(String SubKPIName) {
        this.SubKPIName = SubKPIName;
    }

    public String getSubKPIName() {
        return SubKPIName;
    }

    public void setSubKPIValue(String SubKPIValue) {
        this.SubKPIValue = SubKPIValue;
    }

    public String getSubKPIValue() {
        return SubKPIValue;
    }

    public void setAbyNote(String AbyNote) {
        this.AbyNote = AbyNote;
    }

    public String getAbyNote() {
        return AbyNote;
    }

    public void setThirdValue(String ThirdValue) {
        this.ThirdValue = ThirdValue;
    }

    public String getThirdValue() {
        return ThirdValue;
    }

    public void setTargetRate(String TargetRate) {
        this.TargetRate = TargetRate;
    }

    public String getTargetRate() {
        return TargetRate;
    }

    public void setD_12(String d_12) {
        this.d_12 = d_12;
    }

    public String getD_12() {
        return d_12;
    }

    public void setForcastRate(String ForcastRate) {
        this.ForcastRate = ForcastRate;
    }

    public String getForcastRate() {
        return ForcastRate;
    }

    public void setThirdName(String ThirdName) {
        this.ThirdName = ThirdName;
    }

    public String getThirdName() {
        return ThirdName;
    }

    public void setTargetValue(String TargetValue) {
        this.TargetValue = TargetValue;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public void setNextChr(String NextChr) {
        this.NextChr = NextChr;
    }

    public String getNextChr() {
        return NextChr;
    }

    public void setRankNo_2(String RankNo_2) {
        this.RankNo_2 = RankNo_2;
    }

    public String getRankNo_2() {
        return RankNo_2;
    }

    public void setA_0(String a_0) {
        this.a_0 = a_0;
    }

    public String getA_0() {
        return a_0;
    }

    public void setD_10(String d_10) {
        this.d_10 = d_10;
    }

    public String getD_10() {
        return d_10;
    }

    public void setVSaleRate(String VSaleRate) {
        this.VSaleRate = VSaleRate;
    }

    public String getVSaleRate() {
        return VSaleRate;
    }

    public void setText4(String Text4) {
        this.Text4 = Text4;
    }

    public String getText4() {
        return Text4;
    }

    public void setListNo(String ListNo) {
        this.ListNo = ListNo;
    }

    public String getListNo() {
        return ListNo;
    }

    public void setText5(String Text5) {
        this.Text5 = Text5;
    }

    public String getText5() {
        return Text5;
    }

    public void setNText1(String NText1) {
        this.NText1 = NText1;
    }

    public String getNText1() {
        return NText1;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getSName() {
        return SName;
    }

    public void setHoldName(String HoldName) {
        this.HoldName = HoldName;
    }

    public String getHoldName() {
        return HoldName;
    }

    /**
     * Stores any int as given; no range is enforced.
     */
    public void setRedFlag(int RedFlag) {
        this.RedFlag = RedFlag;
    }

    public int getRedFlag() {
        return RedFlag;
    }

    public void setOdby(String odby) {
        this.odby = odby;
    }

    public String getOdby() {
        return odby;
    }

    public void setRTSaleValue(String RTSaleValue) {
        this.RTSaleValue = RTSaleValue;
    }

    public String getRTSaleValue() {
        return RTSaleValue;
    }

    /**
     * Like setRedFlag, this stores any int without a range check.
     */
    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSecandValue(String SecandValue) {
        this.SecandValue = SecandValue;
    }

    public String getSecandValue() {
        return SecandValue;
    }

    public void setD_1(String d_1) {
        this.d_1 = d_1;
    }

    /**
     * getD_1 and the other numbered getters return the raw String, or null when the key was
     * absent.
     */
    public String getD_1() {
        return d_1;
    }

    public void setD_2(String d_2) {
        this.d_2 = d_2;
    }

    public String getD_2() {
        return d_2;
    }

    public void setD_15(String d_15) {
        this.d_15 = d_15;
    }

    public String getD_15() {
        return d_15;
    }

    public void setD_16(String d_16) {
        this.d_16 = d_16;
    }

    /**
     * Returns the raw String for d_16, null when it was never set.
     */
    public String getD_16() {
        return d_16;
    }

}
