/*
 * Holds a response of an int result code, a message and a single ResdataBean of user values, each
 * kept as a String. The class does no conversion or checking: getters hand back the stored field
 * and setters overwrite it. Defaults are 0 for the code and null elsewhere until set.
 */
package com.midezo.ft.bean;

public class sendCommMyInfoModel {

    /**
     * rescode : 1
     * resmsg : success
     * resdata : {"userId":"first","userIndex":"first","userLevel":"string","isCreatClub":"string","nickname":"one","follower_number":"two","is_business":"string","fans_number":"400","fans_new":"1","friend_number":"200","friend_new":"2","total_tod":"300","total_beike":"200"}
     */

    private int rescode;
    private String resmsg;
    /**
     * Null until setResdata is called. Reading fields through getResdata() without a check throws
     * NullPointerException in that case.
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
     * Plain holder with no constructor logic, so a new instance has every field null.
     */
    public static class ResdataBean {
        /**
         * userId : first
         * userIndex : first
         * userLevel : string
         * isCreatClub : string
         * nickname : one
         * follower_number : two
         * is_business : string
         * fans_number : 400
         * fans_new : 1
         * friend_number : 200
         * friend_new : 2
         * total_tod : 300
         * total_beike : 200
         */

        private String userId;
        private String userIndex;
        private String userLevel;
        private String isCreatClub;
        private String nickname;
        /**
         * headimg has accessors but does not appear in the sample keys above. It stays null unless
         * setHeadimg is called.
         */
        private String headimg;

        /**
         * These accessors come before the isReal field they use. Java resolves fields across the
         * whole class body, so the order has no effect.
         */
        public String getIsReal() {
            return isReal;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        private String isReal;
        private String follower_number;
        private String is_business;
        /**
         * The counters from fans_number through total_beike are text, so a sample value like 400
         * must be parsed before arithmetic, and parsing fails on null or non-numeric content.
         */
        private String fans_number;
        private String fans_new;
        private String friend_number;
        private String friend_new;
        /**
         * fd_new is a separate field from fans_new and friend_new, so setting one leaves the
         * others untouched.
         */
        private String fd_new;
        private String total_tod;
        private String total_beike;

        public String getFd_new() {
            return fd_new;
        }

        public void setFd_new(String fd_new) {
            this.fd_new = fd_new;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserIndex() {
            return userIndex;
        }

        public void setUserIndex(String userIndex) {
            this.userIndex = userIndex;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getIsCreatClub() {
            return isCreatClub;
        }

        public void setIsCreatClub(String isCreatClub) {
            this.isCreatClub = isCreatClub;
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

        /**
         * Accessor names keep the field's underscore, so callers write getIs_business rather than
         * a camel-case form.
         */
        public String getIs_business() {
            return is_business;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public String getFollower_number() {
            return follower_number;
        }

        public void setFollower_number(String follower_number) {
            this.follower_number = follower_number;
        }

        public String getFans_number() {
            return fans_number;
        }

        public void setFans_number(String fans_number) {
            this.fans_number = fans_number;
        }

        public String getFans_new() {
            return fans_new;
        }

        public void setFans_new(String fans_new) {
            this.fans_new = fans_new;
        }

        public String getFriend_number() {
            return friend_number;
        }

        public void setFriend_number(String friend_number) {
            this.friend_number = friend_number;
        }

        public String getFriend_new() {
            return friend_new;
        }

        public void setFriend_new(String friend_new) {
            this.friend_new = friend_new;
        }

        public String getTotal_tod() {
            return total_tod;
        }

        public void setTotal_tod(String total_tod) {
            this.total_tod = total_tod;
        }

        public String getTotal_beike() {
            return total_beike;
        }

        public void setTotal_beike(String total_beike) {
            this.total_beike = total_beike;
        }
    }
}
