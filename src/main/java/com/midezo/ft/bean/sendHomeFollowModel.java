/*
 * A read-only response holder with an int code, a message and a payload carrying a single relation
 * string; unset fields read as 0 or null.
 */
package com.midezo.ft.bean;

public class sendHomeFollowModel {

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

        private String relation;

        public String getRelation() {
            return relation;
        }
    }
}
