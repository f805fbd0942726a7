/*
 * Holds an int response code and a list of order summaries, with no message field. Each summary
 * gives the order number, status and its name, product id, name and cover, quantity, amount and
 * contact details, all as strings read through getters.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendbOrderIndexModel {

    private int rescode;
    /**
     * getResdata returns this list itself, which is null until set.
     */
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String orderNo;
        private String status;
        private String statusName;
        private String productId;
        private String productName;
        private String coverUrl;
        private String num;
        private String amount;
        private String contacts;
        private String mobile;

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Spelled getProductName with a capital P, unlike getproductName in sendOrderIndexModel.
         */
        public String getProductName() {
            return productName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getNum() {
            return num;
        }

        public String getAmount() {
            return amount;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
