/*
 * Reply with a code, a message and a list of entries. Each entry has typeId, a coterie id, name
 * and coterieNickName, userId, nickname and keyword, all read-only strings.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendcommSearchTwoModel {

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

    /**
     * Every field of an entry is a String. One entry can carry both coterie and user fields, and
     * this class does not fix which of them are filled.
     */
    public static class ResdataBean {

        private String typeId;
        private String coterieId;
        private String coterieName;
        private String coterieNickName;
        private String userId;
        private String nickname;
        private String keyword;

        public String getTypeId() {
            return typeId;
        }

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieNickName() {
            return coterieNickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
