/*
 * Read-only reply with an int result code, a message and a list of draft entries. Each entry holds
 * an article id, content, update time, type id and cover, all strings.
 */
package com.midezo.ft.bean;

import java.util.List;

public class CommMyDraftsModel {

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

        private String articleId;
        private String content;
        private String updateTime;
        /**
         * typeId is a string, so comparing kinds means equals on text, not == on numbers.
         */
        private String typeId;
        private String cover;

        public String getArticleId() {
            return articleId;
        }

        public String getContent() {
            return content;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getCover() {
            return cover;
        }
    }
}
