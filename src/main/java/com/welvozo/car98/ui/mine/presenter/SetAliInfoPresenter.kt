/*
 * Sends the user's Alipay name and account and loads the profile data for SetAliInfoActivity. Each
 * request goes through RequestHelper with the stored user id and token. A successful response is
 * handed to the attached view.
 */
package com.welvozo.car98.ui.mine.presenter

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.welvozo.car98.bean.resp.BaseResp
import com.welvozo.car98.bean.resp.MineResp
import com.welvozo.car98.net.api.RetrofitClient
import com.welvozo.car98.helper.RequestHelper
import com.welvozo.car98.helper.UserPrefs
import com.welvozo.car98.ui.mine.SetAliInfoActivity

class SetAliInfoPresenter : MvpBasePresenter<SetAliInfoActivity>() {

    fun postSetAliInfo(alipay_name: String, alipay_num: String) {
        // The service call takes the account number before the name, the reverse of this method's
        // parameter order.
        RequestHelper.request(RetrofitClient.getService().postSetAliInfo(UserPrefs.getUserId(), UserPrefs.getToken(), alipay_num, alipay_name),
            object : RequestHelper.RequestCallback<BaseResp> {
                override fun onSuccess(resp: BaseResp) {
                    // A view that has already detached is null here, so a late response is
                    // dropped.
                    view?.postSetAliInfoSuccess()
                }

                override fun onError(error: Throwable, msg: String) {

                }
            })
    }

    fun qryMine() {
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), object :
            RequestHelper.RequestCallback<MineResp> {
            override fun onSuccess(resp: MineResp) {
                // Only the response's data part reaches the view, not the whole response.
                view?.qryMineSuccess(resp.data)
            }

            override fun onError(error: Throwable, msg: String) {
            }
        })
    }

}
