/*
 * Holds a list of entries, each with a spaceId, a spaceName and a thumbSrc string read through
 * getters.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendcommPersonalShopModel {

    private List<ResdataBean> resdata;

    /**
     * Every entry field is a string and is read-only here.
     */
    public static class ResdataBean {

        private String spaceId;
        private String spaceName;
        private String thumbSrc;

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getThumbSrc() {
            return thumbSrc;
        }
    }
}
