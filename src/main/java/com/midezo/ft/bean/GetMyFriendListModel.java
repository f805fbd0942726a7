/*
 * Read-only reply with an int result code and a list of friend entries. Each entry holds a userId,
 * a nickname, an avatar and a userIndex, all strings.
 */
package com.midezo.ft.bean;

import java.util.List;

public class GetMyFriendListModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        private String userIndex;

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
    }
}
