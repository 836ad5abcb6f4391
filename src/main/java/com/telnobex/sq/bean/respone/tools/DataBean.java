/*
 * One section of a multi-type list: it holds ToolBean lists, a list of pushumeng Data notices, an
 * int type and a typeName label. getItemType returns whatever setType stored, so a multi-type
 * adapter from com.chad.library picks the view type for each section from that number, and type is
 * 0 when setType was never called.
 */
package com.telnobex.sq.bean.respone.tools;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class DataBean implements MultiItemEntity {
    private List<ToolBean> goodsDailyList;
    private List<ToolBean> managerList;
    private List<com.telnobex.sq.bean.respone.pushumeng.Data> noticeList;
    private List<ToolBean> recommList;
    private List<ToolBean> sysToolList;
    private List<ToolBean> taskList;
    /**
     * toolList has a getter but no setter, so it stays null for instances built through these
     * methods alone.
     */
    private List<ToolBean> toolList;
    private int type;
    /**
     * typeName is public as well as wrapped by getTypeName and setTypeName, so code can change it
     * directly without going through the setter.
     */
    public String typeName;

    public List<ToolBean> getGoodsDailyList() {
        return goodsDailyList;
    }

    public List<ToolBean> getManagerList() {
        return managerList;
    }

    public List<com.telnobex.sq.bean.respone.pushumeng.Data> getNoticeList() {
        return noticeList;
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

    public List<ToolBean> getToolList() {
        return toolList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setGoodsDailyList(List<ToolBean> goodsDailyList) {
        this.goodsDailyList = goodsDailyList;
    }

    public void setManagerList(List<ToolBean> managerList) {
        this.managerList = managerList;
    }

    public void setNoticeList(List<com.telnobex.sq.bean.respone.pushumeng.Data> noticeList) {
        this.noticeList = noticeList;
    }

    public void setRecommList(List<ToolBean> recommList) {
        this.recommList = recommList;
    }

    public void setSysToolList(List<ToolBean> sysToolList) {
        this.sysToolList = sysToolList;
    }

    public void setTaskList(List<ToolBean> taskList) {
        this.taskList = taskList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the stored type unchanged, for example item type 2 after setType(2), or 0 on a fresh
     * instance.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
