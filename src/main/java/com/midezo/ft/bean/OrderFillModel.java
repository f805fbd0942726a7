/*
 * Models an order-form response: an int code and a message wrap one ResdataBean holding limits,
 * prices, totals and space details for filling in an order. Inside it, CostDetailBean groups a
 * cleaning fee, a deposit and a list of DailyFeeListBean date and fee pairs, and a list of
 * SelectTodListBean title and value pairs sits beside it. All payload values are Strings and pass
 * through setters and getters untouched, so the caller must parse and check any totals or limits.
 * Unset fields stay null, or 0 for rescode.
 */
package com.midezo.ft.bean;

import java.util.List;

public class OrderFillModel {
    /**
     * rescode : 0
     * resmsg : 修改成功
     * resdata : {"MaxPeopleNumber":"5","citime":"","cotime":"","haveTod":"1","maxRoomNumber":"0","maxTod":"100","price":"","priceInitial":"","priceTod":"","spaceName":"","spaceImage":"","spaceSubtitle":"","totalRmb":"","totalTod":""}
     */

    private int rescode;
    private String resmsg;
    /**
     * One object that is null until setResdata runs, so callers must check it before reaching
     * costDetail or selectTodList.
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

    public static class ResdataBean {
        /**
         * MaxPeopleNumber : 5
         * citime :
         * cotime :
         * haveTod : 1
         * maxRoomNumber : 0
         * maxTod : 100
         * price :
         * priceInitial :
         * priceTod :
         * maxTodAmount :
         * spaceName :
         * spaceImage :
         * spaceSubtitle :
         * totalRmb :
         * totalTod :
         * costDetail : {"cleaningFee":"","deposit":"","dailyFeeList":[{"date":"","feeDetail":""}]}
         * refundRule :
         * selectTodList : [{"title":"","value":""}]
         */

        private String MaxPeopleNumber;
        /**
         * citime and cotime are plain text with no format check, and nothing here checks that one
         * comes before the other.
         */
        private String citime;
        private String cotime;
        private String haveTod;
        /**
         * Limits are text, so enforcing them means parsing first: as Strings "10" sorts before
         * "5", while as numbers 5 is the smaller.
         */
        private String maxRoomNumber;
        private String maxTod;
        /**
         * price, priceInitial and priceTod are independent Strings; nothing here derives totalRmb
         * or totalTod from them or from the number of days.
         */
        private String price;
        private String priceInitial;
        private String priceTod;
        private String maxTodAmount;
        private String spaceName;
        private String spaceImage;
        private String spaceSubtitle;
        /**
         * Totals are stored as given; the bean never recomputes them when prices or dates change.
         */
        private String totalRmb;
        private String totalTod;
        /**
         * Nested cost breakdown that is null until set, so reading cleaningFee or dailyFeeList
         * needs a null check on it first.
         */
        private CostDetailBean costDetail;
        private String refundRule;
        /**
         * Ordered title and value pairs that may be null or empty; getSelectTodList returns this
         * same list.
         */
        private List<SelectTodListBean> selectTodList;
        /**
         * Not among the keys in the sample comment above; it is set and read only through its own
         * accessors and is null until set.
         */
        private String todInfoString;

        public String getSpaceName() {
            return spaceName;
        }

        public void setSpaceName(String spaceName) {
            this.spaceName = spaceName;
        }

        public String getSpaceImage() {
            return spaceImage;
        }

        public void setSpaceImage(String spaceImage) {
            this.spaceImage = spaceImage;
        }

        public String getSpaceSubtitle() {
            return spaceSubtitle;
        }

        public void setSpaceSubtitle(String spaceSubtitle) {
            this.spaceSubtitle = spaceSubtitle;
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

        public String getTodInfoString() {
            return todInfoString;
        }

        public void setTodInfoString(String todInfoString) {
            this.todInfoString = todInfoString;
        }

        public String getHaveTod() {
            return haveTod;
        }

        public void setHaveTod(String haveTod) {
            this.haveTod = haveTod;
        }

        public String getMaxTod() {
            return maxTod;
        }

        public void setMaxTod(String maxTod) {
            this.maxTod = maxTod;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceInitial() {
            return priceInitial;
        }

        public void setPriceInitial(String priceInitial) {
            this.priceInitial = priceInitial;
        }

        public String getPriceTod() {
            return priceTod;
        }

        public void setPriceTod(String priceTod) {
            this.priceTod = priceTod;
        }

        public String getMaxRoomNumber() {
            return maxRoomNumber;
        }

        public void setMaxRoomNumber(String maxRoomNumber) {
            this.maxRoomNumber = maxRoomNumber;
        }

        public String getMaxPeopleNumber() {
            return MaxPeopleNumber;
        }

        public void setMaxPeopleNumber(String MaxPeopleNumber) {
            this.MaxPeopleNumber = MaxPeopleNumber;
        }

        public String getMaxTodAmount() {
            return maxTodAmount;
        }

        public void setMaxTodAmount(String maxTodAmount) {
            this.maxTodAmount = maxTodAmount;
        }

        public String getTotalRmb() {
            return totalRmb;
        }

        public void setTotalRmb(String totalRmb) {
            this.totalRmb = totalRmb;
        }

        public String getTotalTod() {
            return totalTod;
        }

        public void setTotalTod(String totalTod) {
            this.totalTod = totalTod;
        }

        public CostDetailBean getCostDetail() {
            return costDetail;
        }

        public void setCostDetail(CostDetailBean costDetail) {
            this.costDetail = costDetail;
        }

        public String getRefundRule() {
            return refundRule;
        }

        public void setRefundRule(String refundRule) {
            this.refundRule = refundRule;
        }

        public List<SelectTodListBean> getSelectTodList() {
            return selectTodList;
        }

        public void setSelectTodList(List<SelectTodListBean> selectTodList) {
            this.selectTodList = selectTodList;
        }

        /**
         * Groups the fees for an order; all values are text, and nothing here sums dailyFeeList or
         * checks it against cleaningFee or deposit.
         */
        public static class CostDetailBean {
            /**
             * cleaningFee :
             * deposit :
             * dailyFeeList : [{"date":"","feeDetail":""}]
             */

            private String cleaningFee;
            private String deposit;
            /**
             * Entries keep the order in which they were set, and nothing stops two entries from
             * sharing a date; the list is stored by reference and may be null.
             */
            private List<DailyFeeListBean> dailyFeeList;

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getCleaningFee() {
                return cleaningFee;
            }

            public void setCleaningFee(String cleaningFee) {
                this.cleaningFee = cleaningFee;
            }

            public List<DailyFeeListBean> getDailyFeeList() {
                return dailyFeeList;
            }

            public void setDailyFeeList(List<DailyFeeListBean> dailyFeeList) {
                this.dailyFeeList = dailyFeeList;
            }

            /**
             * A date string paired with fee text; neither is parsed or checked.
             */
            public static class DailyFeeListBean {
                /**
                 * date :
                 * feeDetail :
                 */

                private String date;
                private String feeDetail;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getFeeDetail() {
                    return feeDetail;
                }

                public void setFeeDetail(String feeDetail) {
                    this.feeDetail = feeDetail;
                }
            }
        }

        /**
         * A title and value pair; value is kept as text, so a selected value must be parsed before
         * it is used as a number.
         */
        public static class SelectTodListBean {
            /**
             * title :
             * value :
             */

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns value unchanged; null means it was never set.
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
