/*
 * Holds an int response code, a message and a payload with a huanxinGroupId, its name, a list of
 * user strings and a createUser record with nickname and headimg. Only the payload and its nested
 * record implement Serializable, so the payload can go through Java serialization without the
 * outer response.
 */
package com.midezo.ft.bean;

import java.io.Serializable;
import java.util.List;

public class sendTeamGroupSignUpModel {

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

    public static class ResdataBean implements Serializable {

        private String huanxinGroupId;
        private String huanxinGroupName;
        /**
         * List itself is not Serializable, so serializing the payload works only if the runtime
         * list object is.
         */
        private List<String> users;
        private CreateUserBean createUser;

        public String getHuanxinGroupId() {
            return huanxinGroupId;
        }

        public String getHuanxinGroupName() {
            return huanxinGroupName;
        }

        public List<String> getUsers() {
            return users;
        }

        public CreateUserBean getCreateUser() {
            return createUser;
        }

        public static class CreateUserBean implements Serializable {

            private String nickname;
            private String headimg;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
