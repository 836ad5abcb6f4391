/*
 * Groups one category record: identifying strings, a double score, and two nested lists, Rates and
 * ItemList, each read or written by a plain accessor.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import com.telnobex.sq.bean.respone.cruiseshop_new.Rates;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialisation of an instance also writes the elements of rates and itemList, so those
 * element objects must be Serializable at run time.
 */
public class CategoryList implements Serializable
{

    private String id;
    private String type;
    private String sheetId;
    private String content;
    /**
     * A primitive double, so a missing score reads as 0.0.
     */
    private double score;
    /**
     * Both lists stay null until they are set, and the getters return the stored references, so
     * changes a caller makes to a returned list show up here.
     */
    private List<Rates> rates;
    private List<ItemList> itemList;

    public String getContent()
    {
        return content;
    }

    public String getId()
    {
        return id;
    }

    public List<ItemList> getItemList()
    {
        return itemList;
    }

    public List<Rates> getRates()
    {
        return rates;
    }

    public double getScore()
    {
        return score;
    }

    public String getSheetId()
    {
        return sheetId;
    }

    public String getType()
    {
        return type;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setItemList(List<ItemList> itemList)
    {
        this.itemList = itemList;
    }

    public void setRates(List<Rates> rates)
    {
        this.rates = rates;
    }

    public void setScore(double score)
    {
        this.score = score;
    }

    public void setSheetId(String sheetId)
    {
        this.sheetId = sheetId;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
