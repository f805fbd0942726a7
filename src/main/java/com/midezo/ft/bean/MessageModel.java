/*
 * Reply holding a list of notices. Each ResdataBean carries user fields (userId, nickname,
 * headimg), a typeId, time and text fields, a jump and androidAction string, and three nested
 * objects: comment, myComment and a ParamsBean of ids. Every getter returns the stored value as
 * is, so comment, myComment or params is null when the reply leaves it out. Callers must check for
 * null before reading content or an id.
 */
package com.midezo.ft.bean;

import java.util.List;

public class MessageModel {

    /**
     * Stays 0 when the reply omits it, so a missing code cannot be told apart from a sent 0.
     */
    private int rescode;
    private String resmsg;
    /**
     * The getter returns this list itself, not a copy, and returns null when the reply has no
     * resdata. Check for null before iterating.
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

        private String userId;
        private String nickname;
        private String headimg;
        private String typeId;
        private String time;
        private String subtitle;
        private String ask;
        private String answer;
        private String mediaUrl;
        /**
         * jump and androidAction are plain strings; this class neither parses nor acts on them.
         */
        private String jump;
        private String androidAction;
        private String noticeId;
        /**
         * Nested objects default to null when absent, so getContent can only be reached through a
         * present comment or myComment.
         */
        private CommentBean comment;
        private MyCommentBean myComment;
        private ParamsBean params;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTime() {
            return time;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAsk() {
            return ask;
        }

        public String getAnswer() {
            return answer;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getJump() {
            return jump;
        }

        public String getAndroidAction() {
            return androidAction;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public CommentBean getComment() {
            return comment;
        }

        public MyCommentBean getMyComment() {
            return myComment;
        }

        public ParamsBean getParams() {
            return params;
        }

        public static class CommentBean {

            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class MyCommentBean {

            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Bundles the ids a notice may refer to. Every id the reply does not send stays null.
         */
        public static class ParamsBean {

            private String articleId;
            private String askId;
            private String commentId;
            private String coterieId;
            private String productId;
            private String teamGroupId;
            /**
             * is_real and check are Strings like the ids, not booleans; compare them with equals.
             */
            private String is_real;
            private String check;

            public String getArticleId() {
                return articleId;
            }

            public String getAskId() {
                return askId;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getCoterieId() {
                return coterieId;
            }

            public String getProductId() {
                return productId;
            }

            public String getTeamGroupId() {
                return teamGroupId;
            }

            public String getIs_real() {
                return is_real;
            }

            public String getCheck() {
                return check;
            }
        }
    }
}
