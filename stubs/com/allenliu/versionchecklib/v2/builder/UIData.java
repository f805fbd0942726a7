// Stand-in for AllenVersionChecker v2: what the version dialog offers (title, content, download URL), kept in a Bundle.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private final Bundle versionBundle = new Bundle();

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        versionBundle.putString("title", title);
        return this;
    }

    public UIData setContent(String content) {
        versionBundle.putString("content", content);
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        versionBundle.putString("download_url", downloadUrl);
        return this;
    }

    public String getContent() {
        return versionBundle.getString("content");
    }

    String getDownloadUrl() {
        return versionBundle.getString("download_url");
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
