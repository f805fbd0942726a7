/*
 * Plain holder for a tag name and a selection flag kept as a String; both have setters, so an
 * existing object can be changed in place.
 */
package com.midezo.ft.bean;

public class ActionTagModel {

    private String name;
    private String isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
