/*
 * Reply with an int code, a message and one data object that describes a space in full. The data
 * covers names and description, mobile, feature strings and required options, region, city and
 * address, lat and lng, class ids and names, capacity and room counts, bed types, prices, deposit
 * and refund fields. Every field is private with a getter and no setter, so this class only reads
 * what was put into it. The nested RequireIdBean and BedTypeBean hold the listed options and beds.
 */
package com.midezo.ft.bean;

import java.util.List;

public class spaceShowModel {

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

        private String spaceName;
        private String spaceTitle;
        private String spaceDesc;
        private String mobile;
        private String requireMore;
        /**
         * Here feature is a list of strings, while spaceRequireModel holds feature as one String,
         * so the two cannot be assigned to each other directly.
         */
        private List<String> feature;
        /**
         * Each required option is a RequireIdBean with an int id, a name and a flag string. It is
         * a different type from spaceRequireModel.RequireBean, which has a boolean isselector
         * instead of flag.
         */
        private List<RequireIdBean> requireId;
        private String regionName;
        private String cityName;
        private String cityStr;
        private String address;
        private String door;
        /**
         * lat and lng are strings; Double.parseDouble turns "30.25" into 30.25, and it throws on
         * null or non-numeric text.
         */
        private String lat;
        private String lng;
        private String isWhole;
        private String classSid;
        private String classPname;
        private String classSname;
        /**
         * Counts such as amount, peopleNumber and the room fields below are strings, so parse them
         * before arithmetic or comparison.
         */
        private String amount;
        private String peopleNumber;
        private String livablePeople;
        private String area;
        private String citime;
        private String cotime;
        private String houseType;
        private String bedRoom;
        private String bathRoom;
        private String livingRoom;
        private String kitchen;
        private String study;
        private String balcony;
        /**
         * One BedTypeBean per bed entry, each with typeId, bed, amount and peopleNum strings; null
         * until assigned.
         */
        private List<BedTypeBean> bedType;
        /**
         * price, weekendPrice and deposit are strings, and adding "100" + "50" gives "10050", not
         * 150, so parse each value before adding.
         */
        private String price;
        private String weekendPrice;
        private String deposit;
        private String maxTod;
        /**
         * The underscore names refund_day and refund_per are kept as they stand, and their getters
         * are getRefund_day and getRefund_per.
         */
        private String refund_day;
        private String refund_per;
        private String isInvoice;

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getSpaceDesc() {
            return spaceDesc;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRequireMore() {
            return requireMore;
        }

        public List<String> getFeature() {
            return feature;
        }

        /**
         * Returns the list itself; it is null until assigned, so check it before iterating.
         */
        public List<RequireIdBean> getRequireId() {
            return requireId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityStr() {
            return cityStr;
        }

        public String getAddress() {
            return address;
        }

        public String getDoor() {
            return door;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getIsWhole() {
            return isWhole;
        }

        public String getClassSid() {
            return classSid;
        }

        public String getClassPname() {
            return classPname;
        }

        public String getClassSname() {
            return classSname;
        }

        public String getAmount() {
            return amount;
        }

        public String getPeopleNumber() {
            return peopleNumber;
        }

        public String getLivablePeople() {
            return livablePeople;
        }

        public String getArea() {
            return area;
        }

        public String getCitime() {
            return citime;
        }

        public String getCotime() {
            return cotime;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getBedRoom() {
            return bedRoom;
        }

        public String getBathRoom() {
            return bathRoom;
        }

        public String getLivingRoom() {
            return livingRoom;
        }

        public String getKitchen() {
            return kitchen;
        }

        public String getStudy() {
            return study;
        }

        public String getBalcony() {
            return balcony;
        }

        public List<BedTypeBean> getBedType() {
            return bedType;
        }

        public String getPrice() {
            return price;
        }

        public String getWeekendPrice() {
            return weekendPrice;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getMaxTod() {
            return maxTod;
        }

        public String getRefund_day() {
            return refund_day;
        }

        public String getRefund_per() {
            return refund_per;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        /**
         * Read-only option: the int id defaults to 0, and flag is a String, so test flag with
         * equals.
         */
        public static class RequireIdBean {

            private int id;
            private String name;
            private String flag;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFlag() {
                return flag;
            }
        }

        public static class BedTypeBean {

            private String typeId;
            private String bed;
            private String amount;
            private String peopleNum;

            public String getTypeId() {
                return typeId;
            }

            public String getBed() {
                return bed;
            }

            public String getAmount() {
                return amount;
            }

            public String getPeopleNum() {
                return peopleNum;
            }
        }
    }
}
