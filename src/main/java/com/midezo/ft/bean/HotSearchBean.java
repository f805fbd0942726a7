/*
 * Mutable copy of a hot search entry with four string setters. Only title has a getter, so the
 * amount, lat and lng copied in can't be read back through this class.
 */
package com.midezo.ft.bean;

/**
 * Hot search entry kept by the search screen, copied from HotSearchEntity.ResdataBean.
 */
public class HotSearchBean {

    private String title;
    private String amount;
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
