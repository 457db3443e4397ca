/*
 * Adds nothing to MvpBasePresenter; it only fixes the view type to SuccessAppointActivity.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.ui.mine.SuccessAppointActivity;

public class SuccessAppointPresenter extends MvpBasePresenter<SuccessAppointActivity> {

}
