/*
 * Holds a response with an int code, a message and a list of coterie entries. Each entry gives an
 * id, name, image and join flag, plus a nested list of articles with their author details. Data
 * only flows outward through getters, with no setters, so entries are filled from outside the
 * class and the returned lists are the stored ones, not copies.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendNewcommFindCoterieModel {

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
        /**
         * Kept as a String, not a boolean, so callers compare its text and must handle null.
         */
        private String isJoinCoterie;
        /**
         * Each coterie has its own article list, which may be null or empty independently of the
         * outer list.
         */
        private List<ArticleBean> article;

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getIsJoinCoterie() {
            return isJoinCoterie;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        public static class ArticleBean {

            private String articleId;
            private String userId;
            private String nickname;
            private String headimg;
            private String content;
            private String cover;
            private String typeId;
            /**
             * userIndex and userLevel are both plain strings; nothing here checks or converts
             * them.
             */
            private String userIndex;
            private String userLevel;

            public String getArticleId() {
                return articleId;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getUserIndex() {
                return userIndex;
            }

            public String getUserLevel() {
                return userLevel;
            }
        }
    }
}
