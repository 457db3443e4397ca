/*
 * Shows a repair plant's code and its labelled address in a dialog that also closes when the user
 * touches outside it.
 */
package com.welvozo.car98.common.dialog

import android.content.Context
import android.widget.TextView
import com.welvozo.car98.R

/**
 * 修理厂Dialog
 */
class RepairPlantDialog(context: Context,val code: String,val address: String) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_repair_plant
    }

    override fun onCreate() {
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_code).text = code
        findViewById<TextView>(R.id.tv_address).text = "地址："+address
    }

}
