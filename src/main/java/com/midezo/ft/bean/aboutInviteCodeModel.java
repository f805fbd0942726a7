/*
 * Reply whose resdata is a plain String rather than a nested object.
 */
package com.midezo.ft.bean;

public class aboutInviteCodeModel {

    private int rescode;
    private String resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResdata() {
        return resdata;
    }
}
