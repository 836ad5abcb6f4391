/*
 * Holds a trend reply: a numeric code, an info string and a list of Trend Data rows, each set and
 * read by a plain accessor with no checks.
 */
package com.telnobex.sq.bean.respone.commonreport.Trend;

import java.util.List;

public class Body
{
    private int code;
    /**
     * Null until setData runs; getData returns this same list.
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
