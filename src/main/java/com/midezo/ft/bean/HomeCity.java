/*
 * Read-only reply with an int result code and a list of cities whose id is an int, unlike the
 * string ids of CityPickerBean.
 */
package com.midezo.ft.bean;

import java.util.List;

public class HomeCity {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private int cityId;
        private String cityName;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
