/*
 * Models one report card: colors, text, two headline KPI slots (T1 and T2, each with a name, a
 * value and two color strings) and a list of KpiInfoDTO blocks, each holding a title, a report
 * link and KpivaluesDTO rows. Every level implements Serializable, so a whole card can go through
 * Java serialization with its nested lists. Only the nested classes carry JsonProperty
 * annotations; the outer fields have none.
 */
package com.telnobex.sq.bean.respone.quickreporthead;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it and stops cards serialized earlier from reading back.
 */
public class Data implements Serializable {
    private String BackColor;
    /**
     * CardType and FcID are ints and read 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int CardType;
    private String ContentColor_N;
    private String Contents;
    private int FcID;
    private String ImgUrl;
    /**
     * The color fields come in pairs per slot, KpiColor_T1 with KpiColor_T1N and KpiColor_T2 with
     * KpiColor_T2N; they are plain strings with no format check, so whatever text is set is
     * returned unchanged.
     */
    private String KpiColor_T1;
    private String KpiColor_T1N;
    private String KpiColor_T2;
    private String KpiColor_T2N;
    /**
     * Kpi_T1Name and Kpi_T1Value form the first slot and Kpi_T2Name and Kpi_T2Value the second;
     * values are strings, so a number such as 12.5 stays the text "12.5" until a caller parses it.
     */
    private String Kpi_T1Name;
    private String Kpi_T1Value;
    private String Kpi_T2Name;
    private String Kpi_T2Value;
    private String MarkColor;
    private String Marks;
    private String TabloidName;
    private String TitleBackColor;
    private String TitleFontColor;
    private String TypeName;
    /**
     * Null until setKpiInfo is called; getKpiInfo returns this same list object, so adding to it
     * changes this card.
     */
    private List<KpiInfoDTO> kpiInfo;

    public String getBackColor() {
        return BackColor;
    }

    public int getCardType() {
        return CardType;
    }

    public String getContentColor_N() {
        return ContentColor_N;
    }

    public String getContents() {
        return Contents;
    }

    public int getFcID() {
        return FcID;
    }

    public String getImgUrl() {
        return ImgUrl;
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

    public String getKpi_T1Name() {
        return Kpi_T1Name;
    }

    public String getKpi_T1Value() {
        return Kpi_T1Value;
    }

    public String getKpi_T2Name() {
        return Kpi_T2Name;
    }

    public String getKpi_T2Value() {
        return Kpi_T2Value;
    }

    public String getMarkColor() {
        return MarkColor;
    }

    public String getMarks() {
        return Marks;
    }

    public String getTabloidName() {
        return TabloidName;
    }

    public String getTitleBackColor() {
        return TitleBackColor;
    }

    public String getTitleFontColor() {
        return TitleFontColor;
    }

    public String getTypeName() {
        return TypeName;
    }

    public List<KpiInfoDTO> getKpiInfo() {
        return kpiInfo;
    }

    public void setBackColor(String BackColor) {
        this.BackColor = BackColor;
    }

    public void setCardType(int CardType) {
        this.CardType = CardType;
    }

    public void setContentColor_N(String ContentColor_N) {
        this.ContentColor_N = ContentColor_N;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setFcID(int FcID) {
        this.FcID = FcID;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public void setKpiColor_T1(String KpiColor_T1) {
        this.KpiColor_T1 = KpiColor_T1;
    }

    public void setKpiColor_T1N(String KpiColor_T1N) {
        this.KpiColor_T1N = KpiColor_T1N;
    }

    public void setKpiColor_T2(String KpiColor_T2) {
        this.KpiColor_T2 = KpiColor_T2;
    }

    public void setKpiColor_T2N(String KpiColor_T2N) {
        this.KpiColor_T2N = KpiColor_T2N;
    }

    public void setKpi_T1Name(String Kpi_T1Name) {
        this.Kpi_T1Name = Kpi_T1Name;
    }

    public void setKpi_T1Value(String Kpi_T1Value) {
        this.Kpi_T1Value = Kpi_T1Value;
    }

    public void setKpi_T2Name(String Kpi_T2Name) {
        this.Kpi_T2Name = Kpi_T2Name;
    }

    public void setKpi_T2Value(String Kpi_T2Value) {
        this.Kpi_T2Value = Kpi_T2Value;
    }

    public void setMarkColor(String MarkColor) {
        this.MarkColor = MarkColor;
    }

    public void setMarks(String Marks) {
        this.Marks = Marks;
    }

    public void setTabloidName(String TabloidName) {
        this.TabloidName = TabloidName;
    }

    public void setTitleBackColor(String TitleBackColor) {
        this.TitleBackColor = TitleBackColor;
    }

    public void setTitleFontColor(String TitleFontColor) {
        this.TitleFontColor = TitleFontColor;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show up here; for
     * Java serialization the list class itself must also be Serializable.
     */
    public void setKpiInfo(List<KpiInfoDTO> kpiInfo) {
        this.kpiInfo = kpiInfo;
    }



    /**
     * This is a static nested class. Instances hold no reference to a Data and are built as
     * new Data.KpiInfoDTO().
     */
    public static class KpiInfoDTO implements Serializable {
        /**
         * JsonProperty ties each field to the JSON key written in the annotation, so renaming the
         * Java field does not change the key.
         */
        @JsonProperty("kpivalues")
        private List<KpivaluesDTO> kpivalues;
        @JsonProperty("title")
        private String title;
        /**
         * The key keeps its leading capital, RptUrl, rather than the rptUrl form that the getter
         * name alone would suggest.
         */
        @JsonProperty("RptUrl")
        private String RptUrl;

        public List<KpivaluesDTO> getKpivalues() {
            return kpivalues;
        }

        public String getRptUrl() {
            return RptUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setKpivalues(List<KpivaluesDTO> kpivalues) {
            this.kpivalues = kpivalues;
        }

        public void setRptUrl(String RptUrl) {
            this.RptUrl = RptUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * This is also static, so it needs no enclosing KpiInfoDTO and is built as
         * new Data.KpiInfoDTO.KpivaluesDTO().
         * Count reads 0 when absent.
         */
        public static class KpivaluesDTO implements Serializable {
            /**
             * These four fields carry no JsonProperty, so their keys come from the getter and
             * setter names count, mark, stat and type.
             */
            private int count;
            private String mark;
            private String stat;
            private String type;

            public int getCount() {
                return count;
            }

            public String getMark() {
                return mark;
            }

            public String getStat() {
                return stat;
            }

            public String getType() {
                return type;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
