/*
 * Models a story-feed response: an envelope with an integer code and a message wraps a list of
 * ResdataBean stories, and each story holds its own lists of StoryPictureSetBean pictures and
 * StoryCommentArrBean comments. Data goes in through setters and comes out through getters; no
 * method derives, checks or converts anything. Every story and comment field is a String even
 * where the sample shows numbers, so callers parse ids, counts and 0/1 flags themselves. Unset
 * fields are null, except rescode, which starts at 0.
 */
package com.midezo.ft.bean;

import java.util.List;

public class HomeDetailsStoryModel {


    /**
     * rescode : 0
     * resmsg : success
     * resdata : [{"storyId":1,"storyUserId":1,"storyDate":"2017-09-12","storyUsericon":"www.com/index.jpg","storyNickname":"","storyDesc":"就是炫酷拽","spaceTitle":"这是一个房子","spaceAddress":"卧室","spaceId":26,"ruid":2,"storyUserIsFollow":0,"isLike":0,"storyCommentNum":1,"storySupportNum":2,"storyPictureSet":[{"pictureId":1,"pictureUrl":"www.baidu.com"}],"storyCommentArr":[{"commentUserId":1,"commentContent":"在这里说字符串呢","commentReplytId":0,"commentUserName":"","commentReplytName":""}]}]
     */

    private int rescode;
    private String resmsg;
    /**
     * Ordered list of stories that is null until set and may be empty; getResdata returns this
     * same list, not a copy.
     */
    private List<ResdataBean> resdata;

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

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public void setResdata(List<ResdataBean> resdata) {
        this.resdata = resdata;
    }

    /**
     * One story entry; it is static, so it can be built on its own and added to a list before the
     * envelope exists.
     */
    public static class ResdataBean {
        /**
         * storyId : 1
         * storyUserId : 1
         * storyDate : 2017-09-12
         * storyUsericon : www.com/index.jpg
         * storyNickname :
         * storyDesc : 就是炫酷拽
         * spaceTitle : 这是一个房子
         * spaceAddress : 卧室
         * spaceId : 26
         * ruid : 2
         * storyUserIsFollow : 0   //是否关注他了	0 、1
         * isLike : 0   //是否点赞了	0 、1
         * storyCommentNum : 1
         * storySupportNum : 2
         * storyPictureSet : [{"pictureId":1,"pictureUrl":"www.baidu.com"}]
         * storyCommentArr : [{"commentUserId":1,"commentContent":"在这里说字符串呢","commentReplytId":0,"commentUserName":"","commentReplytName":""}]
         */

        private String storyId;
        private String storyUserId;
        private String storyDate;
        private String storyUsericon;
        private String storyNickname;
        private String storyDesc;
        private String spaceTitle;
        private String spaceAddress;
        /**
         * Refers to a space by id text; spaceTitle and spaceAddress are stored separately, and
         * nothing in this class fills them in from the id.
         */
        private String spaceId;
        private String ruid;
        /**
         * Flag kept as text; the sample value is 0, so a check has to compare strings or parse the
         * value, and null means it was never set.
         */
        private String storyUserIsFollow;
        private String isLike;
        /**
         * Counts are Strings, so adding a comment means parse, add and store again, for example
         * "1" becomes "2"; the bean never updates the count from the length of storyCommentArr.
         */
        private String storyCommentNum;
        private String storySupportNum;
        /**
         * Both lists are stored by reference and may be null, so iterating over them needs a null
         * check first.
         */
        private List<StoryPictureSetBean> storyPictureSet;
        private List<StoryCommentArrBean> storyCommentArr;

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

        /**
         * Returns the stored text unchanged; null here means the value was never set, not zero.
         */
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

        public List<StoryCommentArrBean> getStoryCommentArr() {
            return storyCommentArr;
        }

        public void setStoryCommentArr(List<StoryCommentArrBean> storyCommentArr) {
            this.storyCommentArr = storyCommentArr;
        }

        /**
         * One picture of a story: an id and a URL string, both free text with no format check.
         */
        public static class StoryPictureSetBean {
            /**
             * pictureId : 1
             * pictureUrl : www.baidu.com
             */

            private String pictureId;
            /**
             * Stored exactly as given; the sample value has no scheme, so code that loads it
             * cannot assume an absolute URL.
             */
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
         * One comment on a story: the author's id and name, the text, and the id and name of the
         * other party.
         */
        public static class StoryCommentArrBean {
            /**
             * commentUserId : 1
             * commentContent : 在这里说字符串呢
             * commentReplytId : 0  //被评论者ID
             * commentUserName :
             * commentReplytName :
             */

            private String commentUserId;
            private String commentContent;
            /**
             * Held as text, so the sample value 0 arrives as "0", which is not null; checks on
             * this field have to compare strings.
             */
            private String commentReplytId;
            private String commentUserName;
            /**
             * Set independently of commentReplytId, and nothing keeps the name and the id
             * consistent.
             */
            private String commentReplytName;

            public String getCommentUserId() {
                return commentUserId;
            }

            public void setCommentUserId(String commentUserId) {
                this.commentUserId = commentUserId;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getCommentReplytId() {
                return commentReplytId;
            }

            public void setCommentReplytId(String commentReplytId) {
                this.commentReplytId = commentReplytId;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public void setCommentUserName(String commentUserName) {
                this.commentUserName = commentUserName;
            }

            public String getCommentReplytName() {
                return commentReplytName;
            }

            public void setCommentReplytName(String commentReplytName) {
                this.commentReplytName = commentReplytName;
            }
        }
    }
}
