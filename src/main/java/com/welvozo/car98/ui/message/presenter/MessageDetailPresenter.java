/*
 * Asks the server for one message by its id, using the stored user id and token, and hands the
 * response data to the view when one is attached.
 */
package com.welvozo.car98.ui.message.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MessageDetailResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.message.MessageDetailActivity;

/**
 * Presenter for MessageDetailActivity: one message of the user by its user_message_id.
 */
public class MessageDetailPresenter extends MvpBasePresenter<MessageDetailActivity> {

    public void qryMessageDetail(String messageId) {
        // RequestHelper delivers on the main thread and shows a toast for failures itself.
        RequestHelper.request(RetrofitClient.getService().qryMessageDetail(UserPrefs.getUserId(), UserPrefs.getToken(),
                messageId), new RequestHelper.RequestCallback<MessageDetailResp>() {
            @Override
            public void onSuccess(MessageDetailResp resp) {
                // The view may have detached while the request ran, so the result is dropped
                // rather than delivered.
                if (getView() != null) {
                    getView().qryMessageDetailSuccess(resp.getData());
                }
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {

            }
        });
    }
}
