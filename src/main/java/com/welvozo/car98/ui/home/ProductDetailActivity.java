/*
 * Product detail screen opened through start with a product id extra. initView reads the id and
 * sets up the adapter for description images. onResume requests the detail on every resume, and
 * qryProductDetailSuccess stores the result and fills the description images, the logo banner, the
 * description, price and name. The order button passes the id and the stored detail to
 * ProductOrderActivity.
 */
package com.welvozo.car98.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.BannerBean;
import com.welvozo.car98.bean.resp.ProductDetailResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.home.presenter.ProductDetailPresenter;
import com.welvozo.car98.ui.mall.ProductOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductDetailActivity extends BaseActivity<ProductDetailActivity, ProductDetailPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * The id travels as the "id" extra that initView reads back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ProductDetailActivity.class)
                .putExtra("id", id);
        context.startActivity(starter);
    }

    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    private String productId;
    /**
     * Null until the first qryProductDetailSuccess; the order button passes whatever is stored at
     * the time.
     */
    private ProductDetailResp.DataBean productDetail;

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @NotNull
    @Override
    protected String initView() {
        // Read in initView, which runs before onResume's first query uses it.
        productId = getIntent().getStringExtra("id");
        recyclerView.setAdapter(imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_common_pic_layout) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImageLoader.loadOriginImage(ProductDetailActivity.this, item, ivImg);
            }
        });
        return null;
    }

    @OnClick({R.id.back, R.id.order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order:
                //下单
                ProductOrderActivity.start(this, productId, productDetail);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries on every resume, so returning from the order screen reloads the detail.
        getPresenter().qryProductDetail(productId);
    }

    public void qryProductDetailSuccess(ProductDetailResp.DataBean data) {
        this.productDetail = data;
        // Description images fill the list, one row per URL.
        imageAdapter.setNewData(data.getDesc_logos());
        List<BannerBean> banners = new ArrayList<>();
        // Wraps each logo URL in a BannerBean, so three logos give three banner pages.
        for (int j = 0; j < data.getLogos().size(); j++) {
            banners.add(new BannerBean(data.getLogos().get(j)));
        }
        // No page layout is passed here, so the page view itself is cast to ImageView in the
        // callback below.
        banner.setBannerData(banners);
        banner.loadImage(((xBanner, model, view, position) -> {
            BannerBean bean = (BannerBean) model;
            ImageView ivImg = (ImageView) view;
            ImageLoader.loadImage(ProductDetailActivity.this, bean.getUrl(), ivImg);
        }));
        tv_desc.setText(data.getDesc());
        // The price is shown with a yuan sign in front, so a value of 99 reads "¥99".
        tvPrice.setText("¥" + data.getCurrent_price_f());
        tvName.setText(data.getName());
    }

    @NonNull
    @Override
    public ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }
}
