/*
 * Add-bank-card screen: six text fields are read, trimmed, and passed straight to
 * AddBankPresenter.postAddBank. The bank field can also be filled from BankListActivity's result.
 * Sending the SMS code first checks the phone number, starts the countdown, and asks the presenter
 * with a seconds timestamp and its MD5. The presenter answers through sendVCodeSuccess and
 * postAddBankSuccess.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.common.custom.VerifyCodeTimer;
import com.welvozo.car98.helper.Md5Utils;
import com.welvozo.car98.helper.PhoneUtils;
import com.welvozo.car98.ui.mine.presenter.AddBankPresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 添加银行卡: holder, bank (typed, or picked in BankListActivity), card number, id number, and the
 * card's phone with an SMS code.
 */
public class AddBankActivity extends BaseActivity<AddBankActivity, AddBankPresenter> {

    /** BankListActivity answers with this result code and the bank name in the "data" extra. */
    private static final int BANK_LIST = 111;

    private EditText etName;
    private EditText etBank;
    private EditText etCardNum;
    private EditText etIdCard;
    private EditText etPhone;
    private EditText etCode;
    /**
     * Wraps the send-code button for its countdown.
     */
    private VerifyCodeTimer vCodeTimer;

    @NonNull
    @Override
    public AddBankPresenter createPresenter() {
        return new AddBankPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @NotNull
    @Override
    protected String initView() {
        etName = findViewById(R.id.et_name);
        etBank = findViewById(R.id.et_bank);
        etCardNum = findViewById(R.id.et_card_num);
        etIdCard = findViewById(R.id.et_id_card);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        vCodeTimer = new VerifyCodeTimer(findViewById(R.id.tv_send_vCode));
        // The views must be bound here, before initListener uses them.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The request code is BANK_LIST; the result is recognised in onActivityResult by the
        // result code.
        findViewById(R.id.tv_choose_bank).setOnClickListener(v ->
                startActivityForResult(new Intent(this, BankListActivity.class), BANK_LIST));
        findViewById(R.id.tv_send_vCode).setOnClickListener(v -> requestVCode());
        // Values are only trimmed here; checking them is left to the presenter.
        findViewById(R.id.btn_submit).setOnClickListener(v -> getPresenter().postAddBank(
                etName.getText().toString().trim(),
                etBank.getText().toString().trim(),
                etCardNum.getText().toString().trim(),
                etIdCard.getText().toString().trim(),
                etPhone.getText().toString().trim(),
                etCode.getText().toString().trim(),
                ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose code matches BANK_LIST and that carries data fills the bank field with
        // the "data" extra.
        if (resultCode == BANK_LIST && data != null) {
            etBank.setText(data.getStringExtra("data"));
        }
    }

    /**
     * 请求验证码
     */
    private void requestVCode() {
        String mobile = etPhone.getText().toString().trim();
        // An invalid number stops here with a toast, before the countdown starts.
        if (!PhoneUtils.isMobileExact(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        // Seconds since the epoch, e.g. 1718000000123 ms becomes "1718000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The countdown starts as soon as the request is sent, without waiting for the answer.
        vCodeTimer.start();
        // The signature is Md5Utils.getMD5 of the mobile followed directly by the same timestamp
        // string.
        getPresenter().sendVCode(mobile, timestamp, Md5Utils.getMD5(mobile + timestamp));
    }

    public void sendVCodeSuccess(SendVCodeResp resp) {
        ToastUtils.showShort("发送成功");
    }

    public void postAddBankSuccess() {
        ToastUtils.showShort("添加成功");
        finish();
    }
}
