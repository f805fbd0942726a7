/*
 * Holds a response whose resdata is one large record made of identifiers, text fields, prices,
 * flags, coordinates, several string lists and two nested list types for pictures and notes. Every
 * member is a private field with a plain getter and setter, and none of them validates, copies or
 * derives anything, so each getter returns exactly what the matching setter last stored. Almost
 * every value, including numbers, coordinates and flags, is kept as a string. minPrice is the one
 * int inside ResdataBean, so it reads 0 when never set while the other fields read null. Callers
 * converting these strings must handle null, empty and non-numeric text themselves.
 */
package com.midezo.ft.bean;

import java.util.List;

public class spacePreviewModel {

    /**
     * Primitive int, so a response that never sets it reads as 0.
     */
    private int rescode;
    private String resmsg;
    /**
     * Null until setResdata is called, so a chained call such as getResdata().getPrice() needs a
     * null check first.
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
     * Static nested class, so it holds no reference to an enclosing spacePreviewModel and can be
     * created on its own.
     */
    public static class ResdataBean {

        private String spaceId;
        private String userId;
        /**
         * Its accessors are getCName and setCName with a capital C; JavaBeans introspection
         * derives the property name CName from them, not cName, because both leading letters are
         * upper case, so code that looks properties up by name must use that spelling.
         */
        private String cName;
        /**
         * isWhole and isWholes further down are two independent string fields; setting one does
         * not change the other.
         */
        private String isWhole;
        /**
         * A separate string field, independent of the liveNotes list below; nothing here keeps the
         * two consistent.
         */
        private String liveNotesMore;
        private String bedNumber;
        private String bedTypeCount;
        /**
         * price is a string while minPrice below is an int; the two are not kept in step and can
         * be compared only after parsing price.
         */
        private String price;
        /**
         * Held as plain text with no format check of any kind.
         */
        private String mobile;
        private String collectionNum;
        private String isCollection;
        /**
         * isFollow and isCollection are independent strings, and collectionNum is not updated when
         * isCollection changes.
         */
        private String isFollow;
        private String isInvoice;
        /**
         * Stored as text like the other numeric-looking fields, so callers must parse it and
         * handle null themselves.
         */
        private String refund_day;
        private String refund_per;
        private String citime;
        private String cotime;
        private String isChangeFlag;
        private String deposit;
        private String isWholes;
        /**
         * The only int in ResdataBean; it defaults to 0, so a 0 may mean either an explicit zero
         * or a value that was never set.
         */
        private int minPrice;
        /**
         * A count kept as text; parse it before doing arithmetic.
         */
        private String otherSpaceNum;
        private String spaceLocation;
        /**
         * Coordinates are strings; Double.parseDouble throws NumberFormatException on empty or
         * non-numeric text and NullPointerException on null, so guard before parsing.
         */
        private String lat;
        private String lng;
        private String spaceDesc;
        private String tokenPrice;
        private String userIcon;
        private String userNickname;
        /**
         * spaceAddress and spaceLocation are separate fields, and nothing here links either of
         * them to lat and lng.
         */
        private String spaceAddress;
        private String spaceArea;
        private String houseType;
        private String houseDesc;
        private String roomNumber;
        private String hygieneCost;
        private String livable;
        private String peopleNumber;
        private String isBusiness;
        /**
         * The list fields from here on are stored by reference: setters keep the caller's list and
         * getters hand back that same list, so edits made through either side are seen by both.
         */
        private List<String> shareMonth;
        private List<String> shareWeek;
        private List<String> spaceTags;
        private List<String> bedType;
        /**
         * Null until set; an empty list and a missing one are different states, so code that
         * iterates must check for null first.
         */
        private List<PictureSetBean> pictureSet;
        private List<LiveNotesBean> liveNotes;
        private String spaceTitle;
        private String shareNum;
        /**
         * Like the other is-prefixed fields, a string rather than a boolean, so tests must compare
         * the exact stored text.
         */
        private String isReal;

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTokenPrice() {
            return tokenPrice;
        }

