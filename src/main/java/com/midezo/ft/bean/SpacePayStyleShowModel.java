/*
 * Reply with an int rescode and one ResdataBean holding accountName and accountNo as Strings.
 * getResdata is null when the reply has no resdata.
 */
package com.midezo.ft.bean;

public class SpacePayStyleShowModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String accountName;
        private String accountNo;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }
    }
}
