/*
 * Reply with an int result code and a list of calendar days. Each day holds a date and a price as
 * strings and a status as an int, all read-only.
 */
package com.midezo.ft.bean;

import java.util.List;

public class CalendarModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String date;
        private String price;
        private int status;

        public String getDate() {
            return date;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }
}
