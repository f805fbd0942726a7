/*
 * Lists coteries as id, name and image triples under a status code and message, the smallest
 * coterie shape among these replies; the list is null when unfilled and its entries are read-only.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommReleaseDynamicCoterieModel {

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

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }
    }
}
