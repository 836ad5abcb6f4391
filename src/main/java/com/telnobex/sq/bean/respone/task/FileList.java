/*
 * Describes one attached file by name, type code, url, mainId and serialId, with plain getters and
 * setters.
 */
package com.telnobex.sq.bean.respone.task;

public class FileList {
    private String filename;
    /**
     * filetype is an int here, whereas Files keeps it as a String, so values cannot be copied
     * between the two classes without conversion.
     */
    private int filetype;
    private String fileurl;
    private String mainId;
    private int serialId;

    public String getFilename() {
        return filename;
    }

    public int getFiletype() {
        return filetype;
    }

    public String getFileurl() {
        return fileurl;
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

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }
}
