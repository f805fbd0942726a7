/*
 * Write-only: setters fill mediaUrl and orderId, and no getter exists, so nothing in this class
 * reads them back.
 */
package com.midezo.ft.bean;

/**
 * One uploaded picture and its position in the text, sent to the server as JSON.
 */
public class MediaImageModel {

    private String mediaUrl;
    private String orderId;

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
