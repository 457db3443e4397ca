/*
 * Stand-in for AllenVersionChecker (CheckVersionLib 2.x), not served by any registry: see
 * AllenVersionChecker. What the version dialog shows and where the APK is downloaded from.
 */
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String downloadUrl;
    private String title;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
