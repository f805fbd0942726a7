/*
 * Holds the response for one space as a single ResdataBean that nests several list types:
 * RecommendSpaceBean, LiveNotesBean, PictureSetBean and SpaceStoryArrBean, where each story in
 * turn holds its own picture list and an untyped comment list. Every scalar value, including
 * numeric-looking ones, is kept as a String, and every list stays null until its setter runs.
 * Accessors pass references straight through without copying, so a list handed to a setter and
 * later changed is seen changed through the getter. Callers walk the tree from getResdata downward
 * and must null-check each level before reading the next.
 */
package com.midezo.ft.bean;

import java.util.List;

public class homeSpaceDetailsModel {

    /**
     * Stays 0 if never set, while resmsg and resdata stay null, so a default instance looks like a
     * response with code 0 and no payload.
     */
    private int rescode;
    private String resmsg;
    /**
     * A single object here, unlike the list-valued resdata in the other models. It is null until
     * setResdata is called.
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
     * Flat set of String and List fields with no derived values: nothing is computed from one
     * field into another, and no field is checked against another.
     */
    public static class ResdataBean {

        private String isBusiness;
        /**
         * refund_per and refund_day are separate Strings with no link enforced here, so any value
         * computed from them must parse both and handle null.
         */
        private String refund_per;
        private String hygieneCost;
        private String bedTypeCount;
        /**
         * isWholes and isWhole, declared further down, are two distinct fields with their own
         * accessors, so writing one does not change the other.
         */
        private String isWholes;
        private String refund_day;
        private String livable;
        /**
         * isChangeFlag, isUserChangeFlag and isDateChangeFlag are three independent Strings. The
         * class neither combines them nor derives one from another.
         */
        private String isChangeFlag;
        private String spaceArea;
        /**
         * userId, mobile, isReal, userIcon and userNickname sit directly on this object rather
         * than in a nested type. They are read with the same null checks as the other fields.
         */
        private String userId;
        private String mobile;
        private String isReal;
        private String userIcon;
        private String userNickname;
        private String spaceId;
        private String spaceTitle;
        /**
         * tokenPrice, price and minPrice are three separate text values. minPrice is not computed
         * from the others, so a caller wanting the lowest must parse and compare them itself.
         */
        private String tokenPrice;
        private String spaceDesc;
        private String houseDesc;
        /**
         * lat and lng are plain Strings. Turning them into numbers needs parsing, which fails on
         * null, empty or non-numeric text.
         */
        private String lat;
        private String lng;
        /**
         * Numeric-looking fields such as peopleNumber, roomNumber and bedNumber are text, so
         * ordering must use parsed values. Compared as Strings, "10" sorts before "9".
         */
        private String peopleNumber;
        private String roomNumber;
        /**
         * deposit and hygieneCost are text, so adding values such as "100" and "20" needs parsing
         * first. With String + the result would be "10020".
         */
        private String deposit;
        private String isWhole;
        /**
         * shareNum, collectionNum, spaceStoryArrNum and otherSpaceNum are kept as text and are not
         * tied to the size of any list held here. A value such as "3" may differ from
         * spaceStoryArr.size().
         */
        private String shareNum;
        private String loginImg;
        private String classId;
        /**
         * cName is reached through two accessor pairs, getcName/setcName and getCName/setCName,
         * which read and write this one field. A value set through either spelling is returned by
         * both.
         */
        private String cName;
        private String spaceLocation;
        private String friendChain;
        private String bedNumber;
        private String collectionNum;
        /**
         * isCollection and collectionNum are independent, so changing one through its setter
         * leaves the other as it was.
         */
        private String isCollection;
        private String spaceAddress;
        /**
         * liveNotesMore is a String apart from the liveNotes list and is not derived from that
         * list's length or contents.
         */
        private String liveNotesMore;
        private String price;
        private String spaceStoryArrNum;
        private String otherSpaceNum;
        /**
         * spaceTags, shareMonth, shareWeek and bedType are lists of plain Strings, null until set.
         * The stored list is the caller's own object, not a copy.
         */
        private List<String> spaceTags;
        /**
         * Nested lists are held by reference, so adding to the list returned by getRecommendSpace
         * changes this object's state directly.
         */
        private List<RecommendSpaceBean> recommendSpace;
        private List<LiveNotesBean> liveNotes;
        private String isInvoice;
        private List<String> shareMonth;
        private List<String> shareWeek;
        /**
         * bedType is a list while bedTypeCount is a separate String, and nothing here keeps the
         * count equal to bedType.size().
         */
        private List<String> bedType;
        /**
         * Elements are PictureSetBean, which has the same two fields as
         * SpaceStoryArrBean.StoryPictureSetBean but is a different type, so a list of one cannot
         * be assigned to the other.
         */
        private List<PictureSetBean> pictureSet;
        private String minPrice;
        /**
         * Each element may carry its own storyPictureSet, and those pictures are held apart from
         * this object's pictureSet.
         */
        private List<SpaceStoryArrBean> spaceStoryArr;
        /**
         * citime and cotime are raw Strings with no format checked here, so any time arithmetic
         * must parse them first.
         */
        private String citime;
        private String cotime;
        private String houseType;
        /**
         * isFollow is separate from storyUserIsFollow on each story, and the class keeps no link
         * between them.
         */
        private String isFollow;

