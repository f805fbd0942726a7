/*
 * Holds a response code and a payload of five counters (zan, comment, fans, ask and notice), each
 * a nested type with a num string; the notice entry also carries text and time. There is no
 * message field, and rescode is a String rather than an int as in some sibling models, so an
 * absent code reads as null, not 0.
 */
package com.midezo.ft.bean;

public class sendMsgShowModel {

    private String rescode;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        /**
         * Each group is a separate object that may be null on its own, so callers must check the
         * group before calling getNum.
         */
        private ZanBean zan;
        private CommentBean comment;
        private FansBean fans;
        private AskBean ask;
        private NoticeBean notice;

        public ZanBean getZan() {
            return zan;
        }

        public CommentBean getComment() {
            return comment;
        }

        public FansBean getFans() {
            return fans;
        }

        public AskBean getAsk() {
            return ask;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public static class ZanBean {

            private String num;

            public String getNum() {
                return num;
            }
        }

        public static class CommentBean {

            private String num;

            public String getNum() {
                return num;
            }
        }

        public static class FansBean {

            private String num;

            public String getNum() {
                return num;
            }
        }

        public static class AskBean {

            private String num;

            public String getNum() {
                return num;
            }
        }

        public static class NoticeBean {

            /**
             * Held as text, so a count must be parsed before any arithmetic or comparison.
             */
            private String num;
            private String text;
            private String time;

            public String getNum() {
                return num;
            }

            public String getText() {
                return text;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
