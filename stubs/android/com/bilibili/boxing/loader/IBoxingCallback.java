/*
 * Stand-in for Boxing's IBoxingCallback (com.bilibili.boxing.loader), part of the Boxing picker
 * stand-in (see com.bilibili.boxing.Boxing): the outcome of an IBoxingMediaLoader.displayRaw.
 */
package com.bilibili.boxing.loader;

public interface IBoxingCallback {

    void onSuccess();

    void onFail(Throwable t);
}
