/*
 * Holds one ResdataBean with apk_url, version_id and version_des as Strings. There is no rescode,
 * so this model cannot report success or failure.
 */
package com.midezo.ft.bean;

public class UpdateEntity {

    private ResdataBean resdata;

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String apk_url;
        private String version_id;
        private String version_des;

        public String getApk_url() {
            return apk_url;
        }

        public String getVersion_id() {
            return version_id;
        }

        public String getVersion_des() {
            return version_des;
        }
    }
}
