/*
 * Holds one file's fileName and fileUrl as two strings, and the class itself contains no
 * collection.
 */
package com.telnobex.sq.bean.request.task;

public class FeedbackFileList {
    private String fileName;
    private String fileUrl;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
