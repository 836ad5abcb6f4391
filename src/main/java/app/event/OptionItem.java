/*
 * Holds an integer type plus either a list of option strings or a name, code, remark and status.
 */
package app.event;

import java.util.List;

public class OptionItem {
    public int type;
    public List<String> opts;
    public String name, code, remark,status;
    /**
     * Sets only the type; the option list and all text fields stay null.
     */
    public OptionItem(int t) {
        type = t;
    }

    public OptionItem(int type,String name,String code,String remark,String status)
    {
        this.type = type;
        this.name = name;
        this.code = code;
        this.remark = remark;
        this.status = status;
    }
    /**
     * Sets the type and option list; name, code, remark and status stay null.
     */
    public OptionItem(int t, List<String> opts)
    {
        type = t;
        this.opts = opts;
    }
}
