/*
 * Paged query payload with a keyword string plus int limit, page and type values.
 */
package com.telnobex.sq.bean.request.task;

public class TaskGroupBody {
    private String keyword;
    /**
     * limit, page and type default to 0 if their setters are never called, so an unset page and an
     * explicit 0 look the same.
     */
    private int limit;
    private int page;
    private int type;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }
}
