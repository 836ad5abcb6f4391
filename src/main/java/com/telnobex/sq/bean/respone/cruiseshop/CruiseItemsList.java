/*
 * Holds one scored item: identifier strings, content text and a boxed Double score, each reached
 * through a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseItemsList
{

    private String id;
    private String sheetId;
    private String items;
    /**
     * A boxed Double, so it can be null when no score was given, and unboxing getScore() into a
     * double then throws NullPointerException.
     */
    private Double score;
    private String content;

    public String getContent()
    {
        return content;
    }

    public String getId()
    {
        return id;
    }

    public String getItems()
    {
        return items;
    }

    public Double getScore()
    {
        return score;
    }

    public String getSheetId()
    {
        return sheetId;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setItems(String items)
    {
        this.items = items;
    }

    public void setScore(Double score)
    {
        this.score = score;
    }

    public void setSheetId(String sheetId)
    {
        this.sheetId = sheetId;
    }
}
