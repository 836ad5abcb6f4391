/*
 * Holds one flat row of counts, scores, identifiers and labels in int, double and String fields.
 * Several fields are named only by a letter and a digit, and every accessor reads or writes
 * exactly one field with no checks.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseClasslist
{

    /**
     * a_0, d_1 and d_2 are strings, while the Z_ fields mix int (Z_0 and Z_2 to Z_5) with String
     * (Z_1), so Z_1 is the only Z_ value that can be null.
     */
    private String a_0;
    private String d_1;
    private String d_2;
    private int Z_0;
    private String Z_1;
    private int Z_2;
    private int Z_3;
    private String name;
    private String items;
    /**
     * Counts and scores such as point, num and deducScore are primitive ints, so an absent value
     * reads as 0.
     */
    private int point;
    private int num;
    /**
     * The only double here; timeRangeAvg is an int, so a value like 2.5 fits avg but cannot be
     * held exactly in timeRangeAvg.
     */
    private double avg;
    private int timeRangeNum;
    private int Z_4;
    private int Z_5;
    private int deducScore;
    private String itemsId;
    /**
     * The capitalised field is reached through getRowNO and setRowNO, and the setter assigns
     * without this because rowNO differs in case.
     */
    private int RowNO;
    private String storeId;
    private String mainId;
    private String gmtCreate;
    /**
     * Text rather than a number, unlike totalCount, so callers must parse it before doing
     * arithmetic.
     */
    private String mulCount;
    /**
     * Kept as a string beside the int fields timeRangeNum and timeRangeAvg; nothing here keeps
     * them consistent.
     */
    private String timeRange;
    private int timeRangeAvg;
    private int totalCount;

    public String getA_0()
    {
        return a_0;
    }

    public double getAvg()
    {
        return avg;
    }

    public String getD_1()
    {
        return d_1;
    }

    public String getD_2()
    {
        return d_2;
    }

    public int getDeducScore()
    {
        return deducScore;
    }

    public String getGmtCreate()
    {
        return gmtCreate;
    }

    public String getItems()
    {
        return items;
    }

    public String getItemsId()
    {
        return itemsId;
    }

    public String getMainId()
    {
        return mainId;
    }

    public String getMulCount()
    {
        return mulCount;
    }

    public String getName()
    {
        return name;
    }

    public int getNum()
    {
        return num;
    }

    public int getPoint()
    {
        return point;
    }

    public int getRowNO()
    {
        return RowNO;
    }

    public String getStoreId()
    {
        return storeId;
    }

    public String getTimeRange()
    {
        return timeRange;
    }

    public int getTimeRangeAvg()
    {
        return timeRangeAvg;
    }

    public int getTimeRangeNum()
    {
        return timeRangeNum;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    public int getZ_0()
    {
        return Z_0;
    }

    /**
     * Returns a String, unlike the other Z_ getters, which return int.
     */
    public String getZ_1()
    {
        return Z_1;
    }

    public int getZ_2()
    {
        return Z_2;
    }

    public int getZ_3()
    {
        return Z_3;
    }

    public int getZ_4()
    {
        return Z_4;
    }

    public int getZ_5()
    {
        return Z_5;
    }

    public void setA_0(String a_0)
    {
        this.a_0 = a_0;
    }

    public void setAvg(double avg)
    {
        this.avg = avg;
    }

    public void setD_1(String d_1)
    {
        this.d_1 = d_1;
    }

    public void setD_2(String d_2)
    {
        this.d_2 = d_2;
    }

    public void setDeducScore(int deducScore)
    {
        this.deducScore = deducScore;
    }

    public void setGmtCreate(String gmtCreate)
    {
        this.gmtCreate = gmtCreate;
    }

    public void setItems(String items)
    {
        this.items = items;
    }

    public void setItemsId(String itemsId)
    {
        this.itemsId = itemsId;
    }

    public void setMainId(String mainId)
    {
        this.mainId = mainId;
    }

    public void setMulCount(String mulCount)
    {
        this.mulCount = mulCount;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public void setPoint(int point)
    {
        this.point = point;
    }

    public void setRowNO(int rowNO)
    {
        RowNO = rowNO;
    }

    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    public void setTimeRange(String timeRange)
    {
        this.timeRange = timeRange;
    }

    public void setTimeRangeAvg(int timeRangeAvg)
    {
        this.timeRangeAvg = timeRangeAvg;
    }

    public void setTimeRangeNum(int timeRangeNum)
    {
        this.timeRangeNum = timeRangeNum;
    }

    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }

    /**
     * The Z_ setters assign without this because each parameter, such as z_0, differs in case from
     * its field Z_0.
     */
    public void setZ_0(int z_0)
    {
        Z_0 = z_0;
    }

    public void setZ_1(String z_1)
    {
        Z_1 = z_1;
    }

    public void setZ_2(int z_2)
    {
        Z_2 = z_2;
    }

    public void setZ_3(int z_3)
    {
        Z_3 = z_3;
    }

    public void setZ_4(int z_4)
    {
        Z_4 = z_4;
    }

    public void setZ_5(int z_5)
    {
        Z_5 = z_5;
    }
}
