/*
 * Holds one trend-report row for JSON binding. Numeric measures are primitive doubles, a few text
 * fields are strings, and dvalue is an Object. Each accessor pair reads or writes exactly one
 * field with no conversion.
 */
package com.telnobex.sq.bean.respone.commonreport.Trend;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One trend row. Only SDate and sdate have explicit JSON names. The other fields are private with no
 * annotation, so Jackson maps them through their accessors; for example, getAvgCost maps to
 * avgCost.
 */
public class Data
{
    /**
     * Every double field defaults to 0.0 when its key is absent, so a missing measure reads the
     * same as a real zero.
     */
    private double AvgCost;
    /**
     * Kept as a String, unlike the double SheetQty, so it holds whatever text arrived, and callers
     * must parse it before doing arithmetic.
     */
    private String AvgSheetQty;
    private double CloseQty;
    private double CloseValue;
    private double Cost;
    private double CostOffsetRate;
    private double CostValue;
    /**
     * Stored as raw text; nothing here parses it into a date.
     */
    private String DataTime;
    private double Profit;
    /**
     * ProfitHB and ProfitTB are separate doubles beside Profit; nothing here derives one from
     * another, so each must come filled from the source.
     */
    private double ProfitHB;
    private double ProfitRate;
    private double ProfitRateHB;
    private double ProfitRateTB;
    private double ProfitTB;
    private double Qty;
    private double QtyHB;
    private double QtyTB;
    /**
     * SDate and sdate are two fields that differ only by case, and each has its own getter and
     * setter pair. Each pair carries its own explicit JSON name, SDate and sdate.
     */
    @JsonProperty("SDate")
    private String SDate;
    private double SafeCloseQty;
    private double SaleValue;
    private double SaleValueHB;
    private double SaleValueTB;
    private double SheetQty;
    /**
     * Plain text with no check against a fixed set of values.
     */
    private String Type;
    /**
     * Typed as Object, so Jackson can store any JSON value here (a number, string, list or map),
     * and callers must check the runtime type before casting.
     */
    private Object dvalue;
    /**
     * Nothing copies a value between sdate and SDate, so a reply that carries only one of the two
     * keys leaves the other field null.
     */
    private String sdate;

    public double getAvgCost()
    {
        return AvgCost;
    }

    public String getAvgSheetQty()
    {
        return AvgSheetQty;
    }

    public double getCloseQty()
    {
        return CloseQty;
    }

    public double getCloseValue()
    {
        return CloseValue;
    }

    public double getCost()
    {
        return Cost;
    }

    public double getCostOffsetRate()
    {
        return CostOffsetRate;
    }

    public double getCostValue()
    {
        return CostValue;
    }

    public String getDataTime()
    {
        return DataTime;
    }

    /**
     * Returns the stored Object unchanged, which is null if the key was missing or held JSON null.
     */
    public Object getDvalue()
    {
        return dvalue;
    }

    public double getProfit()
    {
        return Profit;
    }

    public double getProfitHB()
    {
        return ProfitHB;
    }

    public double getProfitRate()
    {
        return ProfitRate;
    }

    public double getProfitRateHB()
    {
        return ProfitRateHB;
    }

    public double getProfitRateTB()
    {
        return ProfitRateTB;
    }

    public double getProfitTB()
    {
        return ProfitTB;
    }

    public double getQty()
    {
        return Qty;
    }

    public double getQtyHB()
    {
        return QtyHB;
    }

    public double getQtyTB()
    {
        return QtyTB;
    }

    /**
     * Without this explicit name, Jackson would derive sdate from getSDate, the same key that
     * getSdate yields, and the two accessor pairs would collide.
     */
    @JsonProperty("SDate")
    public String getSDate()
    {
        return SDate;
    }

    public double getSafeCloseQty()
    {
        return SafeCloseQty;
    }

    public double getSaleValue()
    {
        return SaleValue;
    }

    public double getSaleValueHB()
    {
        return SaleValueHB;
    }

    public double getSaleValueTB()
    {
        return SaleValueTB;
    }

    /**
     * Binds this accessor to the lower-case key, so it stays apart from the SDate pair.
     */
    @JsonProperty("sdate")
    public String getSdate()
    {
        return sdate;
    }

    public double getSheetQty()
    {
        return SheetQty;
    }

    public String getType()
    {
        return Type;
    }

    public void setAvgCost(double avgCost)
    {
        AvgCost = avgCost;
    }

    /**
     * Accepts any text, including null or an empty string; nothing checks that it is numeric.
     */
    public void setAvgSheetQty(String avgSheetQty)
    {
        AvgSheetQty = avgSheetQty;
    }

    public void setCloseQty(double closeQty)
    {
        CloseQty = closeQty;
    }

    public void setCloseValue(double closeValue)
    {
        CloseValue = closeValue;
    }

    public void setCost(double cost)
    {
        Cost = cost;
    }

    public void setCostOffsetRate(double costOffsetRate)
    {
        CostOffsetRate = costOffsetRate;
    }

    public void setCostValue(double costValue)
    {
        CostValue = costValue;
    }

    public void setDataTime(String dataTime)
    {
        DataTime = dataTime;
    }

    public void setDvalue(Object dvalue)
    {
        this.dvalue = dvalue;
    }

    public void setProfit(double profit)
    {
        Profit = profit;
    }

    public void setProfitHB(double profitHB)
    {
        ProfitHB = profitHB;
    }

    public void setProfitRate(double profitRate)
    {
        ProfitRate = profitRate;
    }

    public void setProfitRateHB(double profitRateHB)
    {
        ProfitRateHB = profitRateHB;
    }

    public void setProfitRateTB(double profitRateTB)
    {
        ProfitRateTB = profitRateTB;
    }

    public void setProfitTB(double profitTB)
    {
        ProfitTB = profitTB;
    }

    public void setQty(double qty)
    {
        Qty = qty;
    }

    public void setQtyHB(double qtyHB)
    {
        QtyHB = qtyHB;
    }

    public void setQtyTB(double qtyTB)
    {
        QtyTB = qtyTB;
    }

    /**
     * Carries the same explicit name as the getter, so deserialising the SDate key writes here and
     * never into sdate.
     */
    @JsonProperty("SDate")
    public void setSDate(String sDate)
    {
        SDate = sDate;
    }

    public void setSafeCloseQty(double safeCloseQty)
    {
        SafeCloseQty = safeCloseQty;
    }

    public void setSaleValue(double saleValue)
    {
        SaleValue = saleValue;
    }

    public void setSaleValueHB(double saleValueHB)
    {
        SaleValueHB = saleValueHB;
    }

    public void setSaleValueTB(double saleValueTB)
    {
        SaleValueTB = saleValueTB;
    }

    /**
     * Pairs with getSdate under the sdate key, so that key writes only this field.
     */
    @JsonProperty("sdate")
    public void setSdate(String sdate)
    {
        this.sdate = sdate;
    }

    public void setSheetQty(double sheetQty)
    {
        SheetQty = sheetQty;
    }

    /**
     * Stores the text as given, and the setter assigns without this because type differs in case
     * from Type.
     */
    public void setType(String type)
    {
        Type = type;
    }
}
