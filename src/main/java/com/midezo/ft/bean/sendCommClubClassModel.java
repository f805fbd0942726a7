/*
 * Lists class entries under a status code, each ResdataBean with id, name, image and an isshow
 * flag.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommClubClassModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String coterieClassId;
        private String className;
        private String classImage;
        /**
         * A real boolean that starts false unless filled; with setters on isshow, coterieClassId
         * and className, callers can flip this flag and rewrite id and name in place, while
         * classImage stays as filled.
         */
        private boolean isshow;

        public String getCoterieClassId() {
            return coterieClassId;
        }

        public void setCoterieClassId(String coterieClassId) {
            this.coterieClassId = coterieClassId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassImage() {
            return classImage;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }
    }
}
