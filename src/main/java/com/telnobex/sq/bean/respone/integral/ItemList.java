/*
 * Holds one item entry with twelve fields: check status, check time and checker id, creation time
 * and creator id, income, item status, main and money detail text, a point value, a title and a
 * uid. SqToolJyItem carries the same twelve fields, but the two types are unrelated, so a change
 * to one does not carry over to the other.
 */
package com.telnobex.sq.bean.respone.integral;

public class ItemList {
        /**
         * checkStatus, itemStatus and point are ints and read 0 until their setters run.
         */
        private int checkStatus;
        /**
         * checkTime and createTime are strings, and nothing here parses them as dates or compares
         * them.
         */
        private String checkTime;
        private String checkUserId;
        private String createTime;
        private String createUserId;
        /**
         * income is text rather than a number, unlike point, so sums over it need parsing.
         */
        private String income;
        private int itemStatus;
        /**
         * mainDetail and moneyDetail are free text, stored without any length or format check.
         */
        private String mainDetail;
        private String moneyDetail;
        private int point;
        private String title;
        /**
         * uid is stored as given, and no uniqueness check happens here.
         */
        private String uid;

        public int getCheckStatus(){
            return this.checkStatus;
        }
        public String getCheckTime(){
            return this.checkTime;
        }
        public String getCheckUserId(){
            return this.checkUserId;
        }
        public String getCreateTime(){
            return this.createTime;
        }
        public String getCreateUserId(){
            return this.createUserId;
        }
        public String getIncome(){
            return this.income;
        }
        public int getItemStatus(){
            return this.itemStatus;
        }
        public String getMainDetail(){
            return this.mainDetail;
        }
        public String getMoneyDetail(){
            return this.moneyDetail;
        }
        public int getPoint(){
            return this.point;
        }
        public String getTitle(){
            return this.title;
        }
        public String getUid(){
            return this.uid;
        }
        public void setCheckStatus(int checkStatus){
            this.checkStatus = checkStatus;
        }
        public void setCheckTime(String checkTime){
            this.checkTime = checkTime;
        }
        public void setCheckUserId(String checkUserId){
            this.checkUserId = checkUserId;
        }
        public void setCreateTime(String createTime){
            this.createTime = createTime;
        }
        public void setCreateUserId(String createUserId){
            this.createUserId = createUserId;
        }
        public void setIncome(String income){
            this.income = income;
        }
        public void setItemStatus(int itemStatus){
            this.itemStatus = itemStatus;
        }
        public void setMainDetail(String mainDetail){
            this.mainDetail = mainDetail;
        }
        public void setMoneyDetail(String moneyDetail){
            this.moneyDetail = moneyDetail;
        }
        public void setPoint(int point){
            this.point = point;
        }
        public void setTitle(String title){
            this.title = title;
        }
        public void setUid(String uid){
            this.uid = uid;
        }

}
