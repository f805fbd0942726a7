/*
 * Holds a response code and a list of product summaries, each read through getters. status and
 * statusName also have setters, so a caller can change an entry in place. getResdata returns the
 * stored list itself, so edits made through it reach the same entries that any other holder sees.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendMyProductIndexModel {

    private String rescode;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String productId;
        private String productName;
        private String productClassId;
        private String productClassName;
        private String price;
        private String coverUrl;
        private String status;
        private String statusName;
        private String failDesc;

        public String getProductId() {
            return productId;
        }

        /**
         * Spelled getproductName with a lowercase p; callers must use this exact name.
         */
        public String getproductName() {
            return productName;
        }

        public String getProductClassId() {
            return productClassId;
        }

        public String getProductClassName() {
            return productClassName;
        }

        public String getPrice() {
            return price;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Nothing links status and statusName, so setting one leaves the other unchanged.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getFailDesc() {
            return failDesc;
        }
    }
}
