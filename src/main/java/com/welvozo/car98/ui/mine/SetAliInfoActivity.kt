/*
 * Lets the user view and change the alipay_name and alipay_num values. initData asks the presenter
 * for the profile, qryMineSuccess fills both fields from it, the bind button sends the edited
 * values to postSetAliInfo, and postSetAliInfoSuccess confirms and closes the screen.
 */
package com.welvozo.car98.ui.mine

import android.widget.EditText

import cn.net.prilanor.base.base.BaseActivity

import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.welvozo.car98.R
import com.welvozo.car98.bean.resp.MineResp
import com.welvozo.car98.ui.mine.presenter.SetAliInfoPresenter

class SetAliInfoActivity : BaseActivity<SetAliInfoActivity, SetAliInfoPresenter>() {
    override fun createPresenter(): SetAliInfoPresenter = SetAliInfoPresenter()

    override fun getLayoutId(): Int = R.layout.activity_set_ali_info

    override fun initView(): String {
        return ""
    }

    override fun initData() {
        presenter.qryMine()
    }

    override fun initListener() {

        findViewById<QMUIRoundButton>(R.id.btn_bind).setOnClickListener {
            // Values are trimmed but not checked, so empty input is still passed on.
            val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
            val account = findViewById<EditText>(R.id.et_account).text.toString().trim()
            presenter.postSetAliInfo(
                name,
                account
            )
        }
    }

    fun postSetAliInfoSuccess() {
        ToastUtils.showShort("设置成功")
        finish()
    }

    fun qryMineSuccess(data: MineResp.DataBean?) {
        // If data is null, both fields are left empty, since setText(null) shows no text.
        findViewById<EditText>(R.id.et_name).setText(data?.alipay_name)
        findViewById<EditText>(R.id.et_account).setText(data?.alipay_num)
    }

}
