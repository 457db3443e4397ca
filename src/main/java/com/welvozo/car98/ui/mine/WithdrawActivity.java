/*
 * Lets the user withdraw an amount to WeChat, Alipay or a bank card. The profile is re-queried on
 * every resume, and qryMineSuccess stores it for the later checks. Submit checks the amount and
 * the pay-password flag, then shows a PasswordDialog. When the password is complete, it is routed
 * by the chosen channel to a method that either posts the withdrawal with a channel code or opens
 * the screen where the missing account is set up.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.common.dialog.PasswordDialog;
import com.welvozo.car98.helper.pay.PayManager;
import com.welvozo.car98.helper.MoneyUtils;
import com.welvozo.car98.ui.mine.presenter.WithdrawPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 提现页面
 */

public class WithdrawActivity extends BaseActivity<WithdrawActivity, WithdrawPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_price)
    EditText etPrice;
    /**
     * Profile from the last qryMineSuccess. It is null until the first one arrives, and every
     * channel check reads its flags.
     */
    private MineResp.DataBean mineData;
    private BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder> withdrawAdapter;

    /**
     * Both start on the first row: index 0 and a label containing 微信, so without a tap the WeChat
     * path is taken. The item click changes the two together.
     */
    private int selectedIndex = 0;
    private String selectedChannel = "微信支付";


    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        requestPayPassword();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so flags changed on a setup screen opened from here can be
        // seen on return.
        getPresenter().qryMine();
    }

    public void postWithdrawSuccess() {
        SuccessActivity.start(this, "提现申请", "提现提交成功");
        finish();
    }

    public void qryMineSuccess(MineResp.DataBean data) {
        this.mineData = data;
    }

    public void qryWxPayInfoSuccess(WxPayInfoResp.DataBean data) {
        PayManager.newInstance(this).wxPay(data.getPrepayid(),
                data.getTimestamp(),
                data.getAppid(),
                data.getPartnerid(),
                data.getPackageX(),
                data.getNoncestr(),
                data.getSign());
    }

    @NonNull
    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @NotNull
    @Override
    protected String initView() {

        List<Pair<Integer, String>> withdrawList = new ArrayList<>();
        withdrawList.add(Pair.create(R.mipmap.wechat_ico, "提现到微信"));
        withdrawList.add(Pair.create(R.mipmap.zhifubao_ico, "提现到支付宝"));
        withdrawList.add(Pair.create(R.mipmap.bank_ico, "提现到银行卡"));
        // Each Pair holds an icon resource first and a label second.
        withdrawAdapter = new BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder>(R.layout.item_with_draw, withdrawList) {
            @Override
            protected void convert(BaseViewHolder helper, Pair<Integer, String> item) {
                ImageView imageView = helper.getView(R.id.image);
                TextView textView = helper.getView(R.id.tv_text);
                imageView.setImageResource(item.first);
                helper.setText(R.id.tv_text, item.second);
                // Marks the label as selected only on the row at selectedIndex, so the highlight
                // follows the last tap once notifyDataSetChanged redraws every row.
                textView.setSelected(selectedIndex == helper.getAdapterPosition());
            }
        };
        recyclerView.setAdapter(withdrawAdapter);
        withdrawAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: tapping position 2 sets the channel to 提现到银行卡, which contains 银行, so the
            // password listener routes to checkPayPwdThenBankWithdraw.
            selectedChannel = ((Pair<Integer, String>) adapter.getData().get(position)).second;
            selectedIndex = position;
            adapter.notifyDataSetChanged();
        });

        return null;
    }

    /**
     * 微信提现
     */
    private void withdrawToWeChat(String password) {
        // Channel code 1. If getIs_wx is not yes, nothing is posted and SettingActivity opens
        // after a toast.
        if ("yes".equals(mineData.getIs_wx())) {
            getPresenter().postWithdraw("1", MoneyUtils.changeY2F(etPrice.getText().toString().trim()), password);
        } else {
            ToastUtils.showLong("请先绑定微信");
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /**
     * 支付宝提现
     */
    private void withdrawToAlipay(String password) {
        // Code 2 is posted only when an Alipay account number is present. Otherwise
        // SetAliInfoActivity opens with no message shown.
        if (TextUtils.isEmpty(mineData.getAlipay_num())) {
            startActivity(new Intent(this, SetAliInfoActivity.class));
        } else {
            getPresenter().postWithdraw("2", MoneyUtils.changeY2F(etPrice.getText().toString().trim()), password);
        }
    }

    /**
     * 绑定银行卡提现
     */
    private void verifyBankCardWithdraw(String password) {
        // Code 3 needs the bank-card flag to be yes. Any other value opens AddBankActivity.
        if (mineData.getIs_bank_card().equals("yes")) {
            getPresenter().postWithdraw("3", MoneyUtils.changeY2F(etPrice.getText().toString().trim()), password);
        } else {
            //未绑定银行卡
            startActivity(new Intent(this, AddBankActivity.class));
        }
    }

    /**
     * 已设置支付密码时进行银行卡提现
     */
    private void checkPayPwdThenBankWithdraw(String password) {
        if (!"yes".equals(mineData.getIs_password_pay())) {
            startActivity(new Intent(this, SetPayPwdActivity.class));
        } else {
            verifyBankCardWithdraw(password);
        }
    }

    /**
     * 请求支付密码
     */
    private void requestPayPassword() {
        // Nothing happens until the profile has come back.
        if (mineData == null) return;
        // Without a pay password no dialog appears, and the user is sent to set one first.
        if (!"yes".equals(mineData.getIs_password_pay())) {
            //跳转到支付密码设置界面
            startActivity(new Intent(this, SetPayPwdActivity.class));
        } else {
            PasswordDialog passwordDialog = new PasswordDialog(this);
            passwordDialog.show();
            //监听密码事件
            passwordDialog.setOnPasswordFullListener(password -> {
                // Channels are matched by a substring of the label, so a row's text must keep 微信,
                // 支付宝 or 银行. A label with none of them posts nothing.
                if (selectedChannel.contains("微信")) {
                    withdrawToWeChat(password);
                } else if (selectedChannel.contains("支付宝")) {
                    withdrawToAlipay(password);
                } else if (selectedChannel.contains("银行")) {
                    checkPayPwdThenBankWithdraw(password);
                }
                // The dialog closes after routing, whether a request was posted or a setup screen
                // opened.
                passwordDialog.dismiss();
            });
        }
    }
}
