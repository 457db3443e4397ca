package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.a;
import com.welvozo.car98.ui.mine.SuccessActivity;

/**
 * Adds no members beyond what it inherits; typed to SuccessActivity.
 */
public class SuccessPresenter extends a<SuccessActivity> {
}
