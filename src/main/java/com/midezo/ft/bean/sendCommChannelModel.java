package com.midezo.ft.bean;

import java.util.List;

public class sendCommChannelModel {

    private int rescode;
    private List<ProjectChannelBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ProjectChannelBean> getResdata() {
        return resdata;
    }
}
