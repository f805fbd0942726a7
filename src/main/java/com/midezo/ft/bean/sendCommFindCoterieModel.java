/*
 * Lists coteries under a status code and message; each ResdataBean has its id, name, image, member
 * count, city, business and join flags, and one DynamicBean showing an article's id, author, time
 * and content. The tree is getter-only except isJoin, so a join can be recorded on an entry in
 * place while every other value stays as filled.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommFindCoterieModel {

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

        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String coteriePeopleNum;
        private String cityName;
        private String isBusiness;
        private String isJoin;
        /**
         * Null when not filled, so rows must null-check it before reading article values.
         */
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

        public String getIsBusiness() {
            return isBusiness;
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
         * Same five fields as the DynamicBean nested in sendCommMyCoterieModel, but a separate
         * type, so values cannot be passed between the two without copying.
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
}
