/*
 * Holds one room entry as plain mutable state: a room name, an amount kept as text rather than a
 * number, and a selection flag that stays false until setIsselector is called.
 */
package com.midezo.ft.bean;

public class AddRoomAmountModel {

    /**
     * roomname : "主卧"
     * roomamount : 数量
     * isselector : true
     */

    private String roomname;
    private String roomamount;
    private boolean isselector;

    public boolean isIsselector() {
        return isselector;
    }

    public void setIsselector(boolean isselector) {
        this.isselector = isselector;
    }

    public String getRoomamount() {
        return roomamount;
    }

    public void setRoomamount(String roomamount) {
        this.roomamount = roomamount;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }
}
