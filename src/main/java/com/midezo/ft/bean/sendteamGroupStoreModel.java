/*
 * Reply with a String code and message and a data object carrying one groupid.
 */
package com.midezo.ft.bean;

public class sendteamGroupStoreModel {

    /**
     * A String, so compare it with equals rather than ==.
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

        private String groupid;

        public String getGroupid() {
            return groupid;
        }
    }
}
