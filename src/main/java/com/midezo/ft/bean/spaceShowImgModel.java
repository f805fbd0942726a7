/*
 * Reply with a code, a message and a list of entries, each a typeId with its list of image
 * strings.
 */
package com.midezo.ft.bean;

import java.util.List;

public class spaceShowImgModel {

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

        private String typeId;
        /**
         * Null until assigned; the getter returns the held list, not a copy.
         */
        private List<String> image;

        public String getTypeId() {
            return typeId;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
