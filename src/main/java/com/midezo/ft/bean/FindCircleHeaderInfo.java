/*
 * Holder for a coterie header: id, name, image and a join flag, each with a getter and a setter.
 */
package com.midezo.ft.bean;

public class FindCircleHeaderInfo {

    private String coterieId;
    private String coterieName;
    private String coterieImage;
    private String isJoinCoterie;
    private String recommend;

    public String getCoterieId() {
        return coterieId;
    }

    public void setCoterieId(String coterieId) {
        this.coterieId = coterieId;
    }

    public String getCoterieName() {
        return coterieName;
    }

    public void setCoterieName(String coterieName) {
        this.coterieName = coterieName;
    }

    public String getCoterieImage() {
        return coterieImage;
    }

    public void setCoterieImage(String coterieImage) {
        this.coterieImage = coterieImage;
    }

    public String getIsJoinCoterie() {
        return isJoinCoterie;
    }

    public void setIsJoinCoterie(String isJoinCoterie) {
        this.isJoinCoterie = isJoinCoterie;
    }

    /**
     * recommend has a getter but no setter, and nothing in this class assigns it, so getRecommend
     * returns null unless the field is filled by other means.
     */
    public String getRecommend() {
        return recommend;
    }
}
