/*
 * Wraps one user's profile header: a status code over a single getter-only ResdataBean with id,
 * nickname, avatar, description and follow flag.
 */
package com.midezo.ft.bean;

public class personalPageModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        private String personaldesc;
        /**
         * A String rather than a boolean, so callers compare its text; null when unfilled.
         */
        private String isFollow;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPersonaldesc() {
            return personaldesc;
        }

        public String getIsFollow() {
            return isFollow;
        }
    }
}
