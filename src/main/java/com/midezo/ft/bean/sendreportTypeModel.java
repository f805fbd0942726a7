/*
 * Reply with a code, a message and a list of types, each a typeId and typeName pair.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendreportTypeModel {

    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        /**
         * typeId is a String, so compare it with equals, not ==.
         */
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
