/*
 * Holds a String response code, a message and a payload describing one post: its author profile,
 * time and content, plus a list of answers. Each answer has its own author profile, time, content,
 * like flag and like count. The answers are the only mutable part: isLike and likeNum have
 * setters, so a caller can change one answer in place without replacing the list.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendaskDetailModel {

    private String rescode;
    private String resmsg;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        private String userIndex;
        private String userLevel;
        private String addTime;
        private String content;
        /**
         * getAnswer returns the stored list, so changing an element through it changes this
         * payload.
         */
        private List<AnswerBean> answer;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUserIndex() {
            return userIndex;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {

            private String answerId;
            private String userId;
            private String nickname;
            private String headimg;
            private String userIndex;
            private String userLevel;
            private String addTime;
            private String content;
            /**
             * isLike and likeNum are separate strings and nothing links them, so toggling isLike
             * does not adjust likeNum; going from "3" to "4" needs its own setLikeNum call.
             */
            private String isLike;
            private String likeNum;

            public String getAnswerId() {
                return answerId;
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

            public String getUserIndex() {
                return userIndex;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getContent() {
                return content;
            }

            public String getIsLike() {
                return isLike;
            }

            /**
             * Replaces the flag with the given text, including null.
             */
            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getLikeNum() {
                return likeNum;
            }

            /**
             * Stores the text as given; the caller must compute and format the new count, since no
             * arithmetic happens here.
             */
            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }
        }
    }
}
