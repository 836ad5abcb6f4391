package com.telnobex.sq.bean.request.quickreporthead;

import com.fasterxml.jackson.annotation.s_2;

/**
 * Both fields carry s_2 with a string equal to the field name, so renaming a field means updating
 * that string too. Values are unchecked strings.
 */
public class Body {
                @s_2("askKey")
                private String askKey;
                @s_2("paramChr")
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
