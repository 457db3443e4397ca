/*
 * Binds QueryInsuranceActivity as the view of a presenter that adds no requests or state of its
 * own.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.ui.home.QueryInsuranceActivity;

public class QueryInsurancePresenter extends MvpBasePresenter<QueryInsuranceActivity> {

}
