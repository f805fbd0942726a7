// Stand-in for AMap search's RegeocodeAddress: the address of a point (province, city, district) and the points of
// interest around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private String province = "";
    private String city = "";
    private String district = "";
    private List<PoiItem> pois = new ArrayList<PoiItem>();

    RegeocodeAddress() {
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    void setPois(List<PoiItem> pois) {
        this.pois = pois;
    }
}
