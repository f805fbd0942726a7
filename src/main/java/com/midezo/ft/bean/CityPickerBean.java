/*
 * Reply with an int result code and a list of city entries, each holding an id, a name and an
 * initial as read-only strings.
 */
package com.midezo.ft.bean;

import java.util.List;

public class CityPickerBean {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String cityId;
        private String cityName;
        private String initial;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getInitial() {
            return initial;
        }
    }
}
