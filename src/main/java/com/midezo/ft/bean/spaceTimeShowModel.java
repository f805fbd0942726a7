/*
 * Holds a response whose resdata carries two string lists, and overrides toString on both the
 * outer class and ResdataBean so a whole response prints as one string. The outer toString pulls
 * in the nested one through string concatenation, so a null resdata prints as null instead of
 * throwing.
 */
package com.midezo.ft.bean;

import java.util.List;

public class spaceTimeShowModel {

    private int rescode;
    private String resmsg;
    private ResdataBean resdata;


    @Override
    public String toString() {
        return "spaceTimeShowModel{" +
                "rescode=" + rescode +
                ", resmsg='" + resmsg + '\'' +
                ", resdata=" + resdata +
                '}';
    }

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public void setResdata(ResdataBean resdata) {
        this.resdata = resdata;
    }

    public static class ResdataBean {

        private List<String> shareMonth;
        private List<String> shareWeek;

        @Override
        public String toString() {
            // Each list prints through its own toString, so a shareMonth holding "1" and "2" gives
            // shareMonth=[1, 2], and a null list prints as null.
            return "ResdataBean{" +
                    "shareMonth=" + shareMonth +
                    ", shareWeek=" + shareWeek +
                    '}';
        }

        public List<String> getShareMonth() {
            return shareMonth;
        }

        public void setShareMonth(List<String> shareMonth) {
            this.shareMonth = shareMonth;
        }

        public List<String> getShareWeek() {
            return shareWeek;
        }

        public void setShareWeek(List<String> shareWeek) {
            this.shareWeek = shareWeek;
        }
    }
}
