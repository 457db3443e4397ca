/*
 * Screen for the activity_query_insurance layout with three EditText fields and a submit button,
 * all bound by QueryInsuranceActivity_ViewBinding through ButterKnife. The base activity takes its
 * layout from getLayoutId and its presenter from createPresenter, which ties the presenter type to
 * this activity.
 */
package com.welvozo.car98.ui.home;

import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.welvozo.car98.R;
import com.welvozo.car98.ui.home.presenter.QueryInsurancePresenter;

import org.jetbrains.annotations.NotNull;

public class QueryInsuranceActivity extends BaseActivity<QueryInsuranceActivity, QueryInsurancePresenter> {

    @BindView(R.id.et_vin_code)
    EditText etVinCode;
    @BindView(R.id.et_engine_code)
    EditText etEngineCode;
    @BindView(R.id.et_license_code)
    EditText etLicenseCode;

    @NonNull
    @Override
    public QueryInsurancePresenter createPresenter() {
        return new QueryInsurancePresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @NotNull
    @Override
    protected String initView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_insurance;
    }

    /**
     * The generated binding attaches this to btn_submit through a debouncing listener, so it takes
     * no View argument.
     */
    @OnClick({R.id.btn_submit})
    public void onClick() {
    }
}
