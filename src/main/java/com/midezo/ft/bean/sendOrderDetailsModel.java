/*
 * Holds the detail view of one order: a String response code and message, and a payload that
 * combines order, product, coterie, payment, contact and buyer fields with a list of per-person
 * order items. Every value, including amount, num and the time fields, is kept as a String, so
 * parsing and formatting are left to the caller. Only getters are exposed, so a loaded instance is
 * read-only through this API, though lists come back as the stored references.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendOrderDetailsModel {

    /**
     * A String code, unlike the int code in some sibling models, so comparisons must be textual
     * and an absent code gives null.
     */
    private String rescode;
    private String resmsg;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String orderNo;
        private String productId;
        private String productName;
        private String coterieName;
        private String coterieImage;
        private String coverUrl;
        private String payMethod;
        /**
         * amount and num are separate strings and no total is derived here, so any
         * price-times-quantity figure must be computed by the caller after parsing.
         */
        private String amount;
        private String num;
        private String model;
        private String addTime;
        private String payEndTime;
        private String contacts;
        private String mobile;
        private String remarks;
        private String status;
        private String statusName;
        private String isBusiness;
        private String clubMobile;
        private String userMobile;
        private String userId;
        private String nickname;
        /**
         * Null until set; each element pairs one name with one idCard.
         */
        private List<OrderItemBean> orderItem;

        public String getOrderNo() {
            return orderNo;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Note the lowercase p in getproductName; callers must use this exact spelling.
         */
        public String getproductName() {
            return productName;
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

        public String getPayMethod() {
            return payMethod;
        }

        public String getAmount() {
            return amount;
        }

        public String getNum() {
            return num;
        }

        public String getModel() {
            return model;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPayEndTime() {
            return payEndTime;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getIsBusiness() {
            return isBusiness;
        }

        public String getClubMobile() {
            return clubMobile;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public List<OrderItemBean> getOrderItem() {
            return orderItem;
        }

        public static class OrderItemBean {

            private String name;
            /**
             * Stored and returned exactly as given; nothing here masks or validates it.
             */
            private String idCard;

            public String getName() {
                return name;
            }

            public String getIdCard() {
                return idCard;
            }
        }
    }
}
