/*
 * Reply listing coterie members. ResdataBean gives a coterieTotalNum string and a list of
 * CoterieMemberBean. Each member carries ids and display fields from the reply plus relation,
 * editStatus and isDelete. Those three are the only fields with setters, so they are the only ones
 * that can be changed in place.
 */
package com.midezo.ft.bean;

import java.util.List;

public class commCoterieMemberModel {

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

        /**
         * A String kept apart from the member list. Nothing here keeps it equal to the list size.
         */
        private String coterieTotalNum;
        private List<CoterieMemberBean> coterieMember;

        public String getCoterieTotalNum() {
            return coterieTotalNum;
        }

        public List<CoterieMemberBean> getCoterieMember() {
            return coterieMember;
        }

        public static class CoterieMemberBean {

            private String userId;
            private String nickname;
            private String headimg;
            private String userIndex;
            private String isCoterieOwner;
            private String relation;
            /**
             * editStatus and isDelete are ints that start at 0 when the reply omits them and
             * change only through their setters.
             */
            private int editStatus;
            private int isDelete;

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

            public String getIsCoterieOwner() {
                return isCoterieOwner;
            }

            public String getRelation() {
                return relation;
            }

            /**
             * Overwrites the relation string received; nothing in this class sends the change
             * anywhere.
             */
            public void setRelation(String relation) {
                this.relation = relation;
            }

            public int getEditStatus() {
                return editStatus;
            }

            public void setEditStatus(int editStatus) {
                this.editStatus = editStatus;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }
        }
    }
}
