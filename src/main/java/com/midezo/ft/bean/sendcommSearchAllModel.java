/*
 * Search reply with a code and one data object holding two separate result lists: coteries and
 * users. Each coterie carries its id, name, image, member count, city name, isJoin flag and one
 * nested dynamic record. Each user carries id, nickname, headimg, level, level name and
 * isFollower. Only isJoin and isFollower have setters, so those two are the only fields code can
 * change after reading.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendcommSearchAllModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        /**
         * Each list is independent of the other, and either one is null until assigned.
         */
        private List<CoterieBean> coterie;
        private List<UserBean> user;

        /**
         * Returns the list itself, so entries changed through setIsJoin stay changed in this
         * reply.
         */
        public List<CoterieBean> getCoterie() {
            return coterie;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public static class CoterieBean {

            private String coterieId;
            private String coterieName;
            private String coterieImage;
            private String coteriePeopleNum;
            /**
             * Only this coterie entry carries cityName; the entry in sendcommPersonalCoterieModel
             * has the same other fields but no city.
             */
            private String cityName;
            private String isJoin;
            private DynamicBean dynamic;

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

            public String getCityName() {
                return cityName;
            }

            public String getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(String isJoin) {
                this.isJoin = isJoin;
            }

            public DynamicBean getDynamic() {
                return dynamic;
            }

            /**
             * Same shape as the dynamic record of sendcommPersonalCoterieModel, but it is a
             * separate type, so one cannot be passed where the other is expected.
             */
            public static class DynamicBean {

                private String articleId;
                private String headimg;
                private String nickname;
                private String updateTime;
                private String content;

                public String getArticleId() {
                    return articleId;
                }

                public String getHeadimg() {
                    return headimg;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        public static class UserBean {

            private String userId;
            private String nickname;
            private String headimg;
            /**
             * The level and its name are both strings, so any numeric use of userLevel needs
             * parsing first.
             */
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

            /**
             * Lets isFollower be updated on the entry in place, inside the list the reply holds.
             */
            public void setIsFollower(String isFollower) {
                this.isFollower = isFollower;
            }
        }
    }
}
