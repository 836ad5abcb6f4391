/*
 * A Serializable pair of fileName and fileUrl Strings, readable only through getters and null
 * until assigned.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;

public class FeedbackFileList implements Serializable {
    private String fileName;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
