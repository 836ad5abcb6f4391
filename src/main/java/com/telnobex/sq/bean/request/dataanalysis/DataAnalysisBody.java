/*
 * Holds the values of a data analysis request: an id, a start and end time as text, and paging
 * settings.
 */
package com.telnobex.sq.bean.request.dataanalysis;

public class DataAnalysisBody {
    private String endTime;
    private String id;
    /**
     * limit and page are boxed Integer, so an unset value stays null rather than 0.
     */
    private Integer limit;
    private Integer page;
    private String startTime;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
