/*
 * Holds an indicator-analysis reply as plain mutable state: a numeric code, an info string and a
 * list of Data rows, each read and written by one accessor with no checks.
 */
package com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis;

import java.util.List;

public class Body
{

    private int code;
    /**
     * Stays null until setData runs, and getData hands back this same list reference.
     */
    private List<Data> data;
    private String info;

    public int getCode()
    {
        return code;
    }

    public List<Data> getData()
    {
        return data;
    }

    public String getInfo()
    {
        return info;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setData(List<Data> data)
    {
        this.data = data;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }


}
