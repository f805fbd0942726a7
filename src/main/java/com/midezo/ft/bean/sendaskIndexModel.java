/*
 * Holds a String response code, a message and a list of entries. Each entry has an askId, content,
 * a commentNum string and a list of answers that carry only content text.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendaskIndexModel {

    private String rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String askId;
        private String content;
        /**
         * commentNum is stored as text and is not derived from the answer list, so its value and
         * the list's size may differ.
         */
        private String commentNum;
        private List<AnswerBean> answer;

        public String getAskId() {
            return askId;
        }

        public String getContent() {
            return content;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
