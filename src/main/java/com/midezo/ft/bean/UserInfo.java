/*
 * Built from a name alone. nick and photo have no setters and stay null unless filled from outside
 * this class.
 */
package com.midezo.ft.bean;

public class UserInfo {

    private String name;
    private String nick;
    private String photo;

    public UserInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPhoto() {
        return photo;
    }
}
