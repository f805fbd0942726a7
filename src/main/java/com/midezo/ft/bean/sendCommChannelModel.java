/*
 * Pairs two lists of ProjectChannelBean under a status code, resdata and moreChannel, both
 * getter-only and null when unfilled.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommChannelModel {

    private int rescode;
    /**
     * getResdata returns this field itself, so changes a caller makes to that list show up in this
     * object.
     */
    private List<ProjectChannelBean> resdata;
    /** The channels that are not mine, offered by the channel editor under 更多频道. */
    private List<ProjectChannelBean> moreChannel;

    public int getRescode() {
        return rescode;
    }

    public List<ProjectChannelBean> getResdata() {
        return resdata;
    }

    public List<ProjectChannelBean> getMoreChannel() {
        return moreChannel;
    }
}
