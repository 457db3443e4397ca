/*
 * Stand-in for RichText's RichTextConfig (com.zzhoujay.richtext), which no registry serves: the
 * builder that fromHtml returns, ending in into(textView). See RichText.
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    final String source;

    private RichTextConfig(String source) {
        this.source = source;
    }

    public static final class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Renders the HTML into textView and returns the rendering. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(source));
            richText.show(textView);
            return richText;
        }
    }
}
