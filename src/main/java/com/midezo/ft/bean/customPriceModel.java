/*
 * Write-only action, price and date list. setDate keeps the caller's list itself, so later edits
 * to that list show here.
 */
package com.midezo.ft.bean;

import java.util.List;

/**
 * Custom price request for the selected days, sent to the server as JSON.
 */
public class customPriceModel {

    private String action;
    private String price;
    private List<String> date;

    public void setAction(String action) {
        this.action = action;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }
}
