/*
 * Carries the thinkList and toolList arrays side by side; each list is null until its setter runs
 * and is returned exactly as stored.
 */
package com.telnobex.sq.bean.respone.findst;

import java.util.List;

public class Data {
    private List<ThinkList> thinkList;

    private List<ToolList> toolList;

    public List<ThinkList> getThinkList() {
        return thinkList;
    }

    public List<ToolList> getToolList() {
        return toolList;
    }

    public void setThinkList(List<ThinkList> thinkList) {
        this.thinkList = thinkList;
    }

    public void setToolList(List<ToolList> toolList) {
        this.toolList = toolList;
    }
}
