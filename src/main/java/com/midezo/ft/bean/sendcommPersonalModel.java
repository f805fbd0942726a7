/*
 * Holds one response whose resdata is a single profile record: an int status code, a message
 * string and a nested ResdataBean, each set and read through plain accessors with no checks.
 * Nothing here parses or validates, so each field keeps whatever its setter last stored. rescode
 * reads 0 and the other fields read null until something sets them. The counts and flags in
 * ResdataBean are kept as strings, so a caller that needs numbers or booleans must convert them
 * and handle null or non-numeric text itself.
 */
package com.midezo.ft.bean;

public class sendcommPersonalModel {

    /**
     * Primitive int, so a value that was never set cannot be told apart from an explicit 0.
     */
    private int rescode;
    private String resmsg;
    /**
     * Null until setResdata is called, so callers that chain getResdata().getX() must guard
     * against that first.
     */
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public void setResdata(ResdataBean resdata) {
        this.resdata = resdata;
    }

    /**
     * Static nested class, so an instance carries no reference to an outer sendcommPersonalModel
     * and can be built or passed around on its own.
     */
    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        /**
         * Stored as a string rather than a boolean, so any test must match the exact text the
         * setter received.
         */
        private String is_business;
        private String userLevel;
        private String userIndex;
        private String personal_desc;
        private String isFollower;
        /**
         * Counts such as this one and those below are strings; Integer.parseInt throws
         * NumberFormatException on null, empty or non-numeric text, so guard before parsing.
         */
        private String fans_number;
        private String userArticleNum;
        private String userFollowerNum;
        private String userLikeNum;
        /**
         * like_number and userLikeNum are two separate fields with separate accessors; setting one
         * leaves the other unchanged.
         */
        private String like_number;

        public String getLike_number() {
            return like_number;
        }

        public void setLike_number(String like_number) {
            this.like_number = like_number;
        }

        public String getUserFollowerNum() {
            return userFollowerNum;
        }

        public void setUserFollowerNum(String userFollowerNum) {
            this.userFollowerNum = userFollowerNum;
        }

        public String getUserArticleNum() {
            return userArticleNum;
        }

        public void setUserArticleNum(String userArticleNum) {
            this.userArticleNum = userArticleNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getIs_business() {
            return is_business;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserIndex() {
            return userIndex;
        }

        public void setUserIndex(String userIndex) {
            this.userIndex = userIndex;
        }

        public String getPersonal_desc() {
            return personal_desc;
        }

        public void setPersonal_desc(String personal_desc) {
            this.personal_desc = personal_desc;
        }

        public String getIsFollower() {
            return isFollower;
        }

        public void setIsFollower(String isFollower) {
            this.isFollower = isFollower;
        }

        public String getFans_number() {
            return fans_number;
        }

        public void setFans_number(String fans_number) {
            this.fans_number = fans_number;
        }

        public String getUserLikeNum() {
            return userLikeNum;
        }

        public void setUserLikeNum(String userLikeNum) {
            this.userLikeNum = userLikeNum;
        }
    }
}
