/*
 * Profile tab that shows the user's avatar, nickname, coin and score totals, and sends taps on its
 * entries to the matching screens. Whenever the fragment resumes or is shown again, it asks
 * MinePresenter for the profile, and qryMineSuccess fills the header and decides whether the scan
 * entry is visible. When a scanned QR code holds an http or https URL, the URL's pid parameter
 * goes to postBindSuperior.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.mine.presenter.MinePresenter;

public class MineFragment extends BaseFragment<MineFragment, MinePresenter> {
    @BindView(R.id.ivHead)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Opens the scanner with a custom scan color. The outcome arrives later in the lambda, so this
     * method returns before any code has been read.
     */
    private void startScan() {
        MNScanConfig config = new MNScanConfig.Builder()
                .setScanColor("#FF2C6DFF")
                .builder();

        MNScanManager.startScan(getActivity(), config, (resultCode, data) -> {
            switch (resultCode) {

                case 0:
                    // 扫描成功返回的码值
                    Uri uri = Uri.parse(data.getStringExtra("INTENT_KEY_RESULT_SUCCESS"));
                    String scheme = uri.getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        // Example: a URL ending in "?pid=42" gives "42". A URL with no pid
                        // parameter passes null on to the presenter.
                        String pid = uri.getQueryParameter("pid");
                        getPresenter().postBindSuperior(pid);
                    }
                    break;

                case 1:
                    // 扫描失败返回的错误信息
                    ToastUtils.showShort(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;

                // Any result code other than 0 or 1 is dropped with no feedback.
                default:
                    break;
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show/hide get onHiddenChanged but not onResume, so this reloads
        // the profile when the tab reappears. The isResumed check skips the call while the host is
        // paused.
        if (!hidden && isResumed()) {
            getPresenter().qryMine();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so values changed on the screens opened from here are current
        // on return.
        getPresenter().qryMine();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Fills the header from a profile response. The scan entry is VISIBLE only while p_phone is
     * empty. Otherwise it is INVISIBLE, which keeps its layout space: p_phone "" shows it, and any
     * non-empty value hides it.
     */
    public void qryMineSuccess(MineResp.DataBean data) {
        tv_scan.setVisibility(TextUtils.isEmpty(data.getP_phone()) ? View.VISIBLE : View.INVISIBLE);
        tvCoin.setText(data.getGold_f());
        tvName.setText(data.getNickname());
        tvIntegral.setText(data.getScore());
        ImageLoader.loadImage(getActivity(), data.getHeadimg(), ivHead, R.drawable.default_head_img);
    }

    @OnClick({R.id.setting, R.id.info, R.id.coin, R.id.integral, R.id.appointment, R.id.cars, R.id.orders, R.id.coupons, R.id.bank, R.id.inviteCode, R.id.invite, R.id.openCode2, R.id.tv_scan})
    public void onClick(View v) {
        // Dispatches on the tapped view's id; the ids match the @OnClick list. Both inviteCode and
        // openCode2 open the same invite-code screen.
        switch (v.getId()) {
            case R.id.tv_scan:
                // Covers only the launch of the scanner; an exception there shows a short toast
                // instead of ending the app.
                try {
                    startScan();
                } catch (Exception e) {
                    ToastUtils.showShort("二维码无效");
                }
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.info:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.coin:
                startActivity(new Intent(getActivity(), CoinActivity.class));
                break;
            case R.id.integral:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.appointment:
                startActivity(new Intent(getActivity(), MyAppointmentActivity.class));
                break;
            case R.id.cars:
                startActivity(new Intent(getActivity(), MyCarsActivity.class));
                break;
            case R.id.orders:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.coupons:
                startActivity(new Intent(getActivity(), CouponsActivity.class));
                break;
            case R.id.bank:
                startActivity(new Intent(getActivity(), BankActivity.class));
                break;
            case R.id.invite:
                startActivity(new Intent(getActivity(), MyInviteActivity.class));
                break;
            case R.id.inviteCode:
            case R.id.openCode2:
                startActivity(new Intent(getActivity(), MyInviteCodeActivity.class));
                break;
        }
    }
}
