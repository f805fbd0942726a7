/*
 * Mutable holder for one product card: an id, a name, a class id, a cover address and a price.
 */
package com.midezo.ft.bean;

public class FindClubProductInfo {

    private String productId;
    private String productName;
    private String productClassId;
    private String coverUrl;
    private String price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductClassId() {
        return productClassId;
    }

    public void setProductClassId(String productClassId) {
        this.productClassId = productClassId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * price is a String, so sorting or summing must parse it first; as strings, "10" sorts before
     * "9.90" because '1' comes before '9'.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
