package com.midezo.ft.bean;

/**
 * Reply of ApiService.shellList. No screen reads it yet.
 */
public class GetShellList {
}
