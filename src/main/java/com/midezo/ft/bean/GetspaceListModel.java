/*
 * Read-only reply with an int result code and a list of spaces. Each space holds an id, a title,
 * an isWhole flag, a house type and a single image.
 */
package com.midezo.ft.bean;

import java.util.List;

public class GetspaceListModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String spaceId;
        private String spaceTitle;
        /**
         * isWhole is a String, not a boolean, so checks against it compare text.
         */
        private String isWhole;
        private String houseType;
        private String image;

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getIsWhole() {
            return isWhole;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getImage() {
            return image;
        }
    }
}
