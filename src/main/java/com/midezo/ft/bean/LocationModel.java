/*
 * Reply carrying a rescode and a list of city entries, each an id paired with a city name.
 */
package com.midezo.ft.bean;

import java.util.List;

public class LocationModel {

    /**
     * A String, not an int as in most sibling replies, so compare it with equals rather than ==.
     */
    private String rescode;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
