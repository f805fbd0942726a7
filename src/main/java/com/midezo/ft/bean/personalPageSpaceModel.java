/*
 * Lists a user's spaces: a status code over a list of ResdataBean, each carrying its text values,
 * a list of tag strings and a list of PictureSetBean holding one picture URL apiece. Every level
 * is getter-only and every list stays null, not empty, when unfilled, so each must be null-checked
 * before iterating.
 */
package com.midezo.ft.bean;

import java.util.List;

public class personalPageSpaceModel {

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
        private String spaceDesc;
        private String spaceLocation;
        private List<String> spaceTags;
        private List<PictureSetBean> pictureSet;

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getSpaceDesc() {
            return spaceDesc;
        }

        public String getSpaceLocation() {
            return spaceLocation;
        }

        public List<String> getSpaceTags() {
            return spaceTags;
        }

        public List<PictureSetBean> getPictureSet() {
            return pictureSet;
        }

        /**
         * Wraps a single URL so each picture is its own list entry.
         */
        public static class PictureSetBean {

            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }
    }
}
