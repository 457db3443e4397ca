/*
 * Loads one page of the user's messages with the stored user id and token and gives the list to
 * the attached fragment.
 */
package com.welvozo.car98.ui.message.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MessageResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.message.MessageFragment;

/**
 * Presenter for MessageFragment: one page (20 rows, the fragment's page size) of the user's
 * messages.
 */
public class MessageListPresenter extends MvpBasePresenter<MessageFragment> {

    public void qryMessageList(int page) {
        // The page number and the fixed page size 20 are both sent as strings.
        RequestHelper.request(RetrofitClient.getService().qryMessageList(UserPrefs.getUserId(), UserPrefs.getToken(),
                String.valueOf(page), "20"), new RequestHelper.RequestCallback<MessageResp>() {
            @Override
            public void onSuccess(MessageResp resp) {
                // Skipped when the fragment has detached before the answer came.
                if (getView() != null) {
                    getView().qryMessageListSuccess(resp.getData().getList());
                }
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {

            }
        });
    }
}