        public void setTokenPrice(String tokenPrice) {
            this.tokenPrice = tokenPrice;
        }

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIsReal() {
            return isReal;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        public String getIsBusiness() {
            return isBusiness;
        }

        public void setIsBusiness(String isBusiness) {
            this.isBusiness = isBusiness;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public void setSpaceTitle(String spaceTitle) {
            this.spaceTitle = spaceTitle;
        }

        public String getSpaceDesc() {
            return spaceDesc;
        }

        public void setSpaceDesc(String spaceDesc) {
            this.spaceDesc = spaceDesc;
        }

        public String getHouseDesc() {
            return houseDesc;
        }

        public void setHouseDesc(String houseDesc) {
            this.houseDesc = houseDesc;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPeopleNumber() {
            return peopleNumber;
        }

        public void setPeopleNumber(String peopleNumber) {
            this.peopleNumber = peopleNumber;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getIsWhole() {
            return isWhole;
        }

        public void setIsWhole(String isWhole) {
            this.isWhole = isWhole;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public String getSpaceLocation() {
            return spaceLocation;
        }

        public void setSpaceLocation(String spaceLocation) {
            this.spaceLocation = spaceLocation;
        }

        public String getCitime() {
            return citime;
        }

        public void setCitime(String citime) {
            this.citime = citime;
        }

        public String getCotime() {
            return cotime;
        }

        public void setCotime(String cotime) {
            this.cotime = cotime;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getRefund_day() {
            return refund_day;
        }

        public void setRefund_day(String refund_day) {
            this.refund_day = refund_day;
        }

        public String getRefund_per() {
            return refund_per;
        }

        public void setRefund_per(String refund_per) {
            this.refund_per = refund_per;
        }

        public String getIsChangeFlag() {
            return isChangeFlag;
        }

        public void setIsChangeFlag(String isChangeFlag) {
            this.isChangeFlag = isChangeFlag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBedNumber() {
            return bedNumber;
        }

        public void setBedNumber(String bedNumber) {
            this.bedNumber = bedNumber;
        }

        public String getBedTypeCount() {
            return bedTypeCount;
        }

        public void setBedTypeCount(String bedTypeCount) {
            this.bedTypeCount = bedTypeCount;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getSpaceAddress() {
            return spaceAddress;
        }

        public void setSpaceAddress(String spaceAddress) {
            this.spaceAddress = spaceAddress;
        }

        public String getLiveNotesMore() {
            return liveNotesMore;
        }

        public void setLiveNotesMore(String liveNotesMore) {
            this.liveNotesMore = liveNotesMore;
        }

        public String getHygieneCost() {
            return hygieneCost;
        }

        public void setHygieneCost(String hygieneCost) {
            this.hygieneCost = hygieneCost;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public String getSpaceArea() {
            return spaceArea;
        }

        public void setSpaceArea(String spaceArea) {
            this.spaceArea = spaceArea;
        }

        public String getLivable() {
            return livable;
        }

        public void setLivable(String livable) {
            this.livable = livable;
        }

        public String getIsWholes() {
            return isWholes;
        }

        public void setIsWholes(String isWholes) {
            this.isWholes = isWholes;
        }

        /**
         * Returns a primitive, so unlike the String getters it never returns null.
         */
        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public String getOtherSpaceNum() {
            return otherSpaceNum;
        }

        public void setOtherSpaceNum(String otherSpaceNum) {
            this.otherSpaceNum = otherSpaceNum;
        }

        public List<String> getShareMonth() {
            return shareMonth;
        }

        /**
         * Passing null clears the field, after which getShareMonth returns null rather than an
         * empty list.
         */
        public void setShareMonth(List<String> shareMonth) {
            this.shareMonth = shareMonth;
        }

        public List<String> getShareWeek() {
            return shareWeek;
        }

        public void setShareWeek(List<String> shareWeek) {
            this.shareWeek = shareWeek;
        }

        public List<String> getSpaceTags() {
            return spaceTags;
        }

        public void setSpaceTags(List<String> spaceTags) {
            this.spaceTags = spaceTags;
        }

        public List<String> getBedType() {
            return bedType;
        }

        public void setBedType(List<String> bedType) {
            this.bedType = bedType;
        }

        public List<PictureSetBean> getPictureSet() {
            return pictureSet;
        }

        public void setPictureSet(List<PictureSetBean> pictureSet) {
            this.pictureSet = pictureSet;
        }

        public List<LiveNotesBean> getLiveNotes() {
            return liveNotes;
        }

        public void setLiveNotes(List<LiveNotesBean> liveNotes) {
            this.liveNotes = liveNotes;
        }

        /**
         * Entry type for pictureSet, holding only an id and a URL string, with no check that the
         * URL is well formed.
         */
        public static class PictureSetBean {

            private String pictureId;
            private String pictureUrl;

            public String getPictureId() {
                return pictureId;
            }

            public void setPictureId(String pictureId) {
                this.pictureId = pictureId;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }

        /**
         * Entry type for liveNotes with three strings; flag is text, not a boolean, so it is
         * compared by its exact value.
         */
        public static class LiveNotesBean {

            private String id;
            private String name;
            private String flag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
