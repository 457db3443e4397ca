/*
 * Screen for the activity_query_violation layout, with four TextViews and three EditTexts bound by
 * QueryViolationActivity_ViewBinding. Clicks on tv_address, tv_address_abbr, tv_letter, tv_type
 * and btn_submit all arrive at the single onClick, which branches on the view id. The layout comes
 * from getLayoutId and the presenter from createPresenter.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.welvozo.car98.R;
import com.welvozo.car98.ui.home.presenter.QueryViolationPresenter;

import org.jetbrains.annotations.NotNull;

public class QueryViolationActivity extends BaseActivity<QueryViolationActivity, QueryViolationPresenter> {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_abbr)
    TextView tvAddressAbbr;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.et_lisence_code)
    EditText etLisenceCode;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_engine_code)
    EditText etEngineCode;
    @BindView(R.id.et_identify_code)
    EditText etIdentifyCode;

    @NonNull
    @Override
    public QueryViolationPresenter createPresenter() {
        return new QueryViolationPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * This id list must match the views the binding hooks. Each case breaks with no other work, so
     * no tap leads anywhere yet from here.
     */
    @OnClick({R.id.tv_address, R.id.tv_address_abbr, R.id.tv_letter, R.id.tv_type, R.id.btn_submit})
    public void onClick(View view) {
        // A switch on R ids needs them to be compile-time constants, which holds in an app module
        // but not in a library module.
        switch (view.getId()){
            case R.id.tv_address:
                break;
            case R.id.tv_address_abbr:
                break;
            case R.id.tv_letter:
                break;
            case R.id.tv_type:
                break;
            case R.id.btn_submit:
                break;
        }
    }

    @NotNull
    @Override
    protected String initView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_violation;
    }
}
