/*
 * Carries a status code and a list of tag id and name pairs; unlike most replies beside it, each
 * ResdataBean has setters, so callers may build or edit entries after they are filled.
 */
package com.midezo.ft.bean;

import java.util.List;

public class myAddStoryTagModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String tagId;
        private String tagName;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
