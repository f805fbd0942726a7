/*
 * Reply for a user profile: an int rescode and one ResdataBean with nickname, headimg, sex,
 * birthday, cityName, personaldesc, mobile and three status strings. All profile fields are
 * Strings, so dates and flags arrive as text and are not parsed here.
 */
package com.midezo.ft.bean;

public class MyinfoModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    /**
     * Null when the reply has no resdata, so check it before calling the nested getters.
     */
    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String nickname;
        private String headimg;
        private String sex;
        private String birthday;
        private String cityName;
        private String personaldesc;
        private String mobile;
        /**
         * isReal, isPaymentBinding and weixin_isBind are Strings, not booleans; compare them with
         * equals.
         */
        private String isReal;
        private String isPaymentBinding;
        private String weixin_isBind;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCityName() {
            return cityName;
        }

        public String getPersonaldesc() {
            return personaldesc;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsReal() {
            return isReal;
        }

        public String getIsPaymentBinding() {
            return isPaymentBinding;
        }

        public String getWeixin_isBind() {
            return weixin_isBind;
        }
    }
}
