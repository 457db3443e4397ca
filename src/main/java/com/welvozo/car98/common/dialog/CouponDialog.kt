/*
 * Shows a coupon's discount, name and validity range in a dialog. The confirm button and the close
 * icon share one listener, and both simply dismiss the dialog.
 */
package com.welvozo.car98.common.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.welvozo.car98.R
import com.welvozo.car98.bean.resp.LoginResp

/**
 * 优惠券Dialog
 */
class CouponDialog(context: Context, val mBean: LoginResp.DataBean.CouponBean) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_coupon
    }

    override fun onCreate() {
        // The discount text is shown with a 折 suffix. The dates are joined as "start - end".
        findViewById<TextView>(R.id.tv_discount).text = mBean.discount_f + "折"
        findViewById<TextView>(R.id.tv_name).text = mBean.name
        findViewById<TextView>(R.id.tv_date).text = mBean.start_time_f + " - " + mBean.end_time_f
        findViewById<QMUIRoundButton>(R.id.btn_confirm).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(clickListener)
    }

    /**
     * This property is set at construction, so it already exists when onCreate attaches it to both
     * views.
     */
    var clickListener = View.OnClickListener {
        when (it.id) {
            R.id.btn_confirm -> {
                dismiss()
            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }

}
