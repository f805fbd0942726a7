/*
 * Reply to an image upload: rescode, resmsg, and a ResdataBean carrying two address strings, url
 * and imgurl. Each is null if the reply omits it.
 */
package com.midezo.ft.bean;

public class UploadImgModel {

    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String url;
        private String imgurl;

        public String getUrl() {
            return url;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
