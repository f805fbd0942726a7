/*
 * Declares no fields or methods; an instance carries no data of its own.
 */
package com.midezo.ft.bean;

public class WeChatInfo {
}
