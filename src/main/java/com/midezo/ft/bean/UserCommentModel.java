/*
 * Reply for a comment page. ResdataBean holds a commentNum string and two lists, comment and
 * wonderful. Each CommentBean carries ids, author fields, content, updateTime, like state, a
 * replyNum string and a short commentReply list of nickname and content pairs. WonderfulBean
 * extends CommentBean without adding fields, so code written for CommentBean reads highlighted
 * entries too. No setters exist, so this model cannot be edited in place.
 */
package com.midezo.ft.bean;

import java.util.List;

public class UserCommentModel {

    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        /**
         * commentNum and replyNum are Strings, so they must be parsed before any arithmetic.
         */
        private String commentNum;
        /**
         * Either list is null when the reply omits it. The getters return the stored lists
         * themselves.
         */
        private List<CommentBean> comment;
        private List<WonderfulBean> wonderful;

        public String getCommentNum() {
            return commentNum;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<WonderfulBean> getWonderful() {
            return wonderful;
        }

        public static class CommentBean {

            private String commentId;
            private String articleId;
            private String userId;
            private String nickname;
            private String headimg;
            private String content;
            private String updateTime;
            private String userIndex;
            private String userLevel;
            private String isUserLike;
            private String userLikeNum;
            private String replyNum;
            /**
             * Each entry holds only nickname and content, unlike the fuller reply type in
             * UserCommentInfoModel.
             */
            private List<CommentReplyBean> commentReply;

            public String getCommentId() {
                return commentId;
            }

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

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserIndex() {
                return userIndex;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public String getIsUserLike() {
                return isUserLike;
            }

            public String getUserLikeNum() {
                return userLikeNum;
            }

            public String getReplyNum() {
                return replyNum;
            }

            public List<CommentReplyBean> getCommentReply() {
                return commentReply;
            }

            public static class CommentReplyBean {

                private String nickname;
                private String content;

                public String getNickname() {
                    return nickname;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        /** A highlighted comment: the same fields as any other. */
        public static class WonderfulBean extends CommentBean {
        }
    }
}
