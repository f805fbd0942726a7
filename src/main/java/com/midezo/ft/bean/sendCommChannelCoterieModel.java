/*
 * Lists coteries under a status code, each ResdataBean giving id, name, image and a member count.
 * joinCoterieNum is a String, so callers parse it for any arithmetic or sorting, and the list is
 * null when unfilled.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommChannelCoterieModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String joinCoterieNum;

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getJoinCoterieNum() {
            return joinCoterieNum;
        }
    }
}
