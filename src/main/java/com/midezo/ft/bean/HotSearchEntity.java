/*
 * Read-only reply with an int result code and a list of hot search entries. Each entry holds a
 * title, an amount, a lat and a lng.
 */
package com.midezo.ft.bean;

import java.util.List;

public class HotSearchEntity {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String title;
        private String amount;
        /**
         * lat and lng are kept as text, so callers must parse them before any numeric use.
         */
        private String lat;
        private String lng;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
