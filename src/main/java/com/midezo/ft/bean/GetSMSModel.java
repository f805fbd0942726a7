/*
 * Read-only reply with a String result code, a message, and a payload holding one int,
 * need_invite_code.
 */
package com.midezo.ft.bean;

public class GetSMSModel {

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

        private int need_invite_code;

        public int getNeed_invite_code() {
            return need_invite_code;
        }
    }
}
