/*
 * Holds an int response code, a message and a list of entries. Each entry ties a userId to a
 * teamGroupId and teamGroupItemId, and carries a creator flag, a status and check message, a list
 * of uploadActionModel options and a nested users record with profile fields. Only getters exist,
 * so the lists and nested records come back as the stored references and may be null.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendTeamGroupMembersModel {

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

        private String userId;
        private String teamGroupId;
        private String teamGroupItemId;
        /**
         * An int flag, spelled isCerateUser like its getter; an absent value reads as 0.
         */
        private int isCerateUser;
        private String status;
        private String checkMsg;
        /**
         * Elements are uploadActionModel instances; this class only stores and returns the list.
         */
        private List<uploadActionModel> options;
        /**
         * userId appears both here and inside users, and nothing here keeps the two equal.
         */
        private UsersBean users;

        public String getUserId() {
            return userId;
        }

        public String getTeamGroupId() {
            return teamGroupId;
        }

        public String getTeamGroupItemId() {
            return teamGroupItemId;
        }

        public int getIsCerateUser() {
            return isCerateUser;
        }

        public String getStatus() {
            return status;
        }

        public String getCheckMsg() {
            return checkMsg;
        }

        public List<uploadActionModel> getOptions() {
            return options;
        }

        public UsersBean getUsers() {
            return users;
        }

        public static class UsersBean {

            private String userId;
            private String headimg;
            private String nickname;
            private String userIndex;
            private String userLevel;

            public String getUserId() {
                return userId;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserIndex() {
                return userIndex;
            }

            public String getUserLevel() {
                return userLevel;
            }
        }
    }
}
