/*
 * Models a response whose payload is one profile-style ResdataBean: account ids, a level, social
 * counts and several status flags, all kept as Strings. The envelope adds an int result code and a
 * message. Values pass through setters and getters with no checks or conversions, and unset fields
 * stay null, or 0 for rescode.
 */
package com.midezo.ft.bean;

public class LandlordBillModel {

    /**
     * rescode : 0
     * resmsg : 修改成功
     * resdata : {"newMessageNum":"","fd_new":"","userId":1,"nickname":"物联网","headimg":"","userLevel":"1","userIndex":12,"follower_number":0,"fans_number":1,"fans_new":0,"friend_number":1,"is_business":0,"tod":0,"isCreatClub":0,"isReal":"","isPayAuth":"","settled":"","settlement":""}
     */

    private int rescode;
    /**
     * Plain text that comes with the code; nothing here ties its content to rescode.
     */
    private String resmsg;
    /**
     * One object, not a list; it is null until setResdata runs, so calls to its getters need a
     * null check first.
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
     * Eighteen String fields; the sample shows numbers for userId, userIndex and the counts, yet
     * all are held as text, so arithmetic needs parsing first.
     */
    public static class ResdataBean {
        /**
         * newMessageNum :
         * fd_new :
         * userId : 1
         * nickname : 物联网
         * headimg :
         * userLevel : 1
         * userIndex : 12
         * follower_number : 0
         * fans_number : 1
         * fans_new : 0
         * friend_number : 1
         * is_business : 0
         * tod : 0
         * isCreatClub : 0
         * isReal :
         * isPayAuth :
         * settled :
         * settlement :
         */

        private String messageNewNum;
        private String fd_new;
        private String userId;
        private String nickname;
        private String headimg;
        private String userLevel;
        /**
         * Kept as text, and as Strings "12" sorts before "9", so ordering by this value needs
         * parsing first.
         */
        private String userIndex;
        private String follower_number;
        private String fans_number;
        private String fans_new;
        private String friend_number;
        private String is_business;
        /**
         * The sample value is 0, stored as text; getTod returns it unchanged, so "0" and null mean
         * different things to callers.
         */
        private String tod;
        /**
         * The flags from here through isPayAuth are Strings, so a flag check compares text or
         * parses it; null means the flag was never set.
         */
        private String isCreatClub;
        private String isReal;
        private String isPayAuth;
        private String settled;
        /**
         * settled and settlement are separate fields with their own accessors, so setting one
         * never changes the other.
         */
        private String settlement;

        /**
         * Reads messageNewNum; the accessor name and the field name differ only in word order.
         */
        public String getNewMessageNum() {
            return messageNewNum;
        }

        public void setNewMessageNum(String newMessageNum) {
            this.messageNewNum = newMessageNum;
        }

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

        public String getIs_business() {
            return is_business;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public String getTod() {
            return tod;
        }

        public void setTod(String tod) {
            this.tod = tod;
        }

        public String getIsCreatClub() {
            return isCreatClub;
        }

        public void setIsCreatClub(String isCreatClub) {
            this.isCreatClub = isCreatClub;
        }

        public String getIsReal() {
            return isReal;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        public String getIsPayAuth() {
            return isPayAuth;
        }

        public void setIsPayAuth(String isPayAuth) {
            this.isPayAuth = isPayAuth;
        }

        public String getSettled() {
            return settled;
        }

        public void setSettled(String settled) {
            this.settled = settled;
        }

        public String getSettlement() {
            return settlement;
        }

        public void setSettlement(String settlement) {
            this.settlement = settlement;
        }
    }
}
