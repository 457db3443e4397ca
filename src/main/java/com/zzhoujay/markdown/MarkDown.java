/*
 * Turns Markdown into a Spanned in one call. Each overload wraps its source in a MarkDownParser,
 * together with a StyleBuilderImpl built from the TextView and image getter, and returns that
 * parser's parse().
 */
package com.zzhoujay.markdown;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.zzhoujay.markdown.parser.StyleBuilderImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * Entry points that turn Markdown into a Spanned for a TextView. The three overloads differ only
 * in where the text is read from.
 */
public class MarkDown {

    /**
     * Returns null if parsing throws IOException, so callers must handle a null result.
     */
    public static Spanned fromMarkdown(String markdown, Html.ImageGetter imageGetter, TextView textView) {
        // A new parser and style builder are made for every call; nothing is shared between calls.
        MarkDownParser markdownParser = new MarkDownParser(markdown, new StyleBuilderImpl(textView, imageGetter));
        try {
            return markdownParser.parse();
        } catch (IOException ex) {
            // The error is only printed; execution falls through to the null return below.
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Same as the String form but reads from an InputStream. An IOException also yields null.
     */
    public static Spanned fromMarkdown(InputStream inputStream, Html.ImageGetter imageGetter, TextView textView) {
        MarkDownParser markdownParser = new MarkDownParser(inputStream, new StyleBuilderImpl(textView, imageGetter));
        try {
            return markdownParser.parse();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reader-based form. On IOException the stack trace is printed and null is returned.
     */
    public static Spanned fromMarkdown(BufferedReader reader, Html.ImageGetter imageGetter, TextView textView) {
        MarkDownParser markdownParser = new MarkDownParser(reader, new StyleBuilderImpl(textView, imageGetter));
        try {
            return markdownParser.parse();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
