/*
 * Reply describing one coterie. ResdataBean holds its id, name, member count, image, description,
 * isTop and isJoin as Strings. It also holds one UserBean with userId, nickname, headimg and
 * userIndex, and a usersCoterie list whose entries hold only headimg. No type has setters, so the
 * model cannot be edited in place.
 */
package com.midezo.ft.bean;

import java.util.List;

public class commCoterieDetailsModel {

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

        private String coterieId;
        private String coterieName;
        /**
         * coteriePeopleNum is a String and must be parsed before counting. Nothing here keeps it
         * equal to the usersCoterie size.
         */
        private String coteriePeopleNum;
        private String coterieImage;
        private String coterieDesc;
        /**
         * isTop and isJoin are Strings, not booleans, so compare them with equals.
         */
        private String isTop;
        private String isJoin;
        /**
         * user and usersCoterie are null when the reply omits them, so check both before use.
         */
        private UserBean user;
        private List<UsersCoterieBean> usersCoterie;

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoteriePeopleNum() {
            return coteriePeopleNum;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getCoterieDesc() {
            return coterieDesc;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public UserBean getUser() {
            return user;
        }

        public List<UsersCoterieBean> getUsersCoterie() {
            return usersCoterie;
        }

        public static class UserBean {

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

        /**
         * Holds only a headimg, so an entry cannot be tied back to a userId from this model.
         */
        public static class UsersCoterieBean {

            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
