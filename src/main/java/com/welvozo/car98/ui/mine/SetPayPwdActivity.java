/*
 * Sets or changes the user's pay password after checking the phone with an SMS code. The title
 * extra, when present, replaces the toolbar title, which lets SettingActivity label the screen as
 * setting or changing. Send-code clicks validate the number, start the resend timer and ask the
 * presenter to send a signed request; confirm clicks hand the phone, code and password to the
 * presenter, whose success callback shows a toast and closes the screen.
 */
package com.welvozo.car98.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.common.custom.VerifyCodeTimer;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.helper.Md5Utils;
import com.welvozo.car98.helper.PhoneUtils;
import com.welvozo.car98.ui.mine.presenter.SetPayPwdPresenter;

import org.jetbrains.annotations.NotNull;

/**
 * describe: 设置支付密码
 */
public class SetPayPwdActivity extends BaseActivity<SetPayPwdActivity, SetPayPwdPresenter> {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_vCode)
    TextView tv_send_vCode;
    private VerifyCodeTimer vCodeTimer;

    @Override
    @NonNull
    public SetPayPwdPresenter createPresenter() {
        return new SetPayPwdPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @NotNull
    @Override
    protected String initView() {
        // The timer drives the send-code button so it counts down after each request.
        vCodeTimer = new VerifyCodeTimer(tv_send_vCode);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitleName(title);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setpaypwd_activity;
    }

    @OnClick({R.id.tv_send_vCode, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_vCode:
                requestVCode();
                break;
            case R.id.tv_confirm:
                // Values are trimmed and passed on as entered; postSetPasswordSuccess runs when
                // the presenter reports success.
                String tel = etPhone.getText().toString().trim();
                String psw = etPassword.getText().toString().trim();
                String vCode = etCode.getText().toString().trim();
                getPresenter().postSetPassword(tel, vCode, psw);
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestVCode() {
        String mobile = etPhone.getText().toString().trim();
        // Timestamp in seconds; the sign is the MD5 of the mobile number followed directly by that
        // timestamp, e.g. mobile M and timestamp T hash the string M+T with no separator.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMD5(mobile + timestamp);
        // Nothing is started or sent unless the number passes checkPhone; the timer starts before
        // the request so the button reacts at once.
        if (checkPhone(mobile)) {
            vCodeTimer.start();
            getPresenter().sendVCode(mobile, timestamp, sign);
        }
    }

    /**
     * Returns true only when the number passes PhoneUtils.isMobileExact; every rejection shows a
     * toast explaining it.
     */
    private boolean checkPhone(String mobile) {
        if (mobile == null) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        } else {
            //验证是否是手机号
            if (!PhoneUtils.isMobileExact(mobile)) {
                ToastUtils.showShort("请输入正确的手机号码");
                return false;
            }
        }
        return true;
    }

    public void postSetPasswordSuccess() {
        ToastUtils.showShort("设置成功");
        finish();
    }

    public void sendVCodeSuccess(SendVCodeResp data) {
        ToastUtils.showShort("发送成功");
    }
}
