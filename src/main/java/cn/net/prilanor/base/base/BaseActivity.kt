/*
 * Base activity for MVP screens that fixes the startup order every subclass runs through. onCreate
 * sets the layout from getLayoutId, makes the status bar translucent with light mode, binds views
 * with ButterKnife, builds the loading dialog, then calls initView, initData and initListener in
 * that order.
 */
package cn.net.prilanor.base.base

import android.os.Bundle
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jaeger.library.StatusBarUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Activity 基类
 */
abstract class BaseActivity<V : MvpView, P : MvpPresenter<V>> : MvpActivity<V, P>() {

    /**
     * Null until initTipDialog runs during onCreate.
     */
    var loadDialog: QMUITipDialog? = null

    private fun initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    open fun initTipDialog() {
        loadDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...").create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        initStatusBar()
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call sets.
        ButterKnife.bind(this)
        initTipDialog()
        initView()
        initData()
        initListener()
    }

    protected abstract fun initView(): String

    protected abstract fun initData()

    protected abstract fun initListener()

    protected abstract fun getLayoutId(): Int

}
