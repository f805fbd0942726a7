/*
 * Lists users with id, nickname, avatar, description and role under a status code. Unlike the
 * other replies, rescode is a String here, so it is null rather than 0 when unfilled and callers
 * compare text rather than an int.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommClubUserInfoModel {

    private String rescode;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        private String personaldesc;
        private String role;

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

        public String getRole() {
            return role;
        }
    }
}
