/*
 * Mutable holder for four strings and one list of strings, each set and read through plain
 * accessors with no validation, so a single phoneNum and a phoneNumArray can both be set at once
 * and nothing ties the two together.
 */
package com.telnobex.sq.bean.request.registerverificationcode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Of the five fields, only phoneNumArray carries @JsonProperty; the others have no annotation.
 */
public class Body {
                private String code;
                private String deviceId;
                private String phoneNum;
                @JsonProperty("phoneNumArray")
                private List<String> phoneNumArray;
                private String type;
                public String getCode() {
                        return code;
                    }
                public String getDeviceId() {
                        return deviceId;
                    }
                public String getPhoneNum() {
                        return phoneNum;
                    }
                /**
                 * Returns the stored list, or null if it was never set, so callers that iterate
                 * should handle null.
                 */
                public List<String> getPhoneNumArray() {
                        return phoneNumArray;
                    }
                public String getType() {
                        return type;
                    }
                public void setCode(String code) {
                        this.code = code;
                    }
                public void setDeviceId(String deviceId) {
                        this.deviceId = deviceId;
                    }
                public void setPhoneNum(String phoneNum) {
                        this.phoneNum = phoneNum;
                    }
                /**
                 * Stores the caller's list reference itself, so later changes to that list show
                 * through getPhoneNumArray; passing null leaves the field null.
                 */
                public void setPhoneNumArray(List<String> phoneNumArray) {
                        this.phoneNumArray = phoneNumArray;
                    }
                public void setType(String type) {
                        this.type = type;
                    }
            }
