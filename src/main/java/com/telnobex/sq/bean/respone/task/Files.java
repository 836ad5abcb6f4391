/*
 * Describes one file record with name, type, url, delete marker, mainId and serialId; every field
 * except serialId is a String.
 */
package com.telnobex.sq.bean.respone.task;

public class Files {
    private String filename;
    private String filetype;
    private String fileurl;
    /**
     * isdelete is text, so it is tested by comparing strings; FileList has no such field.
     */
    private String isdelete;
    private String mainId;
    /**
     * serialId is an int that defaults to 0, so an unset id reads the same as a real 0.
     */
    private int serialId;

    public String getFilename() {
        return filename;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getMainId() {
        return mainId;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }
}
