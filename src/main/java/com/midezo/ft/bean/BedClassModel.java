/*
 * Getter-only holder for one bed class: a name, an id and a list of child entries, each with an
 * id, a name and a people count kept as a string.
 */
package com.midezo.ft.bean;

import java.util.List;

public class BedClassModel {

    private String classname;
    private String classid;
    /**
     * childlist has no initializer and no setter, so getChildlist returns null if the field was
     * never filled; check it before iterating.
     */
    private List<ChildlistBean> childlist;

    public String getClassname() {
        return classname;
    }

    public String getClassid() {
        return classid;
    }

    public List<ChildlistBean> getChildlist() {
        return childlist;
    }

    public static class ChildlistBean {

        private String id;
        private String name;
        private String peopleNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPeopleNum() {
            return peopleNum;
        }
    }
}
