/*
 * Reads a whole file, or compresses a bitmap, into bytes and encodes them as one line of Base64.
 */
package com.midezo.ft.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 text of images, for uploads as data URIs (the callers add the "data:image/...;base64,"
 * prefix).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The bytes of the image file at path as Base64, or null when the file cannot be read. */
    public static String imageToBase64(String path) {
        // It stays null until the file opens, so the finally block only closes a stream that was
        // really opened.
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // The loop copies the whole file in 8 KB chunks until read returns -1 at end of file.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // NO_WRAP leaves out line breaks, which would otherwise split the data URI.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file gives null rather than an exception, so callers must
            // check for null.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The bitmap as PNG, in Base64. */
    public static String imageToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the text for a large bitmap can be
        // long.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
