/*
 * Groups tool entries into seven ToolBean lists, each read-only and null until assigned. DataBean
 * carries six of these lists with setters plus a notice list and a type, but it has no thinkList,
 * so that list cannot be carried over into a DataBean.
 */
package com.telnobex.sq.bean.respone.tools;

import java.util.List;

public class Data {
    private List<ToolBean> goodsDailyList;
    private List<ToolBean> managerList;
    private List<ToolBean> recommList;
    private List<ToolBean> sysToolList;
    private List<ToolBean> taskList;
    private List<ToolBean> thinkList;
    private List<ToolBean> toolList;

    public List<ToolBean> getGoodsDailyList() {
        return goodsDailyList;
    }

    public List<ToolBean> getManagerList() {
        return managerList;
    }

    public List<ToolBean> getRecommList() {
        return recommList;
    }

    public List<ToolBean> getSysToolList() {
        return sysToolList;
    }

    public List<ToolBean> getTaskList() {
        return taskList;
    }

    public List<ToolBean> getThinkList() {
        return thinkList;
    }

    public List<ToolBean> getToolList() {
        return toolList;
    }
}
