/*
 * Reply with an int result code and a list of user entries holding an id, a nickname, an avatar
 * and a userIndex. The id field is spelled userid, not userId as in GetMyFriendListModel, so the
 * two entry types are not interchangeable.
 */
package com.midezo.ft.bean;

import java.util.List;

public class GetMyInterestListModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userid;
        private String nickname;
        private String headimg;
        private String userIndex;
        private String eachother;

        public String getUserid() {
            return userid;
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

        public String getEachother() {
            return eachother;
        }

        /**
         * eachother is the only field with a setter, so an entry's eachother value can be changed
         * in place without rebuilding the list.
         */
        public void setEachother(String eachother) {
            this.eachother = eachother;
        }
    }
}
