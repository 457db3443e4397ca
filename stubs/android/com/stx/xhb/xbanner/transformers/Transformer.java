/*
 * Stand-in for XBanner's Transformer (com.stx.xhb.xbanner.transformers), which no registry serves:
 * the page-change effects XBanner.setPageTransformer takes. car98 uses Default (a plain slide).
 */
package com.stx.xhb.xbanner.transformers;

/**
 * This is the only effect here; the library's enum has more, such as Alpha, Cube and Zoom.
 */
public enum Transformer {
    /** Plain slide. */
    Default
}
