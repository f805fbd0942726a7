/*
 * Reply with String rescode and resmsg and a ResdataBean holding one action string. Compare
 * rescode with equals, not as a number.
 */
package com.midezo.ft.bean;

public class askZanModel {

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

        private String action;

        public String getAction() {
            return action;
        }
    }
}
