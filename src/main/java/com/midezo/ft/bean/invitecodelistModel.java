package com.midezo.ft.bean;

/**
 * Reply of ApiService.inviteCodeList. No screen reads it yet.
 */
public class invitecodelistModel {
}
