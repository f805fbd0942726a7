/*
 * Holds a lodger's order detail reply as a three-level tree: a status code and message at the top,
 * one ResdataBean with the booking values, and a list of RequestCostDetailBean rows beneath it.
 * Every type has only getters over private fields, so values can be filled only by code that
 * writes fields directly, such as reflection, and nothing here changes them afterwards. Callers
 * read getResdata first and must check it for null before walking down.
 */
package com.midezo.ft.bean;

import java.util.List;

public class lodgerOrderDetailsModel {

    /**
     * Stays at the int default 0 when never filled, so a zero code cannot be told apart from a
     * missing one.
     */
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

    /**
     * Every value, including the amounts, counts, dates and coordinates, is kept as a String, so
     * callers that compute or map with them must parse it and handle null for any value left
     * unfilled.
     */
    public static class ResdataBean {

        private String imageSrc;
        private String spaceTitle;
        private String spaceAddress;
        private String lat;
        private String lng;
        private String checkin;
        private String checkout;
        private String nightNum;
        private String roomNumber;
        private String deposit;
        private String totalCleaningFee;
        private String totalPrice;
        private String message;
        private String refund_day;
        private String refund_per;
        /**
         * Null, not empty, when never filled; each entry pairs a checkdate string with a feeDetail
         * string.
         */
        private List<RequestCostDetailBean> requestCostDetail;

        public String getImageSrc() {
            return imageSrc;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getSpaceAddress() {
            return spaceAddress;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getCheckin() {
            return checkin;
        }

        public String getCheckout() {
            return checkout;
        }

        public String getNightNum() {
            return nightNum;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getTotalCleaningFee() {
            return totalCleaningFee;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMessage() {
            return message;
        }

        public String getRefund_day() {
            return refund_day;
        }

        public String getRefund_per() {
            return refund_per;
        }

        public List<RequestCostDetailBean> getRequestCostDetail() {
            return requestCostDetail;
        }

        public static class RequestCostDetailBean {

            private String checkdate;
            private String feeDetail;

            public String getCheckdate() {
                return checkdate;
            }

            public String getFeeDetail() {
                return feeDetail;
            }
        }
    }
}
