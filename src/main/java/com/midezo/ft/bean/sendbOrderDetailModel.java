/*
 * Holds an int response code, a message and a payload describing one order: buyer profile,
 * product, modelStr, quantity, money figures, time stamps, contact data and a list of per-person
 * order items. Compared with sendOrderDetailsModel, the code is an int, and the payload adds
 * settlementAmount, poundage and intoAccountTime while lacking payMethod, coterieName and
 * coterieImage. Every payload value is a String and only getters exist, so callers parse numbers
 * and read null for absent fields.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendbOrderDetailModel {

    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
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
        private String status;
        private String statusName;
        private String userId;
        private String nickname;
        private String headimg;
        private String coterieId;
        private String productName;
        private String coverUrl;
        /**
         * Named modelStr here, where sendOrderDetailsModel uses model; code shared between the two
         * must call each getter by its own name.
         */
        private String modelStr;
        private String num;
        private String amount;
        /**
         * settlementAmount, poundage and amount are three separate strings and nothing here
         * computes one from the others, so any check such as amount minus poundage must parse them
         * first.
         */
        private String settlementAmount;
        private String poundage;
        private String intoAccountTime;
        private String addTime;
        private String contacts;
        private String mobile;
        private String remarks;
        /**
         * Null until set; each element pairs one name with one idCard.
         */
        private List<OrderItemBean> orderItem;

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCoterieId() {
            return coterieId;
        }

        public String getProductName() {
            return productName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getModelStr() {
            return modelStr;
        }

        public String getNum() {
            return num;
        }

        public String getAmount() {
            return amount;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }

        public String getPoundage() {
            return poundage;
        }

        public String getIntoAccountTime() {
            return intoAccountTime;
        }

        public String getAddTime() {
            return addTime;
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

        public List<OrderItemBean> getOrderItem() {
            return orderItem;
        }

        public static class OrderItemBean {

            private String name;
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
