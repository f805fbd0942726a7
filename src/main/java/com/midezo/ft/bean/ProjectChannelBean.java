/*
 * Holds a channel's tid and tname through getters and setters. tabType and editStatus are ints
 * that start at 0.
 */
package com.midezo.ft.bean;

/**
 * One channel tab. tabType and editStatus are local to the channel editor.
 */
public class ProjectChannelBean {

    private String tid;
    private String tname;
    private int tabType;
    private int editStatus;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * editStatus can be set but has no getter, so nothing in this class reads it back.
     */
    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }
}
