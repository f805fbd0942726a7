/*
 * Holds a list of order summaries under a String response code, with no message field. Each
 * summary repeats a subset of the detail fields, such as order number, product, coterie, amount
 * and status. All values are strings read through getters only, and getResdata returns the stored
 * list, so edits to it are shared.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendOrderIndexModel {

    private String rescode;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String orderNo;
        private String productId;
        private String productName;
        private String productClassName;
        private String coterieName;
        private String coterieImage;
        private String coverUrl;
        private String amount;
        private String status;
        /**
         * statusName is stored alongside status rather than derived from it.
         */
        private String statusName;
        private String clubMobile;

        public String getOrderNo() {
            return orderNo;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Note the lowercase p in getproductName; callers must match it exactly.
         */
        public String getproductName() {
            return productName;
        }

        public String getProductClassName() {
            return productClassName;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getClubMobile() {
            return clubMobile;
        }
    }
}
