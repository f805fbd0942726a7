/*
 * Generic response envelope holding a String code, a String message and a payload of any type T,
 * read through getCode, getMsg and getData rather than accessors named after the fields.
 */
package com.midezo.ft.bean;

/**
 * Description:服务器返回的实体类 （正确的处理为需要，错误的处理为无）
 */
public class Msg<T> {

    private String rescode;
    private String resmsg;
    private T resdata;

    public String getCode() {
        return rescode;
    }

    public void setCode(String rescode) {
        this.rescode = rescode;
    }

    public String getMsg() {
        return resmsg;
    }

    public void setMsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public T getData() {
        return resdata;
    }

    public void setData(T resdata) {
        this.resdata = resdata;
    }

    /**
     * Prints rescode without quotes and resmsg in quotes; resdata uses its own toString, or prints
     * null when it is unset.
     */
    @Override
    public String toString() {
        return "Msg{" +
                "rescode=" + rescode +
                ", resmsg='" + resmsg + '\'' +
                ", resdata=" + resdata +
                '}';
    }
}
