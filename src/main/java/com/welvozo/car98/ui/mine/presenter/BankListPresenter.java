/*
 * Presenter bound to BankListActivity that adds no behaviour beyond the Mosby base class.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.ui.mine.BankListActivity;

public class BankListPresenter extends MvpBasePresenter<BankListActivity> {
}
