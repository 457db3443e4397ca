/*
 * Checks whether a string is an eleven-digit mainland mobile number, using one precompiled pattern
 * that every call shares.
 */
package com.welvozo.car98.helper;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Whether phone is exactly a mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileExact(CharSequence phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
