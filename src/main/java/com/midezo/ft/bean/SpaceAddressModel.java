/*
 * Reply with String rescode and resmsg and a ResdataBean holding spaceId and isBinding.
 */
package com.midezo.ft.bean;

public class SpaceAddressModel {

    /**
     * rescode is a String here, so compare it with equals rather than as a number. isBinding is
     * also text, not a boolean.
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

        private String spaceId;
        private String isBinding;

        public String getSpaceId() {
            return spaceId;
        }

        public String getIsBinding() {
            return isBinding;
        }
    }
}
