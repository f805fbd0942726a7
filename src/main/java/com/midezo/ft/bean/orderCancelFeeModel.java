/*
 * Holds the reply for cancelling an order: a status code and message over one ResdataBean that
 * joins a single RefundCostBean with a list of RefundReasonBean choices. All types are
 * getter-only, so the tree is read as filled, and callers must null-check resdata, refundCost and
 * refundReason before use.
 */
package com.midezo.ft.bean;

import java.util.List;

public class orderCancelFeeModel {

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

        private RefundCostBean refundCost;
        private List<RefundReasonBean> refundReason;

        public RefundCostBean getRefundCost() {
            return refundCost;
        }

        public List<RefundReasonBean> getRefundReason() {
            return refundReason;
        }

        public static class RefundCostBean {

            private String refundString;
            /**
             * Kept as text like the other values, so any arithmetic on it needs parsing first.
             */
            private String penaltyAmount;

            public String getRefundString() {
                return refundString;
            }

            public String getPenaltyAmount() {
                return penaltyAmount;
            }
        }

        public static class RefundReasonBean {

            private String id;
            private String reason;

            public String getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
