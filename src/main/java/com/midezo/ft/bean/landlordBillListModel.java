/*
 * Holds a response of an int result code, a message and a list of ResdataBean rows whose fields
 * are all Strings. Getters and setters pass references straight through without checks or copies.
 */
package com.midezo.ft.bean;

import java.util.List;

public class landlordBillListModel {

    /**
     * Left at 0 if never set, and resmsg and resdata stay null in that case.
     */
    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public void setResdata(List<ResdataBean> resdata) {
        this.resdata = resdata;
    }

    /**
     * Each row has no identity logic: equals and hashCode are inherited from Object, so two rows
     * with the same values are not equal.
     */
    public static class ResdataBean {
        /**
         * requestNo : string
         * balanceTime : string
         * totalTod : string
         * spaceTitle : string
         * payTimes : 1
         * totalRmb : string
         * totalPrice : string
         */

        private String requestNo;
        private String balanceTime;
        private String totalTod;
        private String spaceTitle;
        /**
         * Stored as a String although the sample above shows an unquoted number, so counting or
         * comparing needs parsing first.
         */
        private String payTimes;
        /**
         * totalTod, totalRmb and totalPrice are three separate text fields. Nothing here keeps
         * them consistent with one another, so any sum or check is left to callers.
         */
        private String totalRmb;
        private String totalPrice;

        public String getRequestNo() {
            return requestNo;
        }

        public void setRequestNo(String requestNo) {
            this.requestNo = requestNo;
        }

        public String getBalanceTime() {
            return balanceTime;
        }

        public void setBalanceTime(String balanceTime) {
            this.balanceTime = balanceTime;
        }

        public String getTotalTod() {
            return totalTod;
        }

        public void setTotalTod(String totalTod) {
            this.totalTod = totalTod;
        }

        public String getTotalRmb() {
            return totalRmb;
        }

        public void setTotalRmb(String totalRmb) {
            this.totalRmb = totalRmb;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public void setSpaceTitle(String spaceTitle) {
            this.spaceTitle = spaceTitle;
        }

        public String getPayTimes() {
            return payTimes;
        }

        public void setPayTimes(String payTimes) {
            this.payTimes = payTimes;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
