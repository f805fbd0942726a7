/*
 * Reply with an int result code, a message and a list of articles. Each article holds its text and
 * media, its author, the coterie it belongs to, and its follow, like, favorite, share and comment
 * values. Most fields are read-only. The three flags and four counters have setters, so a caller
 * can change them on the existing object without building a new one. Each article also nests a
 * list of interested users whose follow flag can be changed the same way.
 */
package com.midezo.ft.bean;

import java.util.List;

public class CommHomeModel {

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
        private String articleTypeId;
        private String typeId;
        private String title;
        private String content;
        /**
         * image is a list, while cover and video are single strings. None of these has an
         * initializer, so image is null until filled and must be checked before its size is read.
         */
        private List<String> image;
        private String cover;
        private String video;
        private String address;
        private String updateTime;
        private String userId;
        private String nickname;
        private String headimg;
        private String userIndex;
        private String userLevel;
        private String admin;
        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String coteriePeopleNum;
        /**
         * All flags and counters are Strings, and no method here does arithmetic on them. To
         * change userLikeNum from "12" the caller parses it to 12, adds 1 and stores "13" through
         * the setter.
         */
        private String isFollower;
        private String isUserLike;
        private String isUserFavorite;
        private String userLikeNum;
        private String userFavoriteNum;
        private String userShareNum;
        private String userCommentNum;
        /**
         * Nested list of users. Each entry carries its own isFollower, separate from the
         * article's.
         */
        private List<InterestedBean> interested;

        public String getArticleId() {
            return articleId;
        }

        public String getArticleTypeId() {
            return articleTypeId;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImage() {
            return image;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo() {
            return video;
        }

        public String getAddress() {
            return address;
        }

        public String getUpdateTime() {
            return updateTime;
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

        public String getAdmin() {
            return admin;
        }

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getCoteriePeopleNum() {
            return coteriePeopleNum;
        }

        public String getIsFollower() {
            return isFollower;
        }

        /**
         * This is the article's follow flag. Setting it leaves the isFollower of every
         * InterestedBean untouched, so a caller that wants both in step must set both.
         */
        public void setIsFollower(String isFollower) {
            this.isFollower = isFollower;
        }

        public String getIsUserLike() {
            return isUserLike;
        }

        public void setIsUserLike(String isUserLike) {
            this.isUserLike = isUserLike;
        }

        public String getIsUserFavorite() {
            return isUserFavorite;
        }

        public void setIsUserFavorite(String isUserFavorite) {
            this.isUserFavorite = isUserFavorite;
        }

        public String getUserLikeNum() {
            return userLikeNum;
        }

        /**
         * Setters store whatever string is given, with no check that it is numeric; a later parse
         * of a non-numeric value throws NumberFormatException.
         */
        public void setUserLikeNum(String userLikeNum) {
            this.userLikeNum = userLikeNum;
        }

        public String getUserFavoriteNum() {
            return userFavoriteNum;
        }

        public void setUserFavoriteNum(String userFavoriteNum) {
            this.userFavoriteNum = userFavoriteNum;
        }

        public String getUserShareNum() {
            return userShareNum;
        }

        public void setUserShareNum(String userShareNum) {
            this.userShareNum = userShareNum;
        }

        public String getUserCommentNum() {
            return userCommentNum;
        }

        public void setUserCommentNum(String userCommentNum) {
            this.userCommentNum = userCommentNum;
        }

        public List<InterestedBean> getInterested() {
            return interested;
        }

        /**
         * One entry of the interested list; isFollower is its only field with a setter.
         */
        public static class InterestedBean {

            private String userId;
            private String nickname;
            private String headimg;
            private String userLevel;
            private String userLevelName;
            private String isFollower;

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public String getUserLevelName() {
                return userLevelName;
            }

            public String getIsFollower() {
                return isFollower;
            }

            public void setIsFollower(String isFollower) {
                this.isFollower = isFollower;
            }
        }
    }
}
