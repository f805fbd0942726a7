/*
 * Read-only reply with an int result code and one payload. The payload holds an int type id, the
 * user, the friend and a list of chain entries, and each of the three kinds carries a nickname and
 * an avatar.
 */
package com.midezo.ft.bean;

import java.util.List;

public class FriendchainModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private int typeid;
        private UserBean user;
        private FriendBean friend;
        private List<ChainBean> chain;

        public int getTypeid() {
            return typeid;
        }

        public UserBean getUser() {
            return user;
        }

        public FriendBean getFriend() {
            return friend;
        }

        /**
         * chain has no initializer, so it is null when never filled; its order is whatever order
         * the list was filled in.
         */
        public List<ChainBean> getChain() {
            return chain;
        }

        public static class UserBean {

            private String nickname;
            private String headimg;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }
        }

        /**
         * Same two fields as UserBean, but a separate type, so a UserBean can't be passed where a
         * FriendBean is expected.
         */
        public static class FriendBean {

            private String nickname;
            private String headimg;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }
        }

        /**
         * Unlike the user and friend types, chain entries have setters, so a caller can build or
         * change them in code.
         */
        public static class ChainBean {

            private String nickname;
            private String headimg;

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
        }
    }
}
