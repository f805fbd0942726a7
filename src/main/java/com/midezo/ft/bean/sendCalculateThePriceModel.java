/*
 * Returns a price calculation: a status code over one ResdataBean with a totalFee and a list of
 * InfoBean name and price lines. The total and the line prices are separate Strings, and nothing
 * here checks that the lines add up to totalFee.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCalculateThePriceModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String totalFee;
        private List<InfoBean> info;

        public String getTotalFee() {
            return totalFee;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String name;
            private String price;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
