/*
 * Returns coterie search results under a status code and message, each ResdataBean giving id,
 * name, image, join count and a join flag.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommFindCoterieSearchModel {

    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String joinNum;
        /**
         * The one mutable field: setIsJoinCoterie lets callers change the join state of a result
         * in place; it is a String, so writers must use the same text form that readers test.
         */
        private String isJoinCoterie;

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public String getIsJoinCoterie() {
            return isJoinCoterie;
        }

        public void setIsJoinCoterie(String isJoinCoterie) {
            this.isJoinCoterie = isJoinCoterie;
        }
    }
}
