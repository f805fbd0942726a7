/*
 * Holds an int response code, a message and a list of product summaries whose product and coterie
 * display fields are all strings; the getters return the stored values directly.
 */
package com.midezo.ft.bean;

import java.util.List;

public class sendProductHomeModel {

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

        /**
         * Spelled getproductName with a lowercase p, while the matching HotBean in
         * sendProductDetailModel uses getProductName; code shared between the two must call each
         * by its own name.
         */
        public String getproductName() {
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
