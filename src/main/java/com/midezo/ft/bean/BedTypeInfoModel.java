/*
 * Holds one bed row as three strings. Only bed has a getter, so amount and typeId can be set but
 * never read back through this class.
 */
package com.midezo.ft.bean;

/**
 * One bed row of the space form. The list is sent to the server as JSON.
 */
public class BedTypeInfoModel {

    private String bed;
    private String amount;
    private String typeId;

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
