/*
 * Reply to a friend search: rescode, resmsg, and one ResdataBean with userid, nickname and
 * headimg. getResdata is null when resdata is absent.
 */
package com.midezo.ft.bean;

public class friendsearchModel {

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

        /**
         * Spelled userid in lower case, unlike userId in other models; the getter is getUserid to
         * match.
         */
        private String userid;
        private String nickname;
        private String headimg;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
