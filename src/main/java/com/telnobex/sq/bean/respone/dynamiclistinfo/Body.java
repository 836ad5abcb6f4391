/*
 * Carries an int code, a text info message and a list of Data entries. Setters store and getters
 * return each value unchanged, and data stays null until setData runs.
 */
package com.telnobex.sq.bean.respone.dynamiclistinfo;

import java.util.List;

public class Body {

        private int code;
        private List<Data> data;
        private String info;

        public void setCode(int code) {
            this.code = code;
        }
        public int getCode() {
            return code;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
        public List<Data> getData() {
            return data;
        }

        public void setInfo(String info) {
            this.info = info;
        }
        public String getInfo() {
            return info;
        }

    }
