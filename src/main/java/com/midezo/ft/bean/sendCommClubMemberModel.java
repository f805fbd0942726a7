/*
 * Lists a club's members: a status code and message over one ResdataBean holding a total count and
 * a list of ClubMemberBean. clubTotalNum is a separate String, so nothing here ties it to the size
 * of the list.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommClubMemberModel {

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

        private String clubTotalNum;
        private List<ClubMemberBean> clubMember;

        public String getClubTotalNum() {
            return clubTotalNum;
        }

        public List<ClubMemberBean> getClubMember() {
            return clubMember;
        }

        public static class ClubMemberBean {

            private String userId;
            private String nickname;
            private String headimg;
            private String userIndex;
            /**
             * role is free text; isFollower is the one mutable field, so setIsFollower lets
             * callers update a follow state in place after the list is filled.
             */
            private String role;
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

            public String getRole() {
                return role;
            }

            public String getIsFollower() {
                return isFollower;
            }

            public void setIsFollower(String isFollower) {
                this.isFollower = isFollower;
            }
        }
    }
}
