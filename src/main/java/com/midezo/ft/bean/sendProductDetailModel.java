/*
 * Holds the detail of one product under a String response code. The payload mixes product, seller,
 * coterie, location, sales and stock fields with a list of slide strings and a list of hot product
 * summaries. Unlike most sibling models, there is no message field. Only getters exist, so fields
 * are filled from outside the class and read as null until then, and the two lists come back as
 * the stored references.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendProductDetailModel {

    private String rescode;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String url;
        /**
         * Plain strings kept in stored order; the list is null until set, so check it before
         * iterating.
         */
        private List<String> slide;
        private String content;
        private String productName;
        private String productClassId;
        private String coverUrl;
        /**
         * price, saleVolume, stock and dayNumber are all strings, so any arithmetic or comparison,
         * such as checking stock against a requested quantity, needs parsing first.
         */
        private String price;
        private String userId;
        private String mobile;
        private String coterieId;
        private String coterieName;
        private String coterieImage;
        /**
         * isBusiness and isMine are strings, not booleans, so checks compare text and must allow
         * for null.
         */
        private String isBusiness;
        private String isMine;
        private String cityName;
        private String dayNumber;
        private String className;
        private String saleVolume;
        private String stock;
        /**
         * watchNumTitle is a string; nothing here builds or parses it.
         */
        private String watchNumTitle;
        /**
         * Each HotBean carries its own productId and coterie fields, independent of the outer
         * product's.
         */
        private List<HotBean> hot;

        public String getUrl() {
            return url;
        }

        public List<String> getSlide() {
            return slide;
        }

        public String getContent() {
            return content;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductClassId() {
            return productClassId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getIsBusiness() {
            return isBusiness;
        }

        public String getIsMine() {
            return isMine;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public String getClassName() {
            return className;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public String getStock() {
            return stock;
        }

        public String getWatchNumTitle() {
            return watchNumTitle;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        /**
         * Has the same fields as sendProductHomeModel.ResdataBean, but its getter is spelled
         * getProductName with a capital P.
         */
        public static class HotBean {

            private String productId;
            private String productName;
            private String productClassId;
            private String price;
            private String coverUrl;
            private String coterieName;
            private String coterieImage;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductClassId() {
                return productClassId;
            }

            public String getPrice() {
                return price;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCoterieName() {
                return coterieName;
            }

            public String getCoterieImage() {
                return coterieImage;
            }
        }
    }
}
