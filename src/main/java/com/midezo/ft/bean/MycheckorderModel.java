/*
 * Models an order-list response: an int code and a message wrap a list of ResdataBean orders, each
 * a flat set of String fields describing a booking, its space and its guest count. Both levels
 * override toString, so the whole list prints in one call: the outer method appends resdata, and
 * List.toString calls ResdataBean.toString on each entry. Getters return stored values unchanged;
 * unset fields are null, and rescode is 0.
 */
package com.midezo.ft.bean;

import java.util.List;

public class MycheckorderModel {

    /**
     * Starts at 0 on a new instance, so a code that was never set reads the same as a code of 0.
     */
    private int rescode;
    private String resmsg;
    /**
     * Ordered order entries that may be null or empty; getResdata returns this same list, so edits
     * made through it change this model.
     */
    private List<ResdataBean> resdata;

    /**
     * Prints rescode bare and resmsg in quotes; a null list shows as resdata=null and an empty one
     * as resdata=[].
     */
    @Override
    public String toString() {
        return "MycheckorderModel{" +
                "rescode=" + rescode +
                ", resmsg='" + resmsg + '\'' +
                ", resdata=" + resdata +
                '}';
    }

    public int getRescode() { return rescode; }

    public void setRescode(int rescode) { this.rescode = rescode; }

    public String getResmsg() { return resmsg; }

    public void setResmsg(String resmsg) { this.resmsg = resmsg; }

    public List<ResdataBean> getResdata() { return resdata; }

    public void setResdata(List<ResdataBean> resdata) { this.resdata = resdata; }

    /**
     * One order entry; it is static, so instances can be built and listed without an outer model.
     */
    public static class ResdataBean {
        /**
         * requestno : 1234567
         * status : 2
         * is_invitation : false
         * tod : 1
         * guest_name :
         * people_number : 1
         * checkin : 2018-01-19 00:00:00
         * checkout : 2018-01-20 00:00:00
         * spaceId : 2
         * owner_id : 1015
         * spaceName : 时空1
         * spaceTitle : 标题
         * updateTime : 2018-01-19 00:00:00
         * image_src :
         */

        private String requestno;
        /**
         * Stored as text although the sample shows a number, so status comparisons are String
         * comparisons, and "2" and "02" differ.
         */
        private String status;
        /**
         * Text even though the sample value is false, so a boolean test needs Boolean.parseBoolean
         * or a string compare; parseBoolean returns false for null.
         */
        private String is_invitation;
        private String tod;
        private String guest_name;
        private String people_number;
        /**
         * checkin and checkout hold date-time text; nothing here parses them or checks that
         * checkout comes after checkin.
         */
        private String checkin;
        private String checkout;
        private String spaceId;
        private String owner_id;
        private String spaceName;
        private String spaceTitle;
        private String updateTime;
        private String image_src;

        /**
         * Quotes every field, so a null shows as 'null', for example guest_name='null' when no
         * guest name was set.
         */
        @Override
        public String toString() {
            return "ResdataBean{" +
                    "requestno='" + requestno + '\'' +
                    ", status='" + status + '\'' +
                    ", is_invitation='" + is_invitation + '\'' +
                    ", tod='" + tod + '\'' +
                    ", guest_name='" + guest_name + '\'' +
                    ", people_number='" + people_number + '\'' +
                    ", checkin='" + checkin + '\'' +
                    ", checkout='" + checkout + '\'' +
                    ", spaceId='" + spaceId + '\'' +
                    ", owner_id='" + owner_id + '\'' +
                    ", spaceName='" + spaceName + '\'' +
                    ", spaceTitle='" + spaceTitle + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", image_src='" + image_src + '\'' +
                    '}';
        }

        public String getRequestno() { return requestno; }

        public void setRequestno(String requestno) { this.requestno = requestno; }

        public String getStatus() { return status; }

        public void setStatus(String status) { this.status = status; }

        public String getIs_invitation() { return is_invitation; }

        public void setIs_invitation(String is_invitation) { this.is_invitation = is_invitation; }

        public String getTod() { return tod; }

        public void setTod(String tod) { this.tod = tod; }

        public String getGuest_name() { return guest_name; }

        public void setGuest_name(String guest_name) { this.guest_name = guest_name; }

        public String getPeople_number() { return people_number; }

        public void setPeople_number(String people_number) { this.people_number = people_number; }

        public String getCheckin() { return checkin; }

        public void setCheckin(String checkin) { this.checkin = checkin; }

        public String getCheckout() { return checkout; }

        public void setCheckout(String checkout) { this.checkout = checkout; }

        public String getSpaceId() { return spaceId; }

        public void setSpaceId(String spaceId) { this.spaceId = spaceId; }

        public String getOwner_id() { return owner_id; }

        public void setOwner_id(String owner_id) { this.owner_id = owner_id; }

        public String getSpaceName() { return spaceName; }

        public void setSpaceName(String spaceName) { this.spaceName = spaceName; }

        public String getSpaceTitle() { return spaceTitle; }

        public void setSpaceTitle(String spaceTitle) { this.spaceTitle = spaceTitle; }

        public String getUpdateTime() { return updateTime; }

        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }

        public String getImage_src() { return image_src; }

        public void setImage_src(String image_src) { this.image_src = image_src; }
    }
}
