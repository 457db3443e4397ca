/*
 * Shows the repair prices available for one user car and passes the chosen price id and price to a
 * ConfirmListener. onCreate wires the confirm button, starts the price request and builds the list
 * adapter. The request callback preselects the first entry and fills the list. Row taps update the
 * same selectPos and stored values, then redraw the list. A failed request closes the dialog.
 */
package com.welvozo.car98.common.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.welvozo.car98.R
import com.welvozo.car98.bean.resp.RepairPriceResp
import com.welvozo.car98.helper.ImageLoader
import com.welvozo.car98.helper.RequestHelper
import com.welvozo.car98.helper.UserPrefs
import com.welvozo.car98.net.api.RetrofitClient

/**
 * 预约支付价格Dialog
 */
class AppointmentPriceDialog(context: Context, val user_car_id: String, val listener: ConfirmListener) : BaseDialog(context) {

    /**
     * Index of the highlighted row. It starts at 0 to match the first entry that the request
     * callback preselects.
     */
    var selectPos: Int = 0
    /**
     * Empty until prices load or a row is tapped. Confirming before that passes empty strings; a
     * failed load closes the dialog.
     */
    private var repairPriceId: String = ""
    /**
     * Holds the formatted maintainPriceF string, not a number, and is passed to the listener as it
     * is.
     */
    private var maintainPrice: String = ""
    private lateinit var adapter: BaseQuickAdapter<RepairPriceResp.DataBean.ListBean, BaseViewHolder>

    override fun getContentView(): Int {
        return R.layout.dialog_appointment_price
    }

    override fun onCreate() {
        setCanceledOnTouchOutside(true)

        val rv_content = findViewById<RecyclerView>(R.id.rv_content)
        // Confirm reports the values held at tap time and then closes the dialog.
        findViewById<QMUIRoundButton>(R.id.btn_confirm).setOnClickListener {
            listener.onConfirm(repairPriceId,maintainPrice)
            dismiss()
        }

        qryRepairPrice()

        adapter = object : BaseQuickAdapter<RepairPriceResp.DataBean.ListBean,BaseViewHolder>(R.layout.recycler_appointment_price,null){
            override fun convert(helper: BaseViewHolder, item: RepairPriceResp.DataBean.ListBean) {
                ImageLoader.loadImage(context,item.cover,helper.getView<ImageView>(R.id.iv_cover))

                helper.setText(R.id.tv_name,item.name).setText(R.id.tv_price,"¥"+item.maintainPriceF)
                // Highlights by position. For example, a tap on row 2 sets selectPos to 2, and the
                // full rebind then leaves only row 2 selected.
                helper.itemView.isSelected = helper.layoutPosition==selectPos
            }

        }

        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                val bean: RepairPriceResp.DataBean.ListBean = adapter.getData()[position] as RepairPriceResp.DataBean.ListBean
                selectPos = position
                repairPriceId = bean.repairPriceId
                maintainPrice =  bean.maintainPriceF
                // A full refresh is needed so the previously selected row is rebound and loses its
                // highlight.
                adapter.notifyDataSetChanged()
            }
        })

        rv_content.adapter = adapter
    }

    fun qryRepairPrice(){
        val service = RetrofitClient.getService()
        RequestHelper.request(
            service.qryRepairPrice(UserPrefs.getUserId(), UserPrefs.getToken(),user_car_id),
            object : RequestHelper.RequestCallback<RepairPriceResp>{
                override fun onSuccess(bean: RepairPriceResp) {
                    val list = bean.data.list
                    // An empty list leaves the stored values unchanged, so confirming then passes
                    // whatever was held before.
                    if (list.isNotEmpty()) {
                        repairPriceId = list[0].repairPriceId
                        maintainPrice = list[0].maintainPriceF
                    }

                    // Replaces the list without resetting selectPos, which is still 0 at first
                    // load.
                    adapter.setNewData(bean.data.list)

                }

                // RequestHelper has shown the error; with no prices there is nothing to confirm.
                override fun onError(e: Throwable, msg: String) {
                    dismiss()
                }

            }
        )
    }

    interface ConfirmListener{
        fun onConfirm(repairPriceId:String, maintainPrice:String)
    }

}
