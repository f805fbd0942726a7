/*
 * Lists a user's stories: a status code over a list of ResdataBean, each with author, date, text,
 * like flag and a list of StoryPictureSetBean picture URLs. Only isLike has a setter, so it is the
 * one value callers can update in place after the list is filled; all others stay as received.
 */
package com.midezo.ft.bean;

import java.util.List;

public class personalPageStoryModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String storyId;
        private String storyDate;
        private String storyUsericon;
        private String storyNickname;
        private String storyDesc;
        /**
         * A String flag, not a boolean; whoever writes it through setIsLike must use the same text
         * form that readers compare against.
         */
        private String isLike;
        private List<StoryPictureSetBean> storyPictureSet;

        public String getStoryId() {
            return storyId;
        }

        public String getStoryDate() {
            return storyDate;
        }

        public String getStoryUsericon() {
            return storyUsericon;
        }

        public String getStoryNickname() {
            return storyNickname;
        }

        public String getStoryDesc() {
            return storyDesc;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public List<StoryPictureSetBean> getStoryPictureSet() {
            return storyPictureSet;
        }

        public static class StoryPictureSetBean {

            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }
    }
}
