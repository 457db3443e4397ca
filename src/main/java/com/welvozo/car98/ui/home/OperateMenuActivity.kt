/*
 * Shows a two-level menu and opens the text of a chosen entry. initData asks OperateMenuPresenter
 * for the list, which returns through qrySuccess into mAdapter. Each top-level row builds its own
 * nested list of children. Tapping a child sends its manualId to the presenter, whose answer
 * arrives in qryDetailSuccess and opens BaseWebActivity with that entry's title and content.
 */
package com.welvozo.car98.ui.home

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cn.net.prilanor.base.base.BaseActivity
import cn.net.prilanor.base.common.BaseWebActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvozo.car98.R
import com.welvozo.car98.bean.resp.OperateMenuDetailResp
import com.welvozo.car98.bean.resp.OperateMenuResp
import com.welvozo.car98.ui.home.presenter.OperateMenuPresenter
import kotlinx.android.synthetic.main.activity_operate_menu.*

class OperateMenuActivity : BaseActivity<OperateMenuActivity,OperateMenuPresenter>() {

    override fun initData() {
        presenter.qryOperateMenuList()
    }

    override fun getLayoutId(): Int = R.layout.activity_operate_menu

    override fun initView() : String{
        recyclerView.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@OperateMenuActivity,R.drawable.shape_divider_horizontal)!!)
        })
        // Each row shows the item's name and hosts a nested RecyclerView for its children. The
        // adapter starts with null data, so the list stays empty until qrySuccess supplies it.
        mAdapter = object :BaseQuickAdapter<OperateMenuResp.DataBean.ListBean,BaseViewHolder>(R.layout.item_operate_menu,null){
            override fun convert(helper: BaseViewHolder, item: OperateMenuResp.DataBean.ListBean) {
                helper.setText(R.id.title,item.name)

                val rv = helper.getView<RecyclerView>(R.id.rv)

                initChildren(rv,item)



            }

            private fun initChildren(rv: RecyclerView, bean: OperateMenuResp.DataBean.ListBean) {

                // A new adapter is attached every time a row is bound, so a recycled RecyclerView
                // shows the children of the row it now holds rather than those of an earlier row.
                rv.adapter = object : BaseQuickAdapter<OperateMenuResp.DataBean.ListBean.ChildrenBean,BaseViewHolder>(R.layout.item_operate_menu_2,bean.children){
                    override fun convert(helper: BaseViewHolder, item: OperateMenuResp.DataBean.ListBean.ChildrenBean) {
                        helper.setText(R.id.nameView,item.name)
                    }
                }.apply {
                    // position indexes this child adapter's own data, so the cast picks the tapped
                    // child of this row, not a top-level item.
                    setOnItemClickListener { adapter, view, position ->
                        val bean = adapter.data[position] as OperateMenuResp.DataBean.ListBean.ChildrenBean

                        presenter.qryOperateMenuDetail(bean.manualId)

                    }
                }
            }

        }
        recyclerView.adapter = mAdapter
        return ""
    }

    override fun initListener() {
    }

    override fun createPresenter(): OperateMenuPresenter = OperateMenuPresenter()

    fun qrySuccess(list: List<OperateMenuResp.DataBean.ListBean>) {
        mAdapter.setNewData(list)
    }

    // Assigned in initView; if qrySuccess reached it before that, Kotlin would throw
    // UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseQuickAdapter<OperateMenuResp.DataBean.ListBean, BaseViewHolder>

    fun qryDetailSuccess(data: OperateMenuDetailResp.DataBean) {
        // The detail's name becomes the page title, and its content is passed as rich text under
        // the two extra keys.
        startActivity(Intent(this@OperateMenuActivity,BaseWebActivity::class.java)
                .putExtra("EXTRA_TITLE",data.name)
                .putExtra("EXTRA_RICH_TEXT",data.content))
    }

}
