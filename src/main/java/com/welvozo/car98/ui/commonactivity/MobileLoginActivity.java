/*
 * Drives phone-number login by verification code. The send-code link validates the number, starts
 * a countdown on that link and asks the presenter for a code. The login button checks the
 * agreement box and both inputs before passing phone and code to the presenter. The presenter's
 * results arrive through sendVCodeSuccess and loginSuccess, and the latter stores the user id,
 * token and coupon and swaps this screen for the main screen. initView must run after the views
 * are bound, because the timer is built from tv_send_vCode.
 */
package com.welvozo.car98.ui.commonactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;
import cn.net.prilanor.base.common.BaseWebActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.common.custom.VerifyCodeTimer;
import com.welvozo.car98.login.MobileLoginPresenter;
import com.welvozo.car98.helper.Md5Utils;
import com.welvozo.car98.helper.PhoneUtils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.PrivateActivity;

public class MobileLoginActivity extends BaseActivity<MobileLoginActivity, MobileLoginPresenter> {

    @BindView(R.id.et_vCode)
    EditText et_vCode;
    @BindView(R.id.tv_send_vCode)
    TextView tv_send_vCode;
    @BindView(R.id.tv_cardLogin)
    TextView tv_cardLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Built in initView from the send-code TextView; requestVCode starts it each time a number
     * passes validation.
     */
    private VerifyCodeTimer sendCodeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @NonNull
    @Override
    public MobileLoginPresenter createPresenter() {
        return new MobileLoginPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected String initView() {
        sendCodeTimer = new VerifyCodeTimer(tv_send_vCode);

        return null;
    }

    /**
     * Reads everything from getData(), so a response whose data is null throws at the first
     * getter.
     */
    public void loginSuccess(LoginResp loginResp)
    {
        /*保存用户id*/
        UserPrefs.setUserIdAndToken(
                loginResp.getData().getUser_id(),
                loginResp.getData().getToken());

        UserPrefs.setCoupon(loginResp.getData().getCoupon());
        /*跳转到主页*/
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing takes the login screen off the back stack, so Back from the main screen does
        // not return here.
        this.finish();
    }

    public void sendVCodeSuccess(SendVCodeResp sendVCodeResp) {
        ToastUtils.showShort("发送成功");
    }

    @OnClick({R.id.tv_send_vCode,
            R.id.tv_cardLogin,
            R.id.tv_pwd_login,
            R.id.btn_login,
            R.id.privateLogin,
            R.id.tvPrivate})
    public void onClick(View view) {
        switch (view.getId()) {
            /*发送验证码*/
            case R.id.tv_send_vCode:
                requestVCode();
                break;
            /*同意登录*/
            case R.id.btn_login:
                // The agreement box is checked first, so an unchecked box blocks login even when
                // phone and code are both filled.
                if (!cb.isChecked()) {
                    ToastUtils.showShort("请同意用户协议和隐私政策");
                    return;
                }
                // Trimming means input made only of spaces counts as empty in the check below.
                String phone = etPhone.getText().toString().trim();
                String vCode = et_vCode.getText().toString().trim();

                if (TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(vCode)) {
                    ToastUtils.showShort("信息不完整");
                    return;
                }

                getPresenter().login(phone,vCode);
                break;
            /*供卡登录*/
            case R.id.tv_cardLogin:
                startActivity(new Intent(this, CardLoginActivity.class));
                break;
            /*密码登录*/
            case R.id.tv_pwd_login:
                startActivity(new Intent(this, PwdLoginActivity.class));
                break;
            case R.id.privateLogin:
                startActivity(new Intent(this, BaseWebActivity.class)
                        .putExtra("EXTRA_URL","http://webview.example/index.php/h5/webview/index?type=1"));
                break;
            case R.id.tvPrivate:
                startActivity(new Intent(this,PrivateActivity.class));
                break;

        }
    }



    /*请求验证码*/
    private void requestVCode() {
        String phone = etPhone.getText().toString().trim();
        // Seconds since the epoch as a decimal string: a currentTimeMillis() of 1234567 gives
        // 1234567 / 1000 = 1234, so "1234".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the MD5 of the phone text followed directly by the timestamp text: phone
        // "138" and time "1234" hash the string "1381234".
        String sign = Md5Utils.getMD5(phone + timeStamp);

        if (!isPhoneValid(phone)) {
            return;
        }

        // The countdown starts as soon as the number passes validation, before the send request is
        // made.
        sendCodeTimer.start();
        getPresenter().sendVCode(phone, timeStamp, sign);
    }


    /**
     * Shows a toast and returns false for a null number or one that PhoneUtils.isMobileExact
     * rejects; an empty string goes on to the second check.
     */
    private boolean isPhoneValid(String phone) {

        if (phone == null) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        } else if (!PhoneUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }

        return true;
    }
}
