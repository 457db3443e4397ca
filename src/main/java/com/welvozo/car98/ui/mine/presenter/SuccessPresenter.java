package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.ui.mine.SuccessActivity;

/**
 * Presenter bound to SuccessActivity with no behaviour beyond the Mosby base class.
 */
public class SuccessPresenter extends MvpBasePresenter<SuccessActivity> {
}
