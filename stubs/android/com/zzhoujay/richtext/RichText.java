/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: the one chain car98 makes,
 * RichText.fromHtml(html).into(textView). The HTML is rendered by android.text.Html; links are
 * clickable, images are not loaded.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final RichTextConfig config;

    RichText(RichTextConfig config) {
        this.config = config;
    }

    /** Starts rendering source as HTML; into() names the TextView. */
    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void show(TextView textView) {
        String source = config.source == null ? "" : config.source;
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
