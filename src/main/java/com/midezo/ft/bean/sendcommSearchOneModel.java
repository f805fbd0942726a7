/*
 * Reply with a code, a message and a data object holding two string lists, hotSearch and
 * historyRecord.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendcommSearchOneModel {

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
         * Either list stays null until assigned, so guard it before showing it.
         */
        private List<String> hotSearch;
        private List<String> historyRecord;

        public List<String> getHotSearch() {
            return hotSearch;
        }

        public List<String> getHistoryRecord() {
            return historyRecord;
        }
    }
}
