/*
 * Card-number login screen. The login button passes the trimmed account and password to
 * CardLoginPresenter, which calls back here. loginSuccess stores the user id and token, opens
 * MainActivity, and closes the mobile login screen and itself. onBindPhone opens BindPhoneActivity
 * with the same card credentials, read again from the fields.
 */
package com.welvozo.car98.ui.commonactivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.login.CardLoginPresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Describe : 描述 卡号登录
 */
public class CardLoginActivity extends BaseActivity<CardLoginActivity, CardLoginPresenter> {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @NotNull
    @Override
    protected String initView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_card_login;
    }


    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // Values are trimmed but not checked for emptiness; empty strings go to the
                // presenter as they are.
                String account = etAccount.getText().toString().trim();
                String password = etPwd.getText().toString().trim();

                getPresenter().login(account, password);
                break;

        }
    }


    /**
     * Receives the DataBean rather than the whole response, unlike BindPhoneActivity.
     */
    public void loginSuccess(LoginResp.DataBean bean) {
        UserPrefs.setUserIdAndToken(bean.getUser_id(), bean.getToken());
        startActivity(new Intent(this, MainActivity.class));
        // Closes the mobile login screen so that going back from MainActivity does not return
        // there; finish closes this one.
        ActivityUtils.finishActivity(MobileLoginActivity.class);
        finish();
    }


    public void onBindPhone() {
        // Reads the current field text, so edits made after pressing login are what
        // BindPhoneActivity receives.
        BindPhoneActivity.start(this,etAccount.getText().toString().trim(),
                etPwd.getText().toString().trim() );
    }


    @NonNull
    @Override
    public CardLoginPresenter createPresenter() {
        return new CardLoginPresenter();
    }
}
