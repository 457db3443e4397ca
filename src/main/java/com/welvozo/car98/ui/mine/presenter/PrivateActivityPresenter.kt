/*
 * Empty Mosby presenter bound to PrivateActivity; it adds no behaviour of its own.
 */
package com.welvozo.car98.ui.mine.presenter

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.welvozo.car98.ui.mine.PrivateActivity

class PrivateActivityPresenter : MvpBasePresenter<PrivateActivity>() {

}
