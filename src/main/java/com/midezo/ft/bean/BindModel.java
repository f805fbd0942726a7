/*
 * A read-only holder of a server reply: a result code, a message and nested data with a user id, a
 * bind flag, a new-user flag and a username and password pair. Nothing in these classes sets the
 * fields, so each one keeps its default value (0 or null) until it is filled from outside.
 */
package com.midezo.ft.bean;

public class BindModel {

    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String userid;
        /**
         * This flag is a String, while is_new_user is an int, so each field must match the JSON
         * type that the reply sends.
         */
        private String is_bind;
        private int is_new_user;
        private HxuserBean hxuser;

        public String getUserid() {
            return userid;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public int getIs_new_user() {
            return is_new_user;
        }

        public HxuserBean getHxuser() {
            return hxuser;
        }

        public static class HxuserBean {

            private String username;
            private String password;

            public String getUsername() {
                return username;
            }

            public String getPassword() {
                return password;
            }
        }
    }
}
