/*
 * Holds an int response code, a message and a list of team group entries. Each entry gives team
 * group and item ids, a title, cover, coterie details, class name, start date, member count,
 * status, action string and huanxinGroupId. All entry values are strings with getters only, so
 * callers must parse dates and counts, and absent values read as null.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendTeamGroupMyModel {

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

        private String teamGroupId;
        private String teamGroupItemId;
        private String title;
        private String coverUrl;
        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String className;
        /**
         * startDate is text in whatever format it was stored in; nothing here parses or checks it.
         */
        private String startDate;
        private String numberCount;
        private String status;
        /**
         * status and action are independent strings; nothing here derives one from the other.
         */
        private String action;
        private String huanxinGroupId;

        public String getTeamGroupId() {
            return teamGroupId;
        }

        public String getTeamGroupItemId() {
            return teamGroupItemId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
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

        public String getClassName() {
            return className;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getNumberCount() {
            return numberCount;
        }

        public String getStatus() {
            return status;
        }

        public String getAction() {
            return action;
        }

        public String getHuanxinGroupId() {
            return huanxinGroupId;
        }
    }
}
