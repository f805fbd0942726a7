/*
 * Mutable holder for a club header with an id, a name, an image and a city name. Each is a string
 * with a plain getter and setter, and stays null until set.
 */
package com.midezo.ft.bean;

public class FindClubHeaderInfo {

    private String clubId;
    private String clubName;
    private String clubImage;
    private String cityName;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubImage() {
        return clubImage;
    }

    public void setClubImage(String clubImage) {
        this.clubImage = clubImage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
