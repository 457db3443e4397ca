/*
 * Holds one process-wide static flag, bindingWx, initially false.
 */
package com.welvozo.car98.upload;

public class UploadFlags {

    public static boolean bindingWx=false;

}
