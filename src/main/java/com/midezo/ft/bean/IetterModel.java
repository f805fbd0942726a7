/*
 * Read-only reply with an int result code and a single payload. The payload holds a space id, name
 * and title, a status, the guest's avatar, guest_name, tod, cardno and mobile, people and room
 * numbers, check-in and check-out values, and a message.
 */
package com.midezo.ft.bean;

public class IetterModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String spaceId;
        /**
         * status is a String, so any check against it compares text with equals, not numbers.
         */
        private String status;
        private String headimg;
        private String guest_name;
        private String tod;
        private String cardno;
        private String mobile;
        /**
         * people_number and room_number are strings, so counts must be parsed first;
         * Integer.parseInt turns "2" into 2, and a non-numeric value throws NumberFormatException.
         */
        private String people_number;
        private String room_number;
        /**
         * checkin and checkout are strings with no format enforced here, so any date arithmetic
         * needs parsing first.
         */
        private String checkin;
        private String checkout;
        private String spaceName;
        private String spaceTitle;
        /**
         * message has no initializer, so it is null when never filled; check it before calling
         * methods on it.
         */
        private String message;

        public String getSpaceId() {
            return spaceId;
        }

        public String getStatus() {
            return status;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getGuest_name() {
            return guest_name;
        }

        public String getTod() {
            return tod;
        }

        public String getCardno() {
            return cardno;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPeople_number() {
            return people_number;
        }

        public String getRoom_number() {
            return room_number;
        }

        public String getCheckin() {
            return checkin;
        }

        public String getCheckout() {
            return checkout;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getMessage() {
            return message;
        }
    }
}
