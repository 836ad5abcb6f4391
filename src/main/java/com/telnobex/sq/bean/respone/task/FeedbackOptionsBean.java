/*
 * A Serializable option holding id, name and value Strings; id and value can be set, while
 * optionName is only readable, so edits keep the name as it was received.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;

public class FeedbackOptionsBean implements Serializable {
    private String optionId;
    private String optionName;
    private String optionValue;

    public String getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    /**
     * setOptionValue overwrites the stored value outright, and passing null clears it.
     */
    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
