/*
 * Backs the add-car screen: uploading a car photo, saving a car record and loading an existing
 * car's details. postFile hands the file to FileUploader and returns the resulting file URL to
 * AddCarActivity, which can then pass it as imgUrl to postsAddCar. postsAddCar dismisses the
 * activity's load dialog on both success and error, although the dialog is never opened in this
 * presenter. The upload and the detail query leave the dialog alone.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.MyCarsDetailResp;
import com.welvozo.car98.bean.resp.UploadFileResp;
import com.welvozo.car98.ui.mine.AddCarActivity;

import java.io.File;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.upload.FileUploader;

public class AddCarPresenter extends MvpBasePresenter<AddCarActivity> {
    /**
     * Only the uploaded file's URL reaches the view, not the whole upload response.
     */
    public void postFile(File file) {
        FileUploader.uploadFile(file, new FileUploader.UploadListener() {
            @Override
            public void onSuccess(UploadFileResp uploadFileResp) {
                if (getView() != null) getView().postFileSuccess(uploadFileResp.getData().getFile_url());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void postsAddCar(String userCarId, String carModel, String carPlate, String vinNo, String imgUrl) {
        // The service takes the image URL before plate and VIN, unlike this method's parameters.
        RequestHelper.request(RetrofitClient.getService().postsAddCar(UserPrefs.getUserId(), UserPrefs.getToken(), userCarId, carModel, imgUrl, carPlate, vinNo), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onError(Throwable e, String msg) {
                if (getView() != null) getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(BaseResp respBody) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().postsAddCarSuccess();
                }
            }
        });
    }

    /**
     * Fetches one car by id with the stored user id and token, and passes only the response's data
     * object to the view.
     */
    public void qryMyCarDetail(String carId) {
        RequestHelper.request(RetrofitClient.getService().qryMyCarDetail(UserPrefs.getUserId(), UserPrefs.getToken(), carId), new RequestHelper.RequestCallback<MyCarsDetailResp>() {
            @Override
            public void onSuccess(MyCarsDetailResp respBody) {
                if (getView() != null) getView().qryMyCarDetailSuccess(respBody.getData());
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }
}
