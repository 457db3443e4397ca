/*
 * Reads the primary clip through the application context and returns only the first item's text;
 * an empty clipboard or a first item with no text gives "".
 */
package com.welvozo.car98.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.welvozo.car98.MyApp;

public class ClipboardHelper {

    /** The text on the clipboard, or "" when there is none. */
    public static String paste() {
        ClipboardManager manager = (ClipboardManager) MyApp.getCtx().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
