/*
 * Reply with a code and one data object holding content, typeId, a coterie id and name, a list of
 * image strings, a video and a cover, all read-only.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendcommReleaseDynamicShowModel {

    private int rescode;
    private ResdataBean resdata;

    /**
     * Primitive int, so it is 0 until a value is assigned.
     */
    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String content;
        private String typeId;
        private String coterieId;
        private String coterieName;
        private List<String> image;
        private String video;
        private String cover;

        public String getContent() {
            return content;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        /**
         * Returns the held list directly; it is null when no image list was assigned, so check it
         * before iterating.
         */
        public List<String> getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }
    }
}
