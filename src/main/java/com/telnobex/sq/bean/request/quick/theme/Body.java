/*
 * Holds a single string, rptUID, set and read without any check.
 */
package com.telnobex.sq.bean.request.quick.theme;

public class Body {
        private String rptUID;

        public String getRptUID() {
            return rptUID;
        }

        public void setRptUID(String rptUID) {
            this.rptUID = rptUID;
        }
    }
