/*
 * List reply with an int code, a message and entries. Each entry is a flat summary: teamGroupId,
 * title, coverUrl, headimg, nickname, userIndex, className, date, statusName, priceType and price.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendteamGroupIndexModel {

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

    /**
     * Unlike the detail reply's ResdataBean, this entry keeps headimg, nickname and userIndex
     * inline rather than in a nested users record. It also has date and statusName fields that the
     * detail lacks.
     */
    public static class ResdataBean {

        /**
         * A String, the same type as teamGroupId in sendteamGroupDetailModel, so the value moves
         * between the two without conversion.
         */
        private String teamGroupId;
        private String title;
        private String coverUrl;
        private String headimg;
        private String nickname;
        private String userIndex;
        private String className;
        private String date;
        private String statusName;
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

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserIndex() {
            return userIndex;
        }

        public String getClassName() {
            return className;
        }

        public String getDate() {
            return date;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getPrice() {
            return price;
        }
    }
}
