/*
 * Reply listing contacts. rescode and resmsg give the outcome, and each ResdataBean holds one
 * person's userId, nickname, headimg and mobile, plus two status strings, isReg and isFollow.
 */
package com.midezo.ft.bean;

import java.util.List;

public class MailListModel {

    /**
     * Reads 0 if the reply omits it, because int fields default to 0.
     */
    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        /**
         * Every field is a String, including isReg and isFollow, so flag checks compare text, not
         * booleans.
         */
        private String userId;
        private String nickname;
        private String headimg;
        private String mobile;
        private String isReg;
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

        public String getMobile() {
            return mobile;
        }

        public String getIsReg() {
            return isReg;
        }

        public String getIsFollow() {
            return isFollow;
        }
    }
}
