/*
 * Reply with a String result code, a message and a list of guest contacts holding a contact id, a
 * user id, a name and an idCard.
 */
package com.midezo.ft.bean;

import java.io.Serializable;
import java.util.List;

public class GuestListModel {

    private String rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    /**
     * Only this entry class is Serializable, so a single entry can go into a Bundle or Intent
     * extra while the outer reply can't.
     */
    public static class ResdataBean implements Serializable {

        private String contactsId;
        private String userId;
        private String name;
        private String idCard;

        public String getContactsId() {
            return contactsId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
