/*
 * Pairs an integer type with an optional ToolBean.
 */
package app.event;

import com.telnobex.sq.bean.respone.tools.ToolBean;

public class ToolItem {
    public ToolBean tool;
    public int type;
    /**
     * Sets only the type; the tool stays null.
     */
    public ToolItem(int type)
    {
        this.type = type;
    }
    public ToolItem(int type,ToolBean t)
    {
        this.type =type;
        this.tool = t;
    }
}
