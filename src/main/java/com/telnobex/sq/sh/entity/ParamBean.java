/*
 * Serializable bag of request parameters (action, input, task id, comp and style) with plain
 * getters and setters and no validation, so any field may be null. QrCodeBean and QrCodeData each
 * nest one as their param.
 */
package com.telnobex.sq.sh.entity;

import java.io.Serializable;

public class ParamBean implements Serializable {
    private String action;
    private Input input;
    private String taskId;
    private String comp;
    private String style;

    public String getAction() {
        return action;
    }

    public Input getInput() {
        return input;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getComp() {
        return comp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
