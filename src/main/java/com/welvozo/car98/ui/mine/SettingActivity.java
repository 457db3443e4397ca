/*
 * Settings screen with logout, pay-password, Alipay and WeChat binding, an update check and
 * several information pages. Each onResume asks the presenter for the profile, and qryMineSuccess
 * updates the labels, so changes made on screens opened from here show when the user comes back.
 * The stored profile also decides whether tapping the WeChat row starts an authorization request.
 * The update check calls the Retrofit service directly rather than going through the presenter.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;
import cn.net.prilanor.base.common.BaseWebActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.upload.UploadFlags;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.UpdateManager;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.MobileLoginActivity;
import com.welvozo.car98.ui.mine.presenter.SettingPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import org.jetbrains.annotations.NotNull;

/**
 * describe: 设置
 */
public class SettingActivity extends BaseActivity<SettingActivity, SettingPresenter> {
    @BindView(R.id.tv_payPwd)
    TextView tv_payPwd;
    @BindView(R.id.tv_isBindWxText)
    TextView tv_isBindWxText;
    @BindView(R.id.tv_isBindAliText)
    TextView tv_isBindAliText;
    /**
     * Last profile from qryMine; null until the first result arrives, and the WeChat row does
     * nothing until then.
     */
    private MineResp.DataBean mineData;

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
        return R.layout.setting_activity;
    }

    @Override
    @NonNull
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @OnClick({R.id.tv_logout, R.id.tv_payPwd, R.id.ll_updateVersion, R.id.ll_privacy, R.id.ll_wx, R.id.ll_ali, R.id.ll_groupChat, R.id.ll_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // Stored user data is cleared first, then the login screen is opened and
                // MainActivity and this screen are closed.
                UserPrefs.clear();
                startActivity(new Intent(this, MobileLoginActivity.class));
                ActivityUtils.finishActivity(MainActivity.class);
                finish();
                break;
            case R.id.tv_payPwd:
                // The current label text becomes SetPayPwdActivity's toolbar title, so it reads as
                // setting or changing according to the last loaded profile.
                startActivity(new Intent(this, SetPayPwdActivity.class).putExtra("title", tv_payPwd.getText().toString()));
                break;
            case R.id.ll_ali:
                startActivity(new Intent(this, SetAliInfoActivity.class));
                break;
            case R.id.ll_wx:
                // Skipped when the profile isn't loaded yet or WeChat is already bound; the flag
                // is raised before the authorization request is sent.
                if (mineData != null && !"yes".equals(mineData.getIs_wx())) {
                    UploadFlags.bindingWx = true;
                    wxLogin();
                }
                break;
            case R.id.ll_updateVersion:
                qryVersion();
                break;
            case R.id.ll_groupChat:
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("EXTRA_URL",
                        "http://app.example/index.php/h5/webview/index?type=2"));
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(this, PrivateActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("EXTRA_URL",
                        "http://app.example/index.php/h5/webview/index?type=1"));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume so the labels reflect changes made on screens opened from
        // here.
        getPresenter().qryMine();
    }

    public void qryMineSuccess(MineResp.DataBean data) {
        mineData = data;
        // The Alipay and WeChat labels are only ever switched to their bound text; otherwise they
        // keep whatever text they already have.
        if (data.getIs_password_pay().equals("yes")) {
            tv_payPwd.setText("修改支付密码");
        } else {
            tv_payPwd.setText("设置支付密码");
        }
        if (!TextUtils.isEmpty(data.getAlipay_num())) {
            tv_isBindAliText.setText("已设置");
        }
        if ("yes".equals(data.getIs_wx())) {
            tv_isBindWxText.setText("已绑定");
        }
    }

    public void qryVersion() {
        RetrofitClient.getService().qryVersion("android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(resp -> {

                            try {
                                // The server's build_name is compared as an integer with
                                // currentBuild. Example: "9" gives 8 < 9 and shows the download
                                // dialog, "8" shows nothing, and a non-numeric value throws and
                                // lands in the catch below.
                                int newBuild = Integer.parseInt(resp.getData().getBuild_name());
                                int currentBuild = 8;
                                if (currentBuild < newBuild) {
                                    // The last argument is true when is_force_update equals "yes".
                                    UpdateManager.getInstance(this).showDownloadDialog(this, resp.getData().getUrl(), resp.getData().getVersion_name(),
                                            resp.getData().getUpdate_text(), resp.getData().getIs_force_update().equals("yes"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort("版本号异常");
                            }

                        }, e -> ToastUtils.showShort("检查更新失败")));
    }

    public void wxLogin() {
        // Without the WeChat app installed the request can't be handled, so the user is told and
        // nothing is sent.
        if (!MyApp.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorization; WeChat returns the state string
        // unchanged in its response, so the reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApp.wxApi.sendReq(req);
    }
}
