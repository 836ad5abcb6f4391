/*
 * Carries one indicator row for a multi-item list adapter. Jackson fills its capitalised fields
 * from the JSON keys named in each JsonProperty, and getItemType gives the adapter the row's view
 * type. Apart from that, each getter and setter only reads or writes a single field.
 */
package com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Data implements MultiItemEntity
{

    /**
     * Each JsonProperty spells the JSON key exactly as the capitalised field name, so for example
     * the key BarCode fills the field BarCode.
     */
    @JsonProperty("BarCode")
    private String BarCode;
    @JsonProperty("DictWords")
    private String DictWords;
    @JsonProperty("GoodsID")
    private String GoodsID;
    @JsonProperty("GoodsName")
    private String GoodsName;
    /**
     * Numeric fields are primitive ints, so a key that is absent from the JSON leaves them at 0,
     * which a caller cannot tell apart from a real 0.
     */
    @JsonProperty("GroupID")
    private int GroupID;
    @JsonProperty("KPIID")
    private int KPIID;
    @JsonProperty("KPIName")
    private String KPIName;
    @JsonProperty("KPIValue")
    private String KPIValue;
    @JsonProperty("RedFlag")
    private int RedFlag;
    @JsonProperty("SNo")
    private int SNo;
    @JsonProperty("SubKPIName")
    private String SubKPIName;
    @JsonProperty("SubKPIValue")
    private String SubKPIValue;

    public String getBarCode()
    {
        return BarCode;
    }

    public String getDictWords()
    {
        return DictWords;
    }

    public String getGoodsID()
    {
        return GoodsID;
    }

    public String getGoodsName()
    {
        return GoodsName;
    }

    /**
     * The accessors spell GroupId while the field and its JSON key spell GroupID, so calling code
     * uses the GroupId spelling.
     */
    public int getGroupId()
    {
        return GroupID;
    }

    /**
     * Returns the constant 0 whatever the row holds, so a multi-item adapter puts every Data row
     * in the same view-type bucket.
     */
    @Override
    public int getItemType()
    {
        return 0;
    }

    public int getKPIID()
    {
        return KPIID;
    }

    public String getKPIName()
    {
        return KPIName;
    }

    public String getKPIValue()
    {
        return KPIValue;
    }

    public int getRedFlag()
    {
        return RedFlag;
    }

    public int getSNo()
    {
        return SNo;
    }

    public String getSubKPIName()
    {
        return SubKPIName;
    }

    public String getSubKPIValue()
    {
        return SubKPIValue;
    }

    /**
     * Setters assign without this because each parameter, such as barCode, differs in case from
     * its field BarCode and does not shadow it.
     */
    public void setBarCode(String barCode)
    {
        BarCode = barCode;
    }

    public void setDictWords(String dictWords)
    {
        DictWords = dictWords;
    }

    public void setGoodsID(String goodsId)
    {
        GoodsID = goodsId;
    }

    public void setGoodsName(String goodsName)
    {
        GoodsName = goodsName;
    }

    public void setGroupId(int groupId)
    {
        GroupID = groupId;
    }

    public void setKPIID(int kpiId)
    {
        KPIID = kpiId;
    }

    public void setKPIName(String kpiName)
    {
        KPIName = kpiName;
    }

    public void setKPIValue(String kpiValue)
    {
        KPIValue = kpiValue;
    }

    public void setRedFlag(int redFlag)
    {
        RedFlag = redFlag;
    }

    public void setSNo(int sNo)
    {
        SNo = sNo;
    }

    public void setSubKPIName(String subKpiName)
    {
        SubKPIName = subKpiName;
    }

    public void setSubKPIValue(String subKpiValue)
    {
        SubKPIValue = subKpiValue;
    }
}
