/*
 * Reply whose payload holds two lists, hot spaces and moments.
 */
package com.midezo.ft.bean;

import java.util.List;

public class HomeModel {

    private ResdataBean resdata;

    public static class ResdataBean {

        private List<HotSpaceBean> hotSpace;
        private List<MomentsBean> moments;

        public static class HotSpaceBean {
        }

        /**
         * A moment exposes a user id, a relation id, a title and a head image as read-only
         * strings. It has no setters, so entries can't be changed once filled.
         */
        public static class MomentsBean {

            private String userId;
            private String relationId;
            private String title;
            private String headImg;

            public String getUserId() {
                return userId;
            }

            public String getRelationId() {
                return relationId;
            }

            public String getTitle() {
                return title;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
