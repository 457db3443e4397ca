/*
 * Part of the MNScanManager stand-in (see com.google.zxing.client.android.MNScanManager): how the
 * scanner page looks. Only the scan colour is kept.
 */
package com.google.zxing.client.android.model;

public class MNScanConfig {

    private final String scanColor;

    private MNScanConfig(Builder builder) {
        this.scanColor = builder.scanColor;
    }

    /** The colour of the scan frame and its hint, "#AARRGGBB" or "#RRGGBB"; null for the default. */
    public String getScanColor() {
        return scanColor;
    }

    public static class Builder {
        private String scanColor;

        public Builder setScanColor(String color) {
            this.scanColor = color;
            return this;
        }

        public MNScanConfig builder() {
            return new MNScanConfig(this);
        }
    }
}
