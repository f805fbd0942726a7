// Stand-in for AllenVersionChecker v2: requests the version URL (HttpURLConnection, background thread), hands the reply
// to the app's listener, shows the app's version dialog; its commit button downloads the APK into the app's download
// dialog and then opens the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener requestVersionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isForceRedownload;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    private volatile boolean cancelled;

    DownloadBuilder(String requestUrl, RequestVersionListener requestVersionListener) {
        this.requestUrl = requestUrl;
        this.requestVersionListener = requestVersionListener;
    }

    /** This stand-in never shows a download notification (the app asks for none). */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        // showNotification is ignored here, unlike the library, where true shows download progress
        // in a notification.
        return this;
    }

    /** Whether an APK downloaded before is fetched again rather than installed as it is. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        isForceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener customVersionDialogListener) {
        this.customVersionDialogListener = customVersionDialogListener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener customDownloadingDialogListener) {
        this.customDownloadingDialogListener = customDownloadingDialogListener;
        return this;
    }

    public void executeMission(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null, error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        copy(connection.getInputStream(), body, 0, null);
                        result = body.toString("UTF-8");
                    } else {
                        error = "HTTP " + connection.getResponseCode();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = String.valueOf(e.getMessage());
                }
                final String reply = result, message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply == null) {
                            requestVersionListener.onRequestVersionFailure(message);
                            return;
                        }
                        UIData uiData = requestVersionListener.onRequestVersionSuccess(reply);
                        if (uiData != null) {
                            showVersionDialog(context, uiData);
                        }
                    }
                });
            }
        }).start();
    }

    /** The app's dialog names its buttons with the library's ids versionchecklib_version_dialog_commit / _cancel. */
    private void showVersionDialog(final Context context, final UIData uiData) {
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = dialog.findViewById(idOf(context, "versionchecklib_version_dialog_commit"));
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context, uiData);
                }
            });
        }
        View cancel = dialog.findViewById(idOf(context, "versionchecklib_version_dialog_cancel"));
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void download(final Context context, final UIData uiData) {
        final File apk = new File(context.getExternalCacheDir(), "versionchecklib/" + context.getPackageName() + ".apk");
        if (!isForceRedownload && apk.exists()) {
            install(context, apk);
            return;
        }
        cancelled = false;
        final Dialog dialog = customDownloadingDialogListener == null ? null
                : customDownloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        if (dialog != null) {
            View cancel = dialog.findViewById(idOf(context, "versionchecklib_loading_dialog_cancel"));
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelled = true;
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    apk.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(uiData.getDownloadUrl()).openConnection();
                    OutputStream out = new FileOutputStream(apk);
                    done = copy(connection.getInputStream(), out, connection.getContentLength(), new ProgressListener() {
                        @Override
                        public void onProgress(final int progress) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowing()) {
                                        customDownloadingDialogListener.updateUI(dialog, progress, uiData);
                                    }
                                }
                            });
                        }
                    });
                    out.close();
                    connection.disconnect();
                } catch (IOException e) {
                    done = false;
                }
                final boolean downloaded = done;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (downloaded) {
                            install(context, apk);
                        } else {
                            apk.delete();
                        }
                    }
                });
            }
        }).start();
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private interface ProgressListener {
        void onProgress(int progress);
    }

    /** Copies in to out, reporting each new whole percent of total to listener; false if that download was cancelled. */
    private boolean copy(InputStream in, OutputStream out, int total, ProgressListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int lastProgress = -1, read;
        while ((read = in.read(buffer)) != -1) {
            if (listener != null && cancelled) {
                in.close();
                return false;
            }
            out.write(buffer, 0, read);
            copied += read;
            int progress = total > 0 ? (int) (copied * 100 / total) : 0;
            if (listener != null && progress != lastProgress) {
                lastProgress = progress;
                listener.onProgress(progress);
            }
        }
        in.close();
        return true;
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
