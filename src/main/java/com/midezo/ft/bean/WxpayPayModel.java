/*
 * Reply carrying payment request fields: rescode, resmsg, and a ResdataBean with appid, noncestr,
 * package, prepayid, partnerid, timestamp, sign and requestNo. All of these are Strings read
 * through getters.
 */
package com.midezo.ft.bean;

import com.google.gson.annotations.SerializedName;

public class WxpayPayModel {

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

        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * "package" onto it. Changing the annotation value breaks that mapping.
         */
        @SerializedName("package")
        private String packageX;
        private String prepayid;
        private String partnerid;
        /**
         * timestamp is kept as a String, so it is passed on as the text received.
         */
        private String timestamp;
        private String sign;
        private String requestNo;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getRequestNo() {
            return requestNo;
        }
    }
}
