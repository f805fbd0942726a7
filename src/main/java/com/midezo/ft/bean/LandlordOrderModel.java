/*
 * Wraps a private list of field-less ResdataBean entries that no accessor exposes.
 */
package com.midezo.ft.bean;

import java.util.List;

public class LandlordOrderModel {

    private List<ResdataBean> resdata;

    public static class ResdataBean {
    }
}
