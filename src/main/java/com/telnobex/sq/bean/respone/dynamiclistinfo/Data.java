/*
 * Holds one message entry of seven string fields, each read and written through its own getter and
 * setter with no conversion or checks.
 */
package com.telnobex.sq.bean.respone.dynamiclistinfo;

public class Data {

        /**
         * Field names start with capitals and each setter parameter reuses its field's exact name,
         * so every setter needs this to reach the field. Getters such as getGoodsID and getShopID
         * keep the capitalised part.
         */
        private String Content;
        private String GoodsID;
        private String Implementer;
        private String MessageID;
        /**
         * Sdate is kept as a string and is never parsed here.
         */
        private String Sdate;
        private String ShopID;
        private String ShopName;

        public void setContent(String Content) {
            this.Content = Content;
        }
        public String getContent() {
            return Content;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }
        public String getGoodsID() {
            return GoodsID;
        }

        public void setImplementer(String Implementer) {
            this.Implementer = Implementer;
        }
        public String getImplementer() {
            return Implementer;
        }

        public void setMessageID(String MessageID) {
            this.MessageID = MessageID;
        }
        public String getMessageID() {
            return MessageID;
        }

        public void setSdate(String Sdate) {
            this.Sdate = Sdate;
        }
        public String getSdate() {
            return Sdate;
        }

        public void setShopID(String ShopID) {
            this.ShopID = ShopID;
        }
        public String getShopID() {
            return ShopID;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }
        public String getShopName() {
            return ShopName;
        }

    }
