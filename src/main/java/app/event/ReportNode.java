/*
 * Describes a node at a given level carrying either a Data entry or a title with a list of titles.
 */
package app.event;

import com.telnobex.sq.bean.respone.reporttree.Data;

import java.util.List;

public class ReportNode {
    public Data data;
    public int level;
    public List<String> titles;
    public String title;
    /**
     * The parameter named type is stored as level; data, title and titles stay null.
     */
    public ReportNode(int type) {
         level = type;
    }
    public ReportNode(int type, Data d)
    {
        level = type;
        data = d;
    }
    public ReportNode(int type,String t,List<String> t2)
    {
        level =type;
        title = t;
        titles = t2;
    }

}
