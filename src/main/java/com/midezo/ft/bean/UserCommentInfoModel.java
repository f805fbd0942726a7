/*
 * Reply listing comments with their replies. Each ResdataBean holds a comment's author fields,
 * content, updateTime and like state, plus a commentReply list of CommentReplyBean entries with
 * the same fields and a commentId. Only the reply entries have setters, for isUserLike and
 * userLikeNum. Like state can therefore be changed in place on a reply, while a top-level comment
 * stays as received.
 */
package com.midezo.ft.bean;

import java.util.List;

public class UserCommentInfoModel {

    private int rescode;
    private String resmsg;
    /**
     * Returned as the stored list, or null when absent. Changes made through the returned list
     * show in this model.
     */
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

        private String nickname;
        private String headimg;
        private String content;
        private String updateTime;
        private String userIndex;
        private String userLevel;
        /**
         * isUserLike and userLikeNum are Strings, so any arithmetic on the like count must parse
         * userLikeNum first.
         */
        private String isUserLike;
        private String userLikeNum;
        /**
         * Null when the reply sends no replies for this comment, so check it before iterating.
         */
        private List<CommentReplyBean> commentReply;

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

        public List<CommentReplyBean> getCommentReply() {
            return commentReply;
        }

        public static class CommentReplyBean {

            /**
             * Only reply entries carry a commentId; the top-level entries in this model have none.
             */
            private String commentId;
            private String nickname;
            private String headimg;
            private String content;
            private String updateTime;
            private String userIndex;
            private String userLevel;
            private String isUserLike;
            private String userLikeNum;

            public String getCommentId() {
                return commentId;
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

            /**
             * Changes the local like state only; nothing in this class tells the server.
             */
            public void setIsUserLike(String isUserLike) {
                this.isUserLike = isUserLike;
            }

            public String getUserLikeNum() {
                return userLikeNum;
            }

            /**
             * Stores the given text as is. The caller works out and formats the new count, for
             * example turning "3" into "4".
             */
            public void setUserLikeNum(String userLikeNum) {
                this.userLikeNum = userLikeNum;
            }
        }
    }
}
