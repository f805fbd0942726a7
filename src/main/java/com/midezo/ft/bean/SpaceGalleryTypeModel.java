/*
 * Reply listing gallery types, each an id and name pair. getResdata returns the stored list
 * itself, or null when the reply has none.
 */
package com.midezo.ft.bean;

import java.util.List;

public class SpaceGalleryTypeModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
