/*
 * One selectable entry: a data string plus a checked flag that starts false and is changed through
 * setChecked.
 */
package com.midezo.ft.bean;

public class ShareTimeMonthModel {

    private String data;
    private boolean checked;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
