/*
 * Holds a response whose resdata is a list of records, each carrying three strings, next to an int
 * status code and a message. The setters store the given list reference as it is, so a caller that
 * later changes that list also changes what getResdata returns.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendfdRecordModel {

    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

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

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public void setResdata(List<ResdataBean> resdata) {
        this.resdata = resdata;
    }

    public static class ResdataBean {

        private String className;
        private String fd;
        /**
         * Kept as a plain string, so sorting by this value gives text order unless a caller parses
         * it first.
         */
        private String date;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getFd() {
            return fd;
        }

        public void setFd(String fd) {
            this.fd = fd;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
