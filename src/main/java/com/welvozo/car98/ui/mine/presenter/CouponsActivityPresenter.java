package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.ui.mine.CouponsActivity;

/**
 * Presenter bound to CouponsActivity that carries no logic of its own beyond the Mosby base class.
 */
public class CouponsActivityPresenter extends MvpBasePresenter<CouponsActivity> {
}
