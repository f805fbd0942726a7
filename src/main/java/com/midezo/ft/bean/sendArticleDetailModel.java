/*
 * Holds one article's detail reply: a status code over a single ResdataBean that combines the
 * author, the coterie it belongs to, the content and media, the viewer's follow, like and favorite
 * flags, three counters and an optional ActivityBean. Every level is getter-only, so the tree is
 * read exactly as filled. Callers must null-check resdata and activity, and treat image, cover and
 * video as possibly null, since nothing here requires any of them.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendArticleDetailModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userId;
        private String nickname;
        private String headimg;
        private String userIndex;
        private String coterieId;
        private String coterieName;
        private String className;
        private String typeId;
        private String content;
        private String address;
        /**
         * A plain list of strings rather than wrapper objects like other replies use; null when
         * unfilled.
         */
        private List<String> image;
        private String cover;
        private String video;
        private String updateTime;
        /**
         * isFollower, isUserLike and isUserFavorite are text flags rather than booleans and have
         * no setters, so a changed state cannot be stored back into this object.
         */
        private String isFollower;
        private String isUserLike;
        private String isUserFavorite;
        /**
         * The three counters are Strings; to show or change a count a caller must parse it and
         * handle null.
         */
        private String userLikeNum;
        private String userShareNum;
        private String userCommentNum;
        /**
         * Null when not filled; callers must check it before reading its fields.
         */
        private ActivityBean activity;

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

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getClassName() {
            return className;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public String getIsFollower() {
            return isFollower;
        }

        public String getIsUserLike() {
            return isUserLike;
        }

        public String getIsUserFavorite() {
            return isUserFavorite;
        }

        public String getUserLikeNum() {
            return userLikeNum;
        }

        public String getUserShareNum() {
            return userShareNum;
        }

        public String getUserCommentNum() {
            return userCommentNum;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        /**
         * Every value here, including price, startDate and activityJoinNum, is text, so any
         * numeric or date use needs parsing first.
         */
        public static class ActivityBean {

            private String teamGroupId;
            private String title;
            private String coverUrl;
            private String startDate;
            private String activityJoinNum;
            private String priceType;
            private String price;

            public String getTeamGroupId() {
                return teamGroupId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getActivityJoinNum() {
                return activityJoinNum;
            }

            public String getPriceType() {
                return priceType;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
