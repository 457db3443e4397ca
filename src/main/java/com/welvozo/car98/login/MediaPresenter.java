/*
 * Empty presenter that only gives MediaActivity its Mosby MVP type.
 */
package com.welvozo.car98.login;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.ui.commonactivity.MediaActivity;

public class MediaPresenter extends MvpBasePresenter<MediaActivity> {
}