        private String isUserChangeFlag;
        private String isDateChangeFlag;

        public String getIsDateChangeFlag() {
            return isDateChangeFlag;
        }

        public void setIsDateChangeFlag(String isDateChangeFlag) {
            this.isDateChangeFlag = isDateChangeFlag;
        }

        public String getIsUserChangeFlag() {
            return isUserChangeFlag;
        }

        public void setIsUserChangeFlag(String isUserChangeFlag) {
            this.isUserChangeFlag = isUserChangeFlag;
        }

        public String getSpaceStoryArrNum() {
            return spaceStoryArrNum;
        }

        public void setSpaceStoryArrNum(String spaceStoryArrNum) {
            this.spaceStoryArrNum = spaceStoryArrNum;
        }

        public String getOtherSpaceNum() {
            return otherSpaceNum;
        }

        public void setOtherSpaceNum(String otherSpaceNum) {
            this.otherSpaceNum = otherSpaceNum;
        }

        public String getSpaceArea() {
            return spaceArea;
        }

        public void setSpaceArea(String spaceArea) {
            this.spaceArea = spaceArea;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public String getLivable() {
            return livable;
        }

        public void setLivable(String livable) {
            this.livable = livable;
        }

        public String getIsChangeFlag() {
            return isChangeFlag;
        }

        public void setIsChangeFlag(String isChangeFlag) {
            this.isChangeFlag = isChangeFlag;
        }

        public String getIsWholes() {
            return isWholes;
        }

        public void setIsWholes(String isWholes) {
            this.isWholes = isWholes;
        }

        public String getBedTypeCount() {
            return bedTypeCount;
        }

        public void setBedTypeCount(String bedTypeCount) {
            this.bedTypeCount = bedTypeCount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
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

        /**
         * One of two accessor pairs for cName. getCName further down returns the same value.
         */
        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public List<String> getSpaceTags() {
            return spaceTags;
        }

        public void setSpaceTags(List<String> spaceTags) {
            this.spaceTags = spaceTags;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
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

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * Second accessor pair for cName, sharing the field with getcName and setcName.
         */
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

        public String getFriendChain() {
            return friendChain;
        }

        public void setFriendChain(String friendChain) {
            this.friendChain = friendChain;
        }

        public String getBedNumber() {
            return bedNumber;
        }

        public void setBedNumber(String bedNumber) {
            this.bedNumber = bedNumber;
        }

        public String getHygieneCost() {
            return hygieneCost;
        }

        public void setHygieneCost(String hygieneCost) {
            this.hygieneCost = hygieneCost;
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

        public String getLoginImg() {
            return loginImg;
        }

        public void setLoginImg(String loginImg) {
            this.loginImg = loginImg;
        }

        public List<String> getShareMonth() {
            return shareMonth;
        }

        public void setShareMonth(List<String> shareMonth) {
            this.shareMonth = shareMonth;
        }

        public List<String> getShareWeek() {
            return shareWeek;
        }

        public void setShareWeek(List<String> shareWeek) {
            this.shareWeek = shareWeek;
        }

        public List<String> getBedType() {
            return bedType;
        }

        public void setBedType(List<String> bedType) {
            this.bedType = bedType;
        }

        /**
         * Returns the list as stored, which is null if setPictureSet was never called, so callers
         * iterating it must check first.
         */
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
         * Null until set. Each element carries its own picture list and comment list, so reading a
         * story's pictures needs a null check at both levels.
         */
        public List<SpaceStoryArrBean> getSpaceStoryArr() {
            return spaceStoryArr;
        }

        public void setSpaceStoryArr(List<SpaceStoryArrBean> spaceStoryArr) {
            this.spaceStoryArr = spaceStoryArr;
        }

        public List<RecommendSpaceBean> getRecommendSpace() {
            return recommendSpace;
        }

        public void setRecommendSpace(List<RecommendSpaceBean> recommendSpace) {
            this.recommendSpace = recommendSpace;
        }


        /**
         * One entry of the recommendSpace list: a flat set of String fields with no reference back
         * to the enclosing ResdataBean.
         */
        public static class RecommendSpaceBean {
            /**
             * spaceId :
             * spaceTitle :
             * distance :
             * pr :
             * peopleNumber :
             * className :
             * tokenPrice :
             * imageSrc :
             * bedNumber :
             * recommendSpaceDesc :
             * isCollection :
             */

            private String className;
            private String pr;
            private String peopleNumber;
            private String spaceId;
            /**
             * distance is held as a String with no unit or format enforced here, so ranking
             * entries by it must parse first.
             */
            private String distance;
            private String spaceTitle;
            private String tokenPrice;
            private String imageSrc;
            private String bedNumber;
            private String recommendSpaceDesc;
            /**
             * Shares its name with isCollection on the enclosing ResdataBean and on
             * SpaceOtherModel entries, but each is a separate field, so updating one object does
             * not update the others.
             */
            private String isCollection;

            public String getSpaceId() {
                return spaceId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public String getSpaceTitle() {
                return spaceTitle;
            }

            public void setSpaceTitle(String spaceTitle) {
                this.spaceTitle = spaceTitle;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getPr() {
                return pr;
            }

            public void setPr(String pr) {
                this.pr = pr;
            }

            public String getPeopleNumber() {
                return peopleNumber;
            }

            public void setPeopleNumber(String peopleNumber) {
                this.peopleNumber = peopleNumber;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getTokenPrice() {
                return tokenPrice;
            }

            public void setTokenPrice(String tokenPrice) {
                this.tokenPrice = tokenPrice;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public void setImageSrc(String imageSrc) {
                this.imageSrc = imageSrc;
            }

            public String getBedNumber() {
                return bedNumber;
            }

            public void setBedNumber(String bedNumber) {
                this.bedNumber = bedNumber;
            }

            public String getRecommendSpaceDesc() {
                return recommendSpaceDesc;
            }

            public void setRecommendSpaceDesc(String recommendSpaceDesc) {
                this.recommendSpaceDesc = recommendSpaceDesc;
            }

            public String getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(String isCollection) {
                this.isCollection = isCollection;
            }
        }

        /**
         * Entry of the liveNotes list. flag is kept as text, so a caller testing it compares
         * Strings with equals rather than ==.
         */
        public static class LiveNotesBean {
            /**
             * id :
             * name :
             * flag :
             */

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

        /**
         * Element type of pictureSet. equals is inherited from Object, so two entries with the
         * same pictureId are still distinct to a List.contains check.
         */
        public static class PictureSetBean {
            /**
             * pictureId :
             * pictureUrl :
             */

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
         * Element of spaceStoryArr. Besides its String fields it nests storyPictureSet and
         * storyCommentArr, and it adds storyUserId and storyUserIsFollow beyond the keys listed in
         * its comment.
         */
        public static class SpaceStoryArrBean {
            /**
             * storyId :
             * storyDate :
             * storyDesc :
             * spaceTitle :
             * spaceAddress :
             * spaceId :
             * ruid :
             * isLike :
             * storySupportNum :
             * storyCommentNum :
             * storyPictureSet : [{"pictureId":"","pictureUrl":""}]
             * storyNickname ：
             * storyUsericon :
             * storyCommentArr : []
             */

            private String storyId;
            /**
             * storyDate is raw text with no format enforced, so sorting stories by date needs
             * parsing unless the stored format happens to sort as text.
             */
            private String storyDate;
            private String storyDesc;
            private String spaceTitle;
            private String spaceAddress;
            /**
             * spaceId and spaceTitle here belong to the story object itself. Nothing links them to
             * the enclosing ResdataBean's own spaceId.
             */
            private String spaceId;
            /**
             * ruid is text with no relation to storyUserId enforced here.
             */
            private String ruid;
            /**
             * isLike and storyUserIsFollow are independent flag Strings. Neither is derived from
             * the other or from the counts.
             */
            private String isLike;
            /**
             * storySupportNum and storyCommentNum are text and are not kept in step with
             * storyCommentArr.size().
             */
            private String storySupportNum;
            private String storyCommentNum;
            private String storyNickname;
            private String storyUsericon;
            private String storyUserId;
            private String storyUserIsFollow;

            public String getStoryUserId() {
                return storyUserId;
            }

            public void setStoryUserId(String storyUserId) {
                this.storyUserId = storyUserId;
            }

            public String getStoryUsericon() {
                return storyUsericon;
            }

            public void setStoryUsericon(String storyUsericon) {
                this.storyUsericon = storyUsericon;
            }

            public String getStoryNickname() {
                return storyNickname;
            }

            public void setStoryNickname(String storyNickname) {
                this.storyNickname = storyNickname;
            }

            /**
             * Declared after some accessors, which Java allows. Both lists are null until their
             * setters run.
             */
            private List<StoryPictureSetBean> storyPictureSet;
            /**
             * Wildcard type: elements come back as Object and must be cast by the caller. Nothing
             * except null can be added through this reference, so changing it means replacing the
             * whole list with setStoryCommentArr.
             */
            private List<?> storyCommentArr;

            public String getStoryId() {
                return storyId;
            }

            public void setStoryId(String storyId) {
                this.storyId = storyId;
            }

            public String getStoryDate() {
                return storyDate;
            }

            public void setStoryDate(String storyDate) {
                this.storyDate = storyDate;
            }

            public String getStoryDesc() {
                return storyDesc;
            }

            public void setStoryDesc(String storyDesc) {
                this.storyDesc = storyDesc;
            }

            public String getSpaceTitle() {
                return spaceTitle;
            }

            public void setSpaceTitle(String spaceTitle) {
                this.spaceTitle = spaceTitle;
            }

            public String getSpaceAddress() {
                return spaceAddress;
            }

            public void setSpaceAddress(String spaceAddress) {
                this.spaceAddress = spaceAddress;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public String getRuid() {
                return ruid;
            }

            public void setRuid(String ruid) {
                this.ruid = ruid;
            }

            public String getStoryUserIsFollow() {
                return storyUserIsFollow;
            }

            public void setStoryUserIsFollow(String storyUserIsFollow) {
                this.storyUserIsFollow = storyUserIsFollow;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getStorySupportNum() {
                return storySupportNum;
            }

            public void setStorySupportNum(String storySupportNum) {
                this.storySupportNum = storySupportNum;
            }

            public String getStoryCommentNum() {
                return storyCommentNum;
            }

            public void setStoryCommentNum(String storyCommentNum) {
                this.storyCommentNum = storyCommentNum;
            }

            public List<StoryPictureSetBean> getStoryPictureSet() {
                return storyPictureSet;
            }

            public void setStoryPictureSet(List<StoryPictureSetBean> storyPictureSet) {
                this.storyPictureSet = storyPictureSet;
            }

            /**
             * Returns the wildcard list as stored. Reading an element gives Object, so a cast is
             * needed, and a wrong cast fails with ClassCastException at that cast.
             */
            public List<?> getStoryCommentArr() {
                return storyCommentArr;
            }

            public void setStoryCommentArr(List<?> storyCommentArr) {
                this.storyCommentArr = storyCommentArr;
            }

            /**
             * Same shape as PictureSetBean but nested under the story type, so its instances are
             * separate objects of a separate type.
             */
            public static class StoryPictureSetBean {
                /**
                 * pictureId :
                 * pictureUrl :
                 */

                private String pictureId;
                private String pictureUrl;

                public String getPictureId() {
                    return pictureId;
                }

                public void setPictureId(String pictureId) {
                    this.pictureId = pictureId;
                }

                /**
                 * Returns the stored text unchanged. No address validation is done, so a null or
                 * malformed value reaches the caller as is.
                 */
                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }
            }
        }
    }
}
