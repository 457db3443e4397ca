/*
 * Callback that receives a File once an operation succeeds.
 */
package com.welvozo.car98.helper

import java.io.File

interface FileCallback {
    fun onSuccess(file: File);
}
