/*
 * Reply listing suggestions, each with a type, title and subtitle as Strings, returned as the
 * stored list.
 */
package com.midezo.ft.bean;

import java.util.List;

public class SuggestionModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        /**
         * type is a String, not an int or enum, so compare it with equals.
         */
        private String type;
        private String title;
        private String subtitle;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
