/*
 * Reads push fields through getters only. type is an int that defaults to 0 when absent, so a
 * missing type reads the same as a sent 0. Every other field is a String that stays null when
 * absent.
 */
package com.midezo.ft.bean;

/**
 * Body of a push message. type picks the screen that opens.
 */
public class MessagePushModel {

    private int type;
    private String articleId;
    private String userId;
    private String coterieId;
    private String is_real;
    private String askId;
    private String productId;
    /**
     * status and orderNo are Strings, so compare their values with equals.
     */
    private String status;
    private String orderNo;

    public int getType() {
        return type;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCoterieId() {
        return coterieId;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getAskId() {
        return askId;
    }

    public String getProductId() {
        return productId;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
