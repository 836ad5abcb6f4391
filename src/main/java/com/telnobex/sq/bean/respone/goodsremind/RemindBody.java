/*
 * Holds the single-payload remind response: a status code, an info message and one RemindData, all
 * exposed through plain accessors.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class RemindBody{

        private RemindData data;
        /**
         * code is a primitive int, so it reads 0 until setCode is called.
         */
        private int code;
        private String info;

        public RemindData getData() {
            return data;
        }

        public void setData(RemindData data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

}
