/*
 * Loads the operation menu and single-entry details through RetrofitClient and RequestHelper, then
 * hands the results to OperateMenuActivity. Every view access goes through view?, so an answer
 * that arrives after the view is detached is dropped.
 */
package com.welvozo.car98.ui.home.presenter

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.welvozo.car98.helper.RequestHelper
import com.welvozo.car98.bean.resp.OperateMenuDetailResp
import com.welvozo.car98.bean.resp.OperateMenuResp
import com.welvozo.car98.net.api.RetrofitClient
import com.welvozo.car98.ui.home.OperateMenuActivity

class OperateMenuPresenter : MvpBasePresenter<OperateMenuActivity>() {

    fun qryOperateMenuDetail(manual_id: String) {

        // The dialog shown here is dismissed in both the success and the error callback below.
        view?.loadDialog?.show()

        RequestHelper.request(RetrofitClient.getService().qryOperateMenuDetail(manual_id), object : RequestHelper.RequestCallback<OperateMenuDetailResp> {
            override fun onSuccess(resp: OperateMenuDetailResp) {
                view?.loadDialog?.dismiss()
                view?.qryDetailSuccess(resp.data)
            }

            override fun onError(error: Throwable, msg: String) {
                view?.loadDialog?.dismiss()
            }
        })

    }

    fun qryOperateMenuList() {
        RequestHelper.request(RetrofitClient.getService().qryOperateMenuList(), object : RequestHelper.RequestCallback<OperateMenuResp> {
            override fun onSuccess(resp: OperateMenuResp) {
                view?.qrySuccess(resp.data.list)
            }

            // An error leaves the activity's list as it was.
            override fun onError(error: Throwable, msg: String) {
            }
        })

    }
}
