package com.midezo.ft.bean;

/**
 * Reply of ApiService.badge. No screen reads it yet.
 */
public class MessageUnreadModel {
}
