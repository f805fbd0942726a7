/*
 * A read-only response holder with a String code, a message and a payload carrying a single status
 * string; each value reads as null when unset.
 */
package com.midezo.ft.bean;

public class sendOrderUpStatusModel {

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

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
