/*
 * Holds one response as a plain mutable object: an int result code, a message String and a list of
 * ResdataBean entries, each entry a flat set of String fields. Nothing here validates or converts
 * values. Every getter returns the stored reference and every setter replaces it, so parsing and
 * null checks are left to callers.
 */
package com.midezo.ft.bean;

import java.util.List;

public class SpaceOtherModel {

    /**
     * Defaults to 0 when never set, so this class alone cannot tell a zero code from a missing
     * one.
     */
    private int rescode;
    private String resmsg;
    /**
     * Null until setResdata runs. The list passed in is kept as is, so later changes to that list
     * show through getResdata.
     */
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
        /**
         * tod : string
         * spaceTitle : string
         * imageSrcs : string
         * minPrice : string
         * spaceId : string
         * spaceStr : string
         * isCollection : string
         */

        private String spaceTitle;
        private String spaceId;
        private String tod;
        /**
         * Held as text like every entry field, so any arithmetic on it needs parsing first and
         * must cope with null or non-numeric values.
         */
        private String minPrice;
        private String imageSrcs;
        private String spaceStr;
        private String isCollection;

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public void setSpaceTitle(String spaceTitle) {
            this.spaceTitle = spaceTitle;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getTod() {
            return tod;
        }

        public void setTod(String tod) {
            this.tod = tod;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getImageSrcs() {
            return imageSrcs;
        }

        public void setImageSrcs(String imageSrcs) {
            this.imageSrcs = imageSrcs;
        }

        public String getSpaceStr() {
            return spaceStr;
        }

        public void setSpaceStr(String spaceStr) {
            this.spaceStr = spaceStr;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }
    }
}
