/*
 * Holds one page of remind data: paging counters, remind flags, a list of RemindList entries and a
 * list of Result entries. All values are set and read through plain accessors, with no link
 * between them. For example, totalPage is never worked out here from totalCount and pageSize.
 */
package com.telnobex.sq.bean.respone.goodsremind;

import java.util.List;

public class RemindData{

            /**
             * The four paging counters are primitive ints, so each reads 0 until its setter runs.
             */
            private int totalCount;
            private int totalPage;
            private int currPage;
            private int pageSize;
            /**
             * isRemind and isOnece are flags kept as strings, and no accessor converts them to
             * booleans.
             */
            private String isRemind;
            private String focusId;
            private String isOnece;
            private List<RemindList> list;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getCurrPage() {
                return currPage;
            }

            public void setCurrPage(int currPage) {
                this.currPage = currPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getIsRemind() {
                return isRemind;
            }

            public void setIsRemind(String isRemind) {
                this.isRemind = isRemind;
            }

            public String getFocusId() {
                return focusId;
            }

            public void setFocusId(String focusId) {
                this.focusId = focusId;
            }

            public String getIsOnece() {
                return isOnece;
            }

            public void setIsOnece(String isOnece) {
                this.isOnece = isOnece;
            }

            public List<RemindList> getList() {
                return list;
            }

            public void setList(List<RemindList> list) {
                this.list = list;
            }

            /**
             * result is declared after the other accessors but is an ordinary field like the rest,
             * and its getter returns the stored list reference.
             */
            private List<Result> result;

        public List<Result> getResult() {
            return result;
        }

        public void setResult(List<Result> result) {
            this.result = result;
        }

}
