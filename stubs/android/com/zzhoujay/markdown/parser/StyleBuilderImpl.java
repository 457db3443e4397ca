/*
 * Stand-in for the markdown library's style builder (com.zzhoujay.markdown, not served), which the
 * app's com.zzhoujay.markdown.MarkDown calls: it turns the parts MarkDownParser finds into spans.
 */
package com.zzhoujay.markdown.parser;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class StyleBuilderImpl {

    private static final float[] HEADING_SIZES = {2f, 1.5f, 1.25f, 1f, 0.875f, 0.75f};

    private final TextView textView;
    private final Html.ImageGetter imageGetter;

    public StyleBuilderImpl(TextView textView, Html.ImageGetter imageGetter) {
        this.textView = textView;
        this.imageGetter = imageGetter;
    }

    public void heading(SpannableStringBuilder text, int start, int level) {
        set(text, new RelativeSizeSpan(HEADING_SIZES[Math.min(level, 6) - 1]), start);
        set(text, new StyleSpan(Typeface.BOLD), start);
    }

    public void emphasis(SpannableStringBuilder text, int start) {
        set(text, new StyleSpan(Typeface.ITALIC), start);
    }

    public void strong(SpannableStringBuilder text, int start) {
        set(text, new StyleSpan(Typeface.BOLD), start);
    }

    public void link(SpannableStringBuilder text, int start, String url) {
        set(text, new URLSpan(url), start);
    }

    /** An image from the image getter, or a grey box the width of the text view when it has none. */
    public void image(SpannableStringBuilder text, String source) {
        Drawable drawable = imageGetter == null ? null : imageGetter.getDrawable(source);
        if (drawable == null) {
            drawable = new ColorDrawable(Color.LTGRAY);
            int width = textView.getWidth() > 0 ? textView.getWidth() : 100;
            drawable.setBounds(0, 0, width, width / 2);
        }
        int start = text.length();
        text.append('\uFFFC');
        set(text, new ImageSpan(drawable, source), start);
    }

    private static void set(SpannableStringBuilder text, Object span, int start) {
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
