package com.telnobex.sq.bean.request.assistant_market;

public class SqToolSdList {
    private String id;
    // The update reads isDelete of every list it sends; only the delete entry sets "1".
    private String isDelete = "0";
    private String isStop;
    private int status;
    private String title;

    public String getIsDelete() {
        return isDelete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
