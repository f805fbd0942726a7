package com.midezo.ft.bean;

/**
 * Reply of ApiService.goodsStartTask. No screen reads it yet.
 */
public class GoodsStartaskModel {
}
