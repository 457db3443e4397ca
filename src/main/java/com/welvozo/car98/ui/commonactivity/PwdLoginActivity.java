/*
 * Logs in with an account name and password. The login button passes the trimmed inputs to the
 * presenter. loginSuccess takes the response data, stores the user id and token, opens the main
 * screen, and closes both this screen and the phone login screen. The back arrow only closes this
 * screen.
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
import com.welvozo.car98.login.PwdLoginPresenter;
import com.welvozo.car98.helper.UserPrefs;

import org.jetbrains.annotations.NotNull;

public class PwdLoginActivity extends BaseActivity<PwdLoginActivity, PwdLoginPresenter> {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @NonNull
    @Override
    public PwdLoginPresenter createPresenter() {
        return new PwdLoginPresenter();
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

    public void loginSuccess(LoginResp.DataBean dataBean)
    {
        /*保存用户id*/
        UserPrefs.setUserIdAndToken(
                dataBean.getUser_id(),
                dataBean.getToken());
        /*跳转到主页*/
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishes every open MobileLoginActivity as well, because this screen is opened on top of
        // it; otherwise Back from the main screen could return to phone login.
        ActivityUtils.finishActivity(MobileLoginActivity.class);
        this.finish();
    }

    @OnClick({R.id.iv_back,
            R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_login:
                String account = etAccount.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                getPresenter().login(account,pwd);
                break;
        }
    }
}
