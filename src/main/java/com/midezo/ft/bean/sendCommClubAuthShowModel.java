/*
 * Shows stored authentication details: a status code over one ResdataBean with a real name, mobile
 * and card number, company name and number, and the URLs of the card, licence, number and
 * insurance images.
 */
package com.midezo.ft.bean;

public class sendCommClubAuthShowModel {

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
         * All values are getter-only Strings, so this reply only displays what was filled; nothing
         * here checks the format of mobile or cardno.
         */
        private String realname;
        private String mobile;
        private String cardno;
        private String cardUrl;
        private String companyName;
        private String companyNo;
        private String companyLicenceUrl;
        private String companyNoUrl;
        private String companyInsuranceUrl;

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCardno() {
            return cardno;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public String getCompanyLicenceUrl() {
            return companyLicenceUrl;
        }

        public String getCompanyNoUrl() {
            return companyNoUrl;
        }

        public String getCompanyInsuranceUrl() {
            return companyInsuranceUrl;
        }
    }
}
