/*
 * Reply with a String code and message and a data object holding a feature string and a list of
 * require options. Each option is an int id, a name and an isselector flag.
 */
package com.midezo.ft.bean;

import java.util.List;

public class spaceRequireModel {

    private String rescode;
    private String resmsg;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String feature;
        private List<RequireBean> require;

        public String getFeature() {
            return feature;
        }

        public List<RequireBean> getRequire() {
            return require;
        }

        /**
         * Every field of an option has a setter, so options can be built or changed in code.
         */
        public static class RequireBean {

            private int id;
            private String name;
            /**
             * Primitive boolean, false until set; its getter is isselector() and its setter is
             * setIsselector.
             */
            private boolean isselector;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isselector() {
                return isselector;
            }

            public void setIsselector(boolean isselector) {
                this.isselector = isselector;
            }
        }
    }
}
