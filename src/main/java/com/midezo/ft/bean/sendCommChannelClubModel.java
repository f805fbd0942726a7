/*
 * Lists clubs under a status code and message; each ResdataBean carries its id, name, image, city
 * and a nested list of ProductBean entries. The tree is getter-only, so it is read as filled, and
 * both the outer list and each club's product list stay null, not empty, when unfilled.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendCommChannelClubModel {

    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String clubId;
        private String clubName;
        private String clubImage;
        private String cityName;
        private List<ProductBean> product;

        public String getClubId() {
            return clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public String getClubImage() {
            return clubImage;
        }

        public String getCityName() {
            return cityName;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        /**
         * Each product is flat text; price and productClassId must be parsed before any arithmetic
         * or comparison by number.
         */
        public static class ProductBean {

            private String productId;
            private String productName;
            private String productClassId;
            private String coverUrl;
            private String price;

            public String getProductId() {
                return productId;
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
        }
    }
}
