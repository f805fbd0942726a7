/*
 * Mutable pair of a name and a show flag; getShow returns false until setShow(true) is called.
 */
package com.midezo.ft.bean;

public class CalendarRepetitionWeekModel {

    private String name;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
