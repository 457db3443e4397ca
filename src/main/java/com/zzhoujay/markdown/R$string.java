/*
 * Holds the integer resource id for the app name string.
 */
package com.zzhoujay.markdown;

public final class R$string {
  public static final int app_name = 2131689499;

  private R$string() {
  }
}
