/* STAND-IN for CheckVersionLib's UIData (see AllenVersionChecker): the version's URL, title and text. */
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String downloadUrl;
    private String title;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String url) {
        downloadUrl = url;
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
