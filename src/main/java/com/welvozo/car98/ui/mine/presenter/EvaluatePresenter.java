/*
 * Supports the order-evaluation screen with an image upload and the evaluation submission.
 * postFile wraps the given path in a File, uploads it through FileUploader and returns the
 * uploaded file's URL to EvaluateActivity, which can pass it on as fileUrl to postEvaluate. The
 * submission carries the stored user id and token along with the order number, score and text.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.UploadFileResp;
import com.welvozo.car98.ui.mine.EvaluateActivity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.upload.FileUploader;

public class EvaluatePresenter extends MvpBasePresenter<EvaluateActivity> {

    /**
     * Only the file URL from the upload response is handed to the view.
     */
    public void postFile(String filePath) {
        FileUploader.uploadFile(new File(filePath), new FileUploader.UploadListener() {
            @Override
            public void onSuccess(UploadFileResp uploadFileResp) {
                if (getView() != null) getView().postFileSuccess(uploadFileResp.getData().getFile_url());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Both outcomes dismiss the load dialog, which is not shown here; fileUrl is sent exactly as
     * the caller supplies it.
     */
    public void postEvaluate(String orderNum, String evaluateScore, String content, String fileUrl) {
        // The score travels as a string, so the caller sets its format and range.
        RequestHelper.request(RetrofitClient.getService().postEvaluate(UserPrefs.getUserId(), UserPrefs.getToken(), orderNum, evaluateScore, content, fileUrl), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onError(@NotNull Throwable e, String msg) {
                if (getView() != null) getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(BaseResp respBody) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().postEvaluateSuccess();
                }
            }
        });
    }
}
