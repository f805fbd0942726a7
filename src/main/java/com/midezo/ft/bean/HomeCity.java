package com.midezo.ft.bean;

import java.util.List;

public class HomeCity {

    private List<ResdataBean> resdata;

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
