/*
 * Runs the order screen for buying one product: it shows the product passed in by start(), lets
 * the user pick quantity, coin deduction and pickup or delivery, submits the order and then routes
 * payment. The presenter does the network work and calls back into the public ...Success methods,
 * which fill the shared fields productOrder, mineData, addressId and repairPlantId. onResume
 * refreshes the order quote, the user data and, when no address is held yet, the address list. The
 * quantity bar asks for a new quote, and each quote answer redraws the total through showTotal.
 * postSubmitOrderSuccess reads mineData and, when deduction is checked, productOrder, so both must
 * have loaded before an order is submitted.
 */
package com.welvozo.car98.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.EventBean;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.OrderResp;
import com.welvozo.car98.bean.resp.ProductDetailResp;
import com.welvozo.car98.bean.resp.ProductOrderResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.common.views.MyNumberBar;
import com.welvozo.car98.helper.pay.PayManager;
import com.welvozo.car98.helper.MoneyUtils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.home.AddressManageActivity;
import com.welvozo.car98.ui.mall.presenter.ProductOrderPresenter;
import com.welvozo.car98.ui.mine.SuccessActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ProductOrderActivity extends BaseActivity<ProductOrderActivity, ProductOrderPresenter> {

    @BindView(R.id.iv_img)
    QMUIRadiusImageView ivImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pName)
    TextView tv_pName;
    @BindView(R.id.numberBar)
    MyNumberBar numberBar;
    @BindView(R.id.cb_offset)
    CheckBox cb_offset;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.rb_ziqu)
    RadioButton rbZiqu;
    @BindView(R.id.tvManName)
    TextView tvManName;
    @BindView(R.id.tvManPhone)
    TextView tvManPhone;
    @BindView(R.id.tvManAddress)
    TextView tvManAddress;
    @BindView(R.id.rb_kuaidi)
    RadioButton rbKuaidi;
    @BindView(R.id.rl_ziqu)
    RelativeLayout rl_ziqu;
    @BindView(R.id.tvNotAddress)
    TextView tvNotAddress;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_deliveryCost)
    TextView tv_deliveryCost;

    /**
     * Set from the default address in qryAddressListSuccess or from a picked address in
     * onActivityResult; sent as the delivery address on submit.
     */
    private String addressId;
    /**
     * Product passed in through start(); its price fields feed every total shown.
     */
    private ProductDetailResp.DataBean productDetail;
    /**
     * Filled by qryMineSuccess; its pay-password flag is handed to PayDialog.
     */
    private MineResp.DataBean mineData;
    /**
     * Pickup location id from the latest quote; sent on submit only when pickup is chosen.
     */
    private String repairPlantId;
    private String goodsId;
    /**
     * Latest quote from qryProductOrderSuccess; null until the first answer arrives, which
     * showTotal checks for.
     */
    private ProductOrderResp.DataBean productOrder;

    /**
     * Both extras are read back in initView() under the same keys. The bean is passed as a Serializable
     * extra.
     */
    public static void start(Context context, String goodsId, ProductDetailResp.DataBean bean) {
        Intent intent = new Intent(context, ProductOrderActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Toggling the deduction only redraws from the cached quote; no new request is made.
        cb_offset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showTotal(isChecked);
            }
        });

        numberBar.setOnNumberChanged((number, isInCrease) -> {
            // A new quantity asks for a fresh quote; the total is redrawn when
            // qryProductOrderSuccess answers, not here.
            getPresenter().qryProductOrder(goodsId, UserPrefs.getLongtitude(), UserPrefs.getLatitude(), number + "");

            Double prvice = Double.parseDouble(productDetail.getCurrent_price_f());
        });
    }

    /**
     * Shows the total and the reward for the quantity and the deduction box, using productOrder from
     * qryProductOrderSuccess. Example: price 1500, quantity 2, use_gold 500 and gold_percentage 0.1
     * give a total of 2500 and a reward of 250 before changeF2Y.
     */
    private void showTotal(boolean isChecked) {
        // Until the order query answers, the total stays as initView set it.
        if (productOrder == null) return;
        long original = Long.parseLong(productDetail.getCurrent_price()) * numberBar.getNumber();
        double goldPercentage = Double.parseDouble(productOrder.getGold_percentage());
        if (isChecked) { //抵扣了
            // Example where coins cover everything: price 300, quantity 1 and use_gold 500 give
            // 300 − 500 = −200, so the zero branch below is shown with no reward.
            long total = original - Long.parseLong(productOrder.getUse_gold());
            if (total <= 0) {//完全抵扣了
                tvTotalPrice.setText("¥0.00");
                tvDesc.setText("支付后获得0金币，可用于兑换积分");
            } else {
                tvTotalPrice.setText("¥" + MoneyUtils.changeF2Y(total));
                // The cast truncates the reward: a total of 1999 with percentage 0.1 gives 199.9,
                // which becomes 199 before conversion.
                tvDesc.setText("支付后获得" + MoneyUtils.changeF2Y((long) (total * goldPercentage)) + "金币，可用于兑换积分");
            }
        } else { //没抵扣
            tvTotalPrice.setText("¥" + MoneyUtils.changeF2Y(original));
            tvDesc.setText("支付后获得" + MoneyUtils.changeF2Y((long) (original * goldPercentage)) + "金币，可用于兑换积分");
        }
    }


    @NonNull
    @Override
    public ProductOrderPresenter createPresenter() {
        return new ProductOrderPresenter();
    }

    @Override
    @NotNull
    protected String initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // screen exists.
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra("goods_id");
        productDetail = (ProductDetailResp.DataBean) getIntent().getSerializableExtra("bean");
        ImageLoader.loadImage(this, productDetail.getLogo(), ivImg);
        tv_pName.setText(productDetail.getName());
        tvPrice.setText("¥" + productDetail.getCurrent_price_f());
        // Before any quote arrives, the total shows the price of a single unit.
        tvTotalPrice.setText("¥" + MoneyUtils.changeF2Y(Long.parseLong(productDetail.getCurrent_price())));
        //1为免邮，否则货到付款
        tv_deliveryCost.setText(productDetail.getMail_type().equals("1") ? "配送费：免邮费" : "配送费：货到付款");
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_order;
    }

    @OnClick({R.id.rlAddress, R.id.tvNotAddress, R.id.rb_ziqu, R.id.rb_kuaidi, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAddress:
            case R.id.tvNotAddress:
                // Opens the address list in selection mode; the choice comes back through
                // onActivityResult.
                startActivityForResult(new Intent(this, AddressManageActivity.class).putExtra("selectmode", true), 111);
                break;
            case R.id.rb_ziqu:
                // The two delivery choices are kept exclusive by hand, each click unchecking the
                // other.
                rbKuaidi.setChecked(false);
                break;
            case R.id.rb_kuaidi:
                rbZiqu.setChecked(false);
                break;
            case R.id.btn_submit:
                String address = "";
                String repairPlantId = "";
                // Only the chosen mode's id is sent and the other stays empty; with neither
                // checked, both are sent empty.
                if (rbZiqu.isChecked()) {
                    repairPlantId = this.repairPlantId;
                } else if (rbKuaidi.isChecked()) {
                    address = addressId;
                }
                // The deduction flag is sent as "1" or "0" from the checkbox, along with the
                // current quantity.
                getPresenter().postSubmitOrder(goodsId, address, cb_offset.isChecked() ? "1" : "0", repairPlantId, numberBar.getNumber() + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        // Matched by exact string; any other event type is ignored.
        switch (event.getType()) {
            case "微信支付成功":
                SuccessActivity.start(this, "支付成功", "支付成功");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // The picked address arrives as JSON in the "bean" extra and is parsed with Gson into
            // the same item type that qryAddressListSuccess uses.
            if (resultCode == 111) {
                String bean = data.getStringExtra("bean");
                AddressListBean.DataBean.ListBean listBean = new Gson().fromJson(bean, AddressListBean.DataBean.ListBean.class);
                addressId = listBean.getUser_address_id();
                tvManName.setText(listBean.getName());
                tvManPhone.setText(listBean.getPhone());
                tvManAddress.setText(listBean.getProvince_name() + listBean.getCity_name() + listBean.getRegion_name() + listBean.getDetails());
                tvNotAddress.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the quote and user data refresh
        // after leaving to pay or to pick an address.
        getPresenter().qryProductOrder(goodsId, UserPrefs.getLongtitude(), UserPrefs.getLatitude(), numberBar.getNumber() + "");
        getPresenter().qryMine();
        // onActivityResult runs before onResume, so a freshly picked address sets addressId first
        // and the default address does not overwrite it.
        if (TextUtils.isEmpty(addressId)) {

            getPresenter().qryAddressList();
        }
    }

    public void postSubmitOrderSuccess(OrderResp.DataBean dataBean) {

        if (cb_offset.isChecked()) {
            // Repeats showTotal's deduction sum; when coins cover the whole price there is nothing
            // to pay, so the success screen opens directly.
            long total = Long.parseLong(productDetail.getCurrent_price()) * numberBar.getNumber() - Long.parseLong(productOrder.getUse_gold());
            if (total <= 0) {
                SuccessActivity.start(this, "支付成功", "支付成功");
                finish();

                return;
            }
        }

        // The dialog shows the amount already on screen rather than computing it again.
        PayDialog dialog = new PayDialog(this, tvTotalPrice.getText().toString(), mineData.getIs_password_pay().equals("yes"));
        dialog.setOnPayCategoryListener(new PayDialog.PayCategoryListener() {
            @Override
            public void onAlipay() {
                // Both payment routes fetch pay data for this order number; the answers arrive in
                // qryAliPayInfoSuccess or qryWxPayInfoSuccess.
                getPresenter().qryAliPayInfo(dataBean.getOrder_num());
            }

            @Override
            public void onWxPay() {
                getPresenter().qryWxPayInfo(dataBean.getOrder_num());
            }
        });
        dialog.show();
    }

    public void qryAddressListSuccess(List<AddressListBean.DataBean.ListBean> data) {
        // Every item marked default is applied in turn, so with several the last one wins; with
        // none marked, the address views are left as they were.
        if (!data.isEmpty())
            for (AddressListBean.DataBean.ListBean item : data) {
                if ("yes".equals(item.getIs_default())) {
                    addressId = item.getUser_address_id();
                    tvManName.setText(item.getName());
                    tvManPhone.setText(item.getPhone());
                    tvManAddress.setText(item.getProvince_name() + " " + item.getCity_name() + " " + item.getRegion_name() + " " + item.getDetails());
                    rlAddress.setVisibility(View.VISIBLE);
                    tvNotAddress.setVisibility(View.GONE);
                }
            }
        else {
            rlAddress.setVisibility(View.GONE);
            tvNotAddress.setVisibility(View.VISIBLE);
        }
    }

    public void qryAliPayInfoSuccess(AliPayInfoResp.DataBean dataBean) {
        PayManager.newInstance(this).alipayPay(this, dataBean.getData(), new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                SuccessActivity.start(ProductOrderActivity.this, "支付成功", "支付成功");
                finish();
            }

            // A failed payment leaves the user on this screen with the order already submitted.
            @Override
            public void onPayFailed() {

            }
        });

    }

    public void qryWxPayInfoSuccess(WxPayInfoResp.DataBean dataBean) {
        // No callback is passed; the only WeChat success handling in this class is the EventBus
        // event in onEvent.
        PayManager.newInstance(this).wxPay(dataBean.getPrepayid(), dataBean.getTimestamp(), dataBean.getAppid(), dataBean.getPartnerid(), dataBean.getPackageX(), dataBean.getNoncestr(), dataBean.getSign());
    }

    public void qryMineSuccess(MineResp.DataBean dataBean) {
        mineData = dataBean;

    }

    public void qryProductOrderSuccess(ProductOrderResp.DataBean dataBean) {
        this.productOrder = dataBean;

        // The same coin figure fills both places in the label.
        cb_offset.setText("可用" + dataBean.getUse_gold_f() + "金币可抵免" + dataBean.getUse_gold_f() + "元");

        ProductOrderResp.DataBean.RepairPlantInfoBean repairPlantInfo = dataBean.getRepair_plant_info();
        // Pickup is offered only when the quote carries a named repair plant; otherwise the pickup
        // row is hidden.
        if (repairPlantInfo != null && repairPlantInfo.getName() != null) {
            rl_ziqu.setVisibility(View.VISIBLE);
            repairPlantId = repairPlantInfo.getRepair_plant_id();
            tvLocation.setText(repairPlantInfo.getName() + "(" + repairPlantInfo.getAddress() + ")");
        } else {
            rl_ziqu.setVisibility(View.GONE);
        }

        // Redraws with the current checkbox state now that the quote is known.
        showTotal(cb_offset.isChecked());

    }
}
