/*
 * Write-only: setters fill image and orderId, and nothing in this class reads them back.
 */
package com.midezo.ft.bean;

/**
 * One picture of a dynamic and its order, sent to the server as JSON.
 */
public class MediaUrlModel {

    private String image;
    private String orderId;

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
