package com.telnobex.sq.bean.request.quickreporthead;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Both fields carry @JsonProperty with a string equal to the field name, so renaming a field means updating
 * that string too. Values are unchecked strings.
 */
public class Body {
                @JsonProperty("askKey")
                private String askKey;
                @JsonProperty("paramChr")
                private String paramChr;
                public String getAskKey() {
                        return askKey;
                    }
                public String getParamChr() {
                        return paramChr;
                    }
                public void setAskKey(String askKey) {
                        this.askKey = askKey;
                    }
                public void setParamChr(String paramChr) {
                        this.paramChr = paramChr;
                    }
            }
