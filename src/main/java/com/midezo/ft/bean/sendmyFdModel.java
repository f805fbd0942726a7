/*
 * Holds a response whose resdata nests two levels: a ResdataBean with a total string and a list of
 * FdDetailBean entries, all read and written through plain accessors with no checks. totalFd is
 * stored apart from the entries, so nothing here keeps it in step with the list. A caller that
 * needs a sum that matches the list must compute it from fdDetail.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendmyFdModel {

    private int rescode;
    private String resmsg;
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

    public static class ResdataBean {

        private String totalFd;
        /**
         * Null until set; the setter keeps the caller's list reference, so later changes to that
         * list show through getFdDetail.
         */
        private List<FdDetailBean> fdDetail;

        public String getTotalFd() {
            return totalFd;
        }

        public void setTotalFd(String totalFd) {
            this.totalFd = totalFd;
        }

        public List<FdDetailBean> getFdDetail() {
            return fdDetail;
        }

        public void setFdDetail(List<FdDetailBean> fdDetail) {
            this.fdDetail = fdDetail;
        }

        public static class FdDetailBean {

            private String fdId;
            private String className;
            private String fd;
            /**
             * A string rather than a boolean, so checks must compare the exact stored text.
             */
            private String isReceive;

            public String getFdId() {
                return fdId;
            }

            public void setFdId(String fdId) {
                this.fdId = fdId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getFd() {
                return fd;
            }

            public void setFd(String fd) {
                this.fd = fd;
            }

            public String getIsReceive() {
                return isReceive;
            }

            public void setIsReceive(String isReceive) {
                this.isReceive = isReceive;
            }
        }
    }
}
