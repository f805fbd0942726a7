package com.midezo.ft.bean;

/**
 * Reply of ApiService.landlordOrderDetails. No screen reads it yet.
 */
public class landlordOrderDetailsModel {
}
