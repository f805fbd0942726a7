/*
 * Pairs a read-only UserBean, holding hxid and name, with an isChecked flag. The flag starts false
 * and changes only through setIsChecked. user is null until filled from outside this class.
 */
package com.midezo.ft.bean;

public class PickContactInfo {

    private UserBean user;
    private boolean isChecked;

    public UserBean getUser() {
        return user;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public static class UserBean {

        private String hxid;
        private String name;

        public String getHxid() {
            return hxid;
        }

        public String getName() {
            return name;
        }
    }
}
