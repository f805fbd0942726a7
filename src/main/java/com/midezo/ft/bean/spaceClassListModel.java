/*
 * Reply holding a two-level class tree: a list of top classes, each with an id, a className and a
 * list of child classes that hold their own id and className.
 */
package com.midezo.ft.bean;

import java.util.List;

public class spaceClassListModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private List<ClassListBean> classList;

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public static class ClassListBean {

            private String id;
            private String className;
            /**
             * Children are leaves: ChildlistBean has no list of its own, so the tree is exactly
             * two levels deep.
             */
            private List<ChildlistBean> childlist;

            public String getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            /**
             * Null until assigned, so check a top class with no children before iterating.
             */
            public List<ChildlistBean> getChildlist() {
                return childlist;
            }

            public static class ChildlistBean {

                private String id;
                private String className;

                public String getId() {
                    return id;
                }

                public String getClassName() {
                    return className;
                }
            }
        }
    }
}
