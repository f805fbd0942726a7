/*
 * Three outcomes of a share, each a callback without data.
 */
package com.midezo.ft.utils;

/**
 * Result of a share started through ShareHelper.
 */
public interface ShareCallback {

    void onSuccess();

    void onFailure();

    void onCancel();
}
