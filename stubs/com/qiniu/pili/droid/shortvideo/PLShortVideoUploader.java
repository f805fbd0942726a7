// Stand-in for Qiniu short video's PLShortVideoUploader: reads the file and, instead of sending it to Qiniu's storage,
// reports its progress and a result naming the uploaded key.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reports come on the main thread. The key is Qiniu's default key, the file's Qiniu etag (URL-safe Base64 of 0x16 +
 * SHA-1 of the file, or of 0x96 + SHA-1 of the SHA-1s of its 4 MiB blocks). An empty token, a missing or an empty
 * file fail with Qiniu's codes (-5, -3, -6).
 */
public class PLShortVideoUploader {
    private static final int INVALID_FILE = -3;
    private static final int INVALID_TOKEN = -5;
    private static final int ZERO_SIZE_FILE = -6;
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    /**
     * The context and the upload setting are ignored in this stub, unlike the SDK, whose uploader
     * takes its upload options from the setting.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.resultListener = listener;
    }

    public void startUpload(String filePath, String token) {
        File file = filePath == null ? null : new File(filePath);
        if (token == null || token.isEmpty()) {
            fail(INVALID_TOKEN, "invalid token");
        } else if (file == null || !file.isFile()) {
            fail(INVALID_FILE, "no such file: " + filePath);
        } else if (file.length() == 0) {
            fail(ZERO_SIZE_FILE, "file is empty: " + filePath);
        } else {
            final String key;
            try {
                key = etag(file);
            } catch (IOException e) {
                fail(INVALID_FILE, e.toString());
                return;
            }
            // In this stub, a single progress report of 1.0 comes just before the result, unlike
            // the SDK, which reports progress as the file is sent.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        progressListener.onUploadProgress(key, 1.0);
                    }
                    if (resultListener != null) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("key", key);
                            response.put("hash", key);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        resultListener.onUploadVideoSuccess(response);
                    }
                }
            });
        }
    }

    private void fail(final int code, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onUploadVideoFailed(code, error);
                }
            }
        });
    }

    private static String etag(File file) throws IOException {
        try {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[BLOCK_SIZE];
            int blocks = 0;
            byte[] lastBlockSha1 = null;
            InputStream in = new FileInputStream(file);
            try {
                int filled;
                while ((filled = readBlock(in, buffer)) > 0) {
                    MessageDigest block = MessageDigest.getInstance("SHA-1");
                    block.update(buffer, 0, filled);
                    lastBlockSha1 = block.digest();
                    all.update(lastBlockSha1);
                    blocks++;
                }
            } finally {
                in.close();
            }
            byte[] tag = new byte[21];
            if (blocks == 1) {
                tag[0] = 0x16;
                System.arraycopy(lastBlockSha1, 0, tag, 1, 20);
            } else {
                tag[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, tag, 1, 20);
            }
            return Base64.encodeToString(tag, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int filled = 0;
        int read;
        while (filled < buffer.length && (read = in.read(buffer, filled, buffer.length - filled)) > 0) {
            filled += read;
        }
        return filled;
    }
}
