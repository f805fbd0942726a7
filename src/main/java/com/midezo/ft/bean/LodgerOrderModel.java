package com.midezo.ft.bean;

/**
 * Reply of ApiService.lodgerOrder. No screen reads it yet.
 */
public class LodgerOrderModel {
}
