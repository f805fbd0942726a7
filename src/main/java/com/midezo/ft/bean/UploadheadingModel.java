/*
 * Reply with an int rescode and a ResdataBean holding one imgurl string, which is null when not
 * sent.
 */
package com.midezo.ft.bean;

public class UploadheadingModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
