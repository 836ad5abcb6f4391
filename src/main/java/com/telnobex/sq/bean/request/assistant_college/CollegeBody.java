/*
 * Holds college query parameters as a mutable holder: ids, a code, a category, a tag, a search
 * text, a config flag and paging values. Its accessors store and return values with no validation.
 */
package com.telnobex.sq.bean.request.assistant_college;

public class CollegeBody {
    private String cateId;
    private String code;
    private String id;
    /**
     * isConfig, limit and page are boxed Integers, so they stay null when never set instead of
     * defaulting to 0, and an explicit 0 can be told apart from no value.
     */
    private Integer isConfig;
    private Integer limit;
    private Integer page;
    private String searchParam;
    private String tagId;

    public String getCateId() {
        return cateId;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public Integer getIsConfig() {
        return isConfig;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public String getTagId() {
        return tagId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsConfig(Integer isConfig) {
        this.isConfig = isConfig;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
