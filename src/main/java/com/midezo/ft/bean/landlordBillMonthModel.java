package com.midezo.ft.bean;

/**
 * Reply of ApiService.landlordBillMonth. No screen reads it yet.
 */
public class landlordBillMonthModel {
}
