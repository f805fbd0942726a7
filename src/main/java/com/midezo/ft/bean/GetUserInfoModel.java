/*
 * Models a user-info response as a three-level tree of mutable beans: an envelope with an integer
 * result code and a message, one ResdataBean with profile and count fields, and a list of
 * FavoriteBean entries inside it. Every profile value, including the counts and the is_ flags, is
 * a String, so callers must parse it before doing arithmetic or numeric comparisons. Nothing is
 * checked or derived: each getter returns exactly what its setter last stored, and unset fields
 * stay null, or 0 for rescode. Both toString methods print the whole tree in one call.
 */
package com.midezo.ft.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserInfoModel {


    /**
     * resmsg : string
     * rescode : 0
     * resdata : {"realname":"string","mobile":"string","is_real":0,"is_business":0,"headimg":"string","nickname":"string","total_tod":0,"total_beike":0,"friend_number":0,"friend_new":0,"folower_number":0,"follower_number":0,"fans_number":0,"fans_new":0,"space_number":"string","favorite":[{"spaceId":"string","spaceName":"string","spaceTitle":"string","imageSrc":"string"}]}
     */

    private String resmsg;
    /**
     * An int, so a new envelope reports 0 until setRescode runs, and a code that was never set
     * reads the same as an explicit 0.
     */
    private int rescode;
    /**
     * A single nested object, not a list; it is null until setResdata is called, so readers must
     * check it before calling its getters.
     */
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public void setResdata(ResdataBean resdata) {
        this.resdata = resdata;
    }

    /**
     * Static nested class, so it can be created without an outer GetUserInfoModel instance and set
     * in afterwards.
     */
    public static class ResdataBean
    {
        /**
         * Wraps every field in single quotes, numeric-looking ones too, so a null field prints as
         * realname='null'. The favorite list is appended without quotes; List.toString calls
         * FavoriteBean.toString on each element, and an unset list prints as favorite=null.
         */
        @Override
        public String toString() {
            return "ResdataBean{" +
                    "realname='" + realname + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", is_real='" + is_real + '\'' +
                    ", is_business='" + is_business + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", total_tod='" + total_tod + '\'' +
                    ", total_beike='" + total_beike + '\'' +
                    ", friend_number='" + friend_number + '\'' +
                    ", friend_new='" + friend_new + '\'' +
                    ", folower_number='" + folower_number + '\'' +
                    ", follower_number='" + follower_number + '\'' +
                    ", fans_number='" + fans_number + '\'' +
                    ", fans_new='" + fans_new + '\'' +
                    ", space_number='" + space_number + '\'' +
                    ", favorite=" + favorite +
                    '}';
        }

        /**
         * realname : string
         * mobile : string
         * is_real : 0
         * is_business : 0
         * headimg : string
         * nickname : string
         * total_tod : 0
         * total_beike : 0
         * friend_number : 0
         * friend_new : 0
         * folower_number : 0
         * follower_number : 0
         * fans_number : 0
         * fans_new : 0
         * space_number : string
         * favorite : [{"spaceId":"string","spaceName":"string","spaceTitle":"string","imageSrc":"string"}]
         */

        private String realname;
        private String mobile;
        /**
         * Held as text although the sample value is 0, so a check must compare strings or parse
         * the value first; is_business below follows the same rule.
         */
        private String is_real;
        private String is_business;
        private String headimg;
        private String nickname;
        private String total_tod;
        private String total_beike;
        private String friend_number;
        private String friend_new;
        /**
         * Kept alongside follower_number as a separate field with its own accessors, so setting
         * one never changes the other.
         */
        private String folower_number;
        private String follower_number;
        private String fans_number;
        private String fans_new;
        private String space_number;
        /**
         * List of FavoriteBean entries that may be null or empty; getFavorite returns this same
         * list, so changes made through it show up in this bean.
         */
        private List<FavoriteBean> favorite;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public String getIs_business() {
            return is_business;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTotal_tod() {
            return total_tod;
        }

        public void setTotal_tod(String total_tod) {
            this.total_tod = total_tod;
        }

        public String getTotal_beike() {
            return total_beike;
        }

        public void setTotal_beike(String total_beike) {
            this.total_beike = total_beike;
        }

        public String getFriend_number() {
            return friend_number;
        }

        public void setFriend_number(String friend_number) {
            this.friend_number = friend_number;
        }

        public String getFriend_new() {
            return friend_new;
        }

        public void setFriend_new(String friend_new) {
            this.friend_new = friend_new;
        }

        public String getFolower_number() {
            return folower_number;
        }

        public void setFolower_number(String folower_number) {
            this.folower_number = folower_number;
        }

        public String getFollower_number() {
            return follower_number;
        }

        public void setFollower_number(String follower_number) {
            this.follower_number = follower_number;
        }

        public String getFans_number() {
            return fans_number;
        }

        public void setFans_number(String fans_number) {
            this.fans_number = fans_number;
        }

        public String getFans_new() {
            return fans_new;
        }

        public void setFans_new(String fans_new) {
            this.fans_new = fans_new;
        }

        public String getSpace_number() {
            return space_number;
        }

        public void setSpace_number(String space_number) {
            this.space_number = space_number;
        }

        public List<FavoriteBean> getFavorite() {
            return favorite;
        }

        /**
         * Stores the caller's list reference as it is, so later changes the caller makes to that
         * list are visible here.
         */
        public void setFavorite(List<FavoriteBean> favorite) {
            this.favorite = favorite;
        }

        /**
         * The only type in this file that implements Serializable; its four String fields are all
         * serializable, while the enclosing ResdataBean and GetUserInfoModel do not implement
         * Serializable.
         */
        public static class FavoriteBean implements Serializable{
            /**
             * Prints all four fields in single quotes, with null fields shown as 'null';
             * ResdataBean.toString uses this for each entry of favorite.
             */
            @Override
            public String toString() {
                return "FavoriteBean{" +
                        "spaceId='" + spaceId + '\'' +
                        ", spaceName='" + spaceName + '\'' +
                        ", spaceTitle='" + spaceTitle + '\'' +
                        ", imageSrc='" + imageSrc + '\'' +
                        '}';
            }

            /**
             * spaceId : string
             * spaceName : string
             * spaceTitle : string
             * imageSrc : string
             */

            private String spaceId;
            private String spaceName;
            private String spaceTitle;
            private String imageSrc;

            public String getSpaceId() {
                return spaceId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public String getSpaceName() {
                return spaceName;
            }

            public void setSpaceName(String spaceName) {
                this.spaceName = spaceName;
            }

            public String getSpaceTitle() {
                return spaceTitle;
            }

            public void setSpaceTitle(String spaceTitle) {
                this.spaceTitle = spaceTitle;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public void setImageSrc(String imageSrc) {
                this.imageSrc = imageSrc;
            }
        }
    }
}
