/*
 * Screen where a card user with no bound phone adds one. It receives the card number and password
 * through start, lets the user request a code, then logs in with phone, code and card together
 * through BindPhonePresenter. On success it saves the user id and token, opens MainActivity, and
 * closes both login screens along with itself.
 */
package com.welvozo.car98.ui.commonactivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.common.custom.VerifyCodeTimer;
import com.welvozo.car98.helper.Md5Utils;
import com.welvozo.car98.helper.PhoneUtils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.login.BindPhonePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Describe : 描述 未绑定手机 绑定页面
 */
public class BindPhoneActivity extends BaseActivity<BindPhoneActivity, BindPhonePresenter> {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_vcode)
    EditText etVCode;
    @BindView(R.id.tv_send_vcode)
    TextView tvSendVCode;

    private VerifyCodeTimer codeTimer;

    /**
     * The phone is validated first; only then do the countdown and the request start, so an
     * invalid number neither starts the timer nor calls the server.
     */
    private void requestVCode() {
        String phone = etPhone.getText().toString().trim();

        // The timestamp is seconds since the epoch as a decimal string. The sign is the MD5 of
        // phone and timestamp concatenated, so phone 123 with timestamp 456 hashes "123456".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMD5(phone + timestamp);

        if (checkPhone(phone)) {
            codeTimer.start();
            getPresenter().sendVCode(phone, timestamp, sign);
        }
    }

    /**
     * 验证手机号
     */
    private boolean checkPhone(String phone) {
        if (phone == null) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        }
        // Any phone rejected by PhoneUtils.isMobileExact shows a toast and stops the request.
        if (!PhoneUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Card credentials handed over from CardLoginActivity through intent extras; they are sent
     * again with the bind login.
     */
    private String cardNum;
    private String cardPassword;

    /**
     * These extra keys must match the ones read in initView.
     */
    public static void start(Context context, String cardNum, String cardPassword) {
        context.startActivity(new Intent(context, BindPhoneActivity.class)
                .putExtra("card_num", cardNum)
                .putExtra("card_password", cardPassword));
    }

    @NotNull
    @Override
    protected String initView() {
        // Reads the extras written by start; the timer is given the send-code TextView.
        cardNum = getIntent().getStringExtra("card_num");
        cardPassword = getIntent().getStringExtra("card_password");
        codeTimer = new VerifyCodeTimer(tvSendVCode);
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
        return R.layout.common_activity_bind_phone;
    }


    @OnClick({R.id.iv_back, R.id.tv_send_vcode, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_vcode:
                requestVCode();
                break;
            case R.id.tv_login:
                // Phone and code are not checked here; the presenter sends whatever was typed,
                // together with the stored card values.
                String phone = etPhone.getText().toString().trim();
                String vCode = etVCode.getText().toString().trim();
                getPresenter().login(phone, vCode, cardNum, cardPassword);
                break;

        }
    }

    public void sendVCodeSuccess(SendVCodeResp resp) {
        ToastUtils.showShort("发送成功");
    }

    public void loginSuccess(LoginResp resp) {
        // Reads resp.getData() here, because the presenter passes the whole response.
        UserPrefs.setUserIdAndToken(resp.getData().getUser_id(), resp.getData().getToken());
        startActivity(new Intent(this, MainActivity.class));
        // Closes the mobile and card login screens so that going back from MainActivity does not
        // return to them.
        ActivityUtils.finishActivity(MobileLoginActivity.class);
        ActivityUtils.finishActivity(CardLoginActivity.class);
        finish();
    }

    @NonNull
    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }
}
