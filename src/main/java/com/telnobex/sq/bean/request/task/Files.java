/*
 * Holds one file entry with the same base64, filename, filetype and fileurl fields as FileList
 * plus localUrl, all behind plain accessors with no checks. DutyMainTask and TaskBody keep lists
 * of these.
 */
package com.telnobex.sq.bean.request.task;

public class Files {

    private String base64;
    private String filename;
    private int filetype;
    private String fileurl;
    /**
     * localUrl is a separate string; setting it does not change fileurl or base64.
     */
    private String localUrl;


    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
