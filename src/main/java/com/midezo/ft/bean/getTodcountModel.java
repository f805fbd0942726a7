/*
 * Reply with an int rescode and a ResdataBean whose total is a String. Parse total before using it
 * as a number.
 */
package com.midezo.ft.bean;

public class getTodcountModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String total;

        public String getTotal() {
            return total;
        }
    }
}
