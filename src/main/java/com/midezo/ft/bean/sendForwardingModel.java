/*
 * Holds a response with an int code, a message and a payload. The payload groups a repeat
 * descriptor with a list of price entries, and each entry is a list of per-day date, price and
 * status records. Every field is private and is only read through getters, so nothing in these
 * classes fills them. They stay null or 0 until they are set from outside the class, for example
 * by reflection.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendForwardingModel {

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

        private RepeatBean repeat;
        /**
         * Each element wraps its own monthDate list, so reaching a single day takes two levels of
         * lists, and either level may be null.
         */
        private List<PriceDateBean> priceDate;

        public RepeatBean getRepeat() {
            return repeat;
        }

        public List<PriceDateBean> getPriceDate() {
            return priceDate;
        }

        public static class RepeatBean {

            private String repeatNumber;
            private String repeatType;
            private List<String> repeatId;

            public String getRepeatNumber() {
                return repeatNumber;
            }

            public String getRepeatType() {
                return repeatType;
            }

            public List<String> getRepeatId() {
                return repeatId;
            }
        }

        public static class PriceDateBean {

            private List<MonthDateBean> monthDate;

            public List<MonthDateBean> getMonthDate() {
                return monthDate;
            }

            public static class MonthDateBean {

                private String date;
                private String price;
                private int status;

                public String getDate() {
                    return date;
                }

                public String getPrice() {
                    return price;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
