/*
 * Reply with a code, a message and a list of users, each with userId, nickname, headimg, userIndex
 * and isFollower.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendcommSearchUserModel {

    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    /**
     * Returns the held list, not a copy; it is null until assigned.
     */
    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        private String userIndex;
        private String isFollower;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUserIndex() {
            return userIndex;
        }

        public String getIsFollower() {
            return isFollower;
        }

        /**
         * The one setter of an entry, so code can change isFollower after reading the reply.
         */
        public void setIsFollower(String isFollower) {
            this.isFollower = isFollower;
        }
    }
}
