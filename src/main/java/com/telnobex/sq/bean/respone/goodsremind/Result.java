/*
 * Holds one reminder row: ids and names for a norm and an entry, an alert status, current and set
 * values, and a once flag, all as strings, plus one boolean isChange. No method compares
 * currentValue with setValue or derives alertStatus. Each value is kept exactly as set.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class Result {

        private String normId;
        private String normName;
        private String equaId;
        private String id;
        private String alertStatus;
        /**
         * currentValue and setValue are strings, so comparing them numerically means parsing them
         * first.
         */
        private String currentValue;
        private String setValue;
        /**
         * isOnece is a string flag, and RemindData also has a field of the same name.
         */
        private String isOnece;
        private String equaName;

        /**
         * isChange starts false. Its accessors follow the boolean bean pattern isChange/setChange,
         * so bean-style tools see a property named change, not isChange.
         */
        private boolean isChange;

        public boolean isChange() {
            return isChange;
        }

        public void setChange(boolean change) {
            isChange = change;
        }

        public String getNormId() {
            return normId;
        }

        public void setNormId(String normId) {
            this.normId = normId;
        }

        public String getNormName() {
            return normName;
        }

        public void setNormName(String normName) {
            this.normName = normName;
        }

        public String getEquaId() {
            return equaId;
        }

        public void setEquaId(String equaId) {
            this.equaId = equaId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAlertStatus() {
            return alertStatus;
        }

        public void setAlertStatus(String alertStatus) {
            this.alertStatus = alertStatus;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public String getSetValue() {
            return setValue;
        }

        public void setSetValue(String setValue) {
            this.setValue = setValue;
        }

        public String getIsOnece() {
            return isOnece;
        }

        public void setIsOnece(String isOnece) {
            this.isOnece = isOnece;
        }

        public String getEquaName() {
            return equaName;
        }

        public void setEquaName(String equaName) {
            this.equaName = equaName;
        }

}
