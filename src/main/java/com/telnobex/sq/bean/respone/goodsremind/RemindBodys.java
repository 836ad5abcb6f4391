/*
 * Holds the list form of the remind response: code and info alongside a list of RemindDatas
 * entries.
 */
package com.telnobex.sq.bean.respone.goodsremind;

import java.util.List;

public class RemindBodys {

        private int code;
        private String info;
        /**
         * getData hands back the stored list itself, so this object sees any changes a caller
         * makes to it.
         */
        private List<RemindDatas> data;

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

        public List<RemindDatas> getData() {
            return data;
        }

        public void setData(List<RemindDatas> data) {
            this.data = data;
        }

}
