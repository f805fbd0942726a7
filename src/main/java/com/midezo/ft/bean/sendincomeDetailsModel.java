/*
 * Reply with a code, a message and a list of records. Each record has orderNo, addTime,
 * productName, settlementTime, settlementStatus, amount and status, all strings read through
 * getters.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendincomeDetailsModel {

    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String orderNo;
        private String addTime;
        private String productName;
        private String settlementTime;
        private String settlementStatus;
        /**
         * Kept as a String, so any sum or comparison needs parsing first, e.g. new
         * BigDecimal("12.50"); a null or non-numeric value throws there.
         */
        private String amount;
        private String status;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public String getSettlementStatus() {
            return settlementStatus;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}
