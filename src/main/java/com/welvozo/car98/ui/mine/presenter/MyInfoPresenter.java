/*
 * Backs the profile screen: it uploads an image file, reads the user's profile and saves a new
 * avatar value. postFile returns the uploaded file's URL to the view, qryUserInfo hands the
 * profile data to the view, and postUpdateInfo sends an avatar string with the stored credentials.
 * Each error path dismisses the view's loading dialog, which this presenter never shows itself, so
 * the view must open it before calling.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.UploadFileResp;
import com.welvozo.car98.bean.resp.UserInfoResp;
import com.welvozo.car98.upload.FileUploader;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyInfoActivity;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyInfoPresenter extends MvpBasePresenter<MyInfoActivity> {

    /**
     * Goes through FileUploader's own listener rather than RequestHelper, and this call passes no
     * user id or token. An error only closes the dialog. Success passes getData().getFile_url() to
     * the view.
     */
    public void postFile(File file) {
        FileUploader.uploadFile(file, new FileUploader.UploadListener() {
            @Override
            public void onError(String error) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(UploadFileResp uploadFileResp) {
                if (getView() != null) {
                    getView().postFileSuccess(uploadFileResp.getData().getFile_url());
                }
            }
        });
    }

    public void qryUserInfo() {
        RequestHelper.request(RetrofitClient.getService().qryUserInfo(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<UserInfoResp>() {


            @Override
            public void onError(@NotNull Throwable t, @Nullable String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                if (getView() != null) {
                    getView().qryUserInfoSuccess(userInfoResp.getData());
                }
            }
        });
    }

    /**
     * On success the view is told without data; on error the loading dialog is dismissed.
     */
    public void postUpdateInfo(String avatar) {
        RequestHelper.request(RetrofitClient.getService().postUpdateInfo(UserPrefs.getUserId(), UserPrefs.getToken(), "", avatar), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                if (getView() != null) {
                    getView().postUpdateInfoSuccess();
                }
            }

            @Override
            public void onError(@NotNull Throwable t, @Nullable String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }

}
