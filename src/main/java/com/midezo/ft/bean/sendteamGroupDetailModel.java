/*
 * Detail reply with a String result code and one data object. The data holds the record's own
 * strings, such as title, content, cover, price and priceType, startDate, day, the count fields
 * and watchNum. It also holds a coterie id, name and image, isBusiness and isJoin flags, a list of
 * uploadActionModel key-value options and one nested users record. No member here has a setter, so
 * every field is set outside the class.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendteamGroupDetailModel {

    /**
     * This is a String, unlike the int rescode of most replies here, so check it with equals
     * against the expected text, never with ==.
     */
    private String rescode;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String teamGroupId;
        private String title;
        private String content;
        private String coverUrl;
        /**
         * Numeric-looking values such as price, count, number and watchNum are strings; parse them
         * before arithmetic, and expect parsing to fail on null or non-numeric text.
         */
        private String price;
        private String priceType;
        private String userId;
        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String isBusiness;
        private String isJoin;
        private String startDate;
        private String day;
        private String className;
        private String number;
        private String count;
        private String isCheckCount;
        private String watchNum;
        /**
         * Elements are uploadActionModel key-value pairs. That class is Serializable but
         * ResdataBean is not, so writing this record through ObjectOutputStream throws
         * NotSerializableException.
         */
        private List<uploadActionModel> options;
        private UsersBean users;

        public String getTeamGroupId() {
            return teamGroupId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getUserId() {
            return userId;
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

        public String getIsBusiness() {
            return isBusiness;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDay() {
            return day;
        }

        public String getClassName() {
            return className;
        }

        public String getNumber() {
            return number;
        }

        public String getCount() {
            return count;
        }

        public String getIsCheckCount() {
            return isCheckCount;
        }

        public String getWatchNum() {
            return watchNum;
        }

        /**
         * Returns the list itself; it is null until assigned.
         */
        public List<uploadActionModel> getOptions() {
            return options;
        }

        public UsersBean getUsers() {
            return users;
        }

        /**
         * One nested record, not a list, with headimg, nickname, userIndex and userLevel strings.
         */
        public static class UsersBean {

            private String headimg;
            private String nickname;
            private String userIndex;
            private String userLevel;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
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
