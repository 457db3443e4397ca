/*
 * Fetches one product's detail by id for ProductDetailActivity and hands the data object to the
 * view while it is attached.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.ProductDetailResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.ProductDetailActivity;

public class ProductDetailPresenter extends MvpBasePresenter<ProductDetailActivity> {
    public void qryProductDetail(String productId) {
        // productId is the only argument; no user id or token goes with this request.
        RequestHelper.request(
                RetrofitClient.getService().qryProductDetail(productId),
                new RequestHelper.RequestCallback<ProductDetailResp>() {

                    @Override
                    public void onSuccess(ProductDetailResp model) {
                        // A result that arrives after the view detached is discarded.
                        if (getView() != null) {
                            getView().qryProductDetailSuccess(model.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }
                });

    }

}
