/*
 * Holds one club's header: a status code over a single ResdataBean with name, image, description,
 * member count and four text flags for real, top, created and joined.
 */
package com.midezo.ft.bean;

public class sendCommClubDetailsModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String clubName;
        private String clubImage;
        private String clubDesc;
        private String clubPeopleNum;
        /**
         * The four flags are Strings, not booleans, and have no setters, so a change to any of
         * them cannot be written back into this object.
         */
        private String isReal;
        private String isTop;
        private String isCreat;
        private String isJoin;

        public String getClubName() {
            return clubName;
        }

        public String getClubImage() {
            return clubImage;
        }

        public String getClubDesc() {
            return clubDesc;
        }

        public String getClubPeopleNum() {
            return clubPeopleNum;
        }

        public String getIsReal() {
            return isReal;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getIsCreat() {
            return isCreat;
        }

        public String getIsJoin() {
            return isJoin;
        }
    }
}
