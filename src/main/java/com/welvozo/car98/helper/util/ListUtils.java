/*
 * Joins a list of strings with a separator into one string, giving "" for a null or empty list
 * instead of failing.
 */
package com.welvozo.car98.helper.util;

import java.util.List;

/** List helpers. */
public class ListUtils {

    /**
     * The items joined with separator between them: ["a", "b", "c"] and "||" give "a||b||c". An
     * empty or null list gives "".
     */
    public static String listToString(List<String> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return String.join(separator, list);
    }
}
