/*
 * Describes one entry of the remind list: an id, a code, a name, a numeric type and a sort value,
 * each stored as given.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class RemindDatas{

            private String equaCode;
            private String equaName;
            /**
             * equaType and sort are ints, so they read 0 until set.
             */
            private int equaType;
            private String id;
            /**
             * sort is only stored, and nothing in this class orders entries by it, so any ordering
             * is left to the caller.
             */
            private int sort;

            public String getEquaCode() {
                return equaCode;
            }

            public void setEquaCode(String equaCode) {
                this.equaCode = equaCode;
            }

            public String getEquaName() {
                return equaName;
            }

            public void setEquaName(String equaName) {
                this.equaName = equaName;
            }

            public int getEquaType() {
                return equaType;
            }

            public void setEquaType(int equaType) {
                this.equaType = equaType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

}
