package com.midezo.ft.bean;

import java.util.List;

public class personalPageStoryModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String isLike;

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }
    }
}
