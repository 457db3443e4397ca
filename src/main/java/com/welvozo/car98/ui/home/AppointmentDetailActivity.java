/*
 * Shows one repair shop's appointment page: banner images, name, hours, distance, address, a star
 * rating, and two tabs that switch between a discount panel and a list of reviews. The shop id
 * arrives in the "id" extra, and each onResume asks the presenter for both detail and reviews; the
 * answers come back through qryAppointmentDetailSuccess and qryAppointmentEvaluateSuccess. The
 * discount panel's order button opens VinInputDialog. Its field is filled either from the car
 * picker (request 291) or from a photo sent for VIN recognition (request 1024, answered in
 * qryVinSuccess). Confirming then either opens the price dialog at once or first registers the car
 * through postsAddCar, and both paths end in AppointmentOrderActivity with the cached detailData.
 */
package com.welvozo.car98.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.BannerBean;
import com.welvozo.car98.bean.resp.AddCarResp;
import com.welvozo.car98.bean.resp.AppointmentDetailResp;
import com.welvozo.car98.bean.resp.AppointmentEvaluateResp;
import com.welvozo.car98.bean.resp.VinResp;
import com.welvozo.car98.common.custom.NaviInfoCallbackAdapter;
import com.welvozo.car98.common.dialog.AppointmentPriceDialog;
import com.welvozo.car98.common.dialog.VinInputDialog;
import com.welvozo.car98.lib.helper.ImageCompressor;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.lib.helper.ImageUtils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.MediaActivity;
import com.welvozo.car98.ui.home.presenter.AppointmentDetailPresenter;
import com.welvozo.car98.ui.mine.MyCarsActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppointmentDetailActivity extends BaseActivity<AppointmentDetailActivity, AppointmentDetailPresenter> {

    @BindView(R.id.banner)
    XBanner banner;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.llRatings)
    LinearLayout llRatings;
    @BindView(R.id.tv_ratingTip)
    TextView tv_ratingTip;
    @BindView(R.id.layout_sale)
    View layout_sale;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;
    /**
     * Review list adapter created in initView with no data; qryAppointmentEvaluateSuccess replaces
     * its list on every answer.
     */
    private BaseQuickAdapter adapter;
    /**
     * Views inside the discount panel, looked up in initSaleLayout; they must exist before
     * qryAppointmentDetailSuccess writes to them.
     */
    private ImageView youhuiImage;
    private TextView youhuiName, youhuiDesc;
    private Button orderButton;
    /**
     * The dialog's input field, captured in onSelect or onCamera so that later results (picked
     * car, recognised VIN) can be written into it.
     */
    private EditText carNoEditText;
    /**
     * selectedCarId is set only by the car-picker result, with the VIN it put in the field as
     * selectedVin. While it is empty, or the confirmed number differs from that VIN,
     * confirming a car number registers that car first.
     */
    private String appointmentId, selectedCarId, selectedVin;
    /**
     * Set only by qryAppointmentDetailSuccess. Navigate and phone do nothing until it is; the order
     * start reads it too.
     */
    private AppointmentDetailResp.DataBean detailData;

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initSaleLayout() {
        // layout_sale.findViewById searches only inside the panel, which matters because
        // R.id.tv_name is also the id bound to tvName.
        youhuiImage = layout_sale.findViewById(R.id.iv_img);
        youhuiName = layout_sale.findViewById(R.id.tv_name);
        youhuiDesc = layout_sale.findViewById(R.id.tv_desc);
        orderButton = layout_sale.findViewById(R.id.btn_order);
        orderButton.setOnClickListener(view -> showCarDialog());
    }

    /**
     * The listener is attached after show(); each callback stores the dialog's field or reads its
     * confirmed number.
     */
    private void showCarDialog() {
        VinInputDialog dialog = new VinInputDialog(this);
        dialog.show();
        dialog.setOnViewClickListener(new VinInputDialog.VinInputListener() {
            @Override
            public void onSelect(EditText editText) {
                carNoEditText = editText;
                // The picked car comes back in onActivityResult under request code 291.
                startActivityForResult(new Intent(AppointmentDetailActivity.this, MyCarsActivity.class).putExtra("IS_SELECT_MODE", true), 291);
            }

            @Override
            public void onCamera(EditText editText) {
                carNoEditText = editText;
                // Single-image picking with a camera entry; the photo comes back under request
                // code 1024.
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white).needGif();
                Boxing.of(singleImgConfig)
                        .withIntent(AppointmentDetailActivity.this, BoxingActivity.class)
                        .start(AppointmentDetailActivity.this, 1024);
            }

            @Override
            public void onConfirm(String carNo) {
                // A car picked from the list skips registration. Otherwise (nothing picked, or
                // another number typed) postsAddCarSuccess opens the price dialog with the new
                // car's id.
                if (TextUtils.isEmpty(selectedCarId) || !carNo.equals(selectedVin))
                    getPresenter().postsAddCar(carNo);
                else
                    new AppointmentPriceDialog(AppointmentDetailActivity.this, selectedCarId, (id, price) -> AppointmentOrderActivity.start(AppointmentDetailActivity.this, selectedCarId, id, price, detailData)).show();
            }
        });
    }


    /**
     * The "id" extra is what initView reads as appointmentId for both queries.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, AppointmentDetailActivity.class).putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    layout_sale.setVisibility(View.VISIBLE);
                    rv_evaluate.setVisibility(View.GONE);
                } else {
                    layout_sale.setVisibility(View.GONE);
                    rv_evaluate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @NotNull
    @Override
    protected String initView() {
        appointmentId = getIntent().getStringExtra("id");

        // Tab order fixes the positions the tab listener tests: discount first, reviews second.
        tab.addTab(tab.newTab().setText("优惠"));
        tab.addTab(tab.newTab().setText("点评"));
        initSaleLayout();
        rv_evaluate.setAdapter(adapter = new BaseQuickAdapter<AppointmentEvaluateResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_appointment_evaluate, null) {
            // Reassigned by each bindImages call, so it only ever refers to the last row bound;
            // the click lambda uses its own adapter argument, so each row opens its own image.
            private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

            private void bindImages(RecyclerView uv_image, List<String> fileUrl) {
                uv_image.setAdapter(imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_appointment_evaluate_image, fileUrl) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageLoader.loadImage(AppointmentDetailActivity.this, item, helper.getView(R.id.iv_img));
                    }
                });
                imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Opens the tapped image's URL in MediaActivity.
                    startActivity(new Intent(AppointmentDetailActivity.this, MediaActivity.class).putExtra("url", (String) adapter.getData().get(position)));
                });
            }

            @Override
            protected void convert(BaseViewHolder helper, AppointmentEvaluateResp.DataBean.ListBean item) {
                RecyclerView uv_image = helper.getView(R.id.uv_image);
                LinearLayout llRatings = helper.getView(R.id.llRatings);
                // Rows are recycled, so the old stars are cleared first; without this a reused row
                // would show the previous review's stars as well as its own.
                llRatings.removeAllViews();
                // One star per point: a score of "3" adds three star images.
                for (int i = 0; i < Integer.parseInt(item.getEvaluate_score()); i++) {
                    ImageView itemRatingImg = new ImageView(AppointmentDetailActivity.this);
                    itemRatingImg.setImageResource(R.drawable.ic_rating_star);
                    llRatings.addView(itemRatingImg);
                }

                ImageLoader.loadImage(AppointmentDetailActivity.this, item.getHeadimg(), helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_date, item.getCreate_time())
                        .setText(R.id.tv_content, item.getContent());
                bindImages(uv_image, item.getFile_url());
            }
        });

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that return no data Intent are ignored.
        if (null != data) {
            if (requestCode == 291) {
                // Car id and number are stored together so onConfirm can tell whether the field
                // still holds this car's number.
                selectedCarId = data.getStringExtra("id");
                selectedVin = data.getStringExtra("vio");
                carNoEditText.setText(selectedVin);
            }
            if (requestCode == 1024) {
                // Single-image mode, so only the first media item is used.
                ArrayList<BaseMedia> medias = Boxing.getResult(data);
                BaseMedia baseMedia = medias.get(0);
                if (baseMedia instanceof ImageMedia) {
                    ImageMedia imageMedia = (ImageMedia) baseMedia;
                    // The picker's own compression runs first and EXIF data is dropped if it
                    // succeeds; the app's ImageCompressor then compresses the compressed path
                    // again and hands back a file.
                    boolean compress = imageMedia.compress(new com.bilibili.boxing.utils.ImageCompressor(this));
                    if (compress) imageMedia.removeExif();
                    ImageCompressor.compress(this, imageMedia.getCompressPath(), null, file -> {
                        String base64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                        // The file is sent as Base64 for recognition; the result arrives in
                        // qryVinSuccess.
                        getPresenter().qryVin(base64);
                    });
                }

            }
        }
    }

    @OnClick({R.id.iv_finish, R.id.v_navigate, R.id.v_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.v_navigate:
                // Nothing to navigate to until the detail query has returned.
                if (detailData == null) break;
                // The start point comes from coordinates stored in UserPrefs and the end point
                // from the shop's lat/lng strings. Both are parsed as doubles and passed with no
                // waypoints in driving mode.
                Poi stPoi = new Poi("当前位置", new LatLng(Double.parseDouble(UserPrefs.getLatitude()), Double.parseDouble(UserPrefs.getLongtitude())), "");
                Poi endPoi = new Poi(detailData.getAddress(), new LatLng(Double.parseDouble(detailData.getLat()), Double.parseDouble(detailData.getLng())), "");
                AmapNaviParams params = new AmapNaviParams(stPoi, null, endPoi, AmapNaviType.DRIVER);
                // 设置启动导航后，是否使用内置语音
                params.setUseInnerVoice(true);

                AmapNaviPage.getInstance().showRouteActivity(this, params, new NaviInfoCallbackAdapter());
                break;
            case R.id.v_phone:
                if (detailData == null) break;
                dialPhone(detailData.getPhone());
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, so returning from another screen shows fresh detail
        // and reviews.
        getPresenter().qryAppointmentDetail(appointmentId);
        getPresenter().qryAppointmentEvaluate(appointmentId);
    }

    public void qryAppointmentDetailSuccess(AppointmentDetailResp.DataBean data) {
        // Stored before any view is filled; the navigate, phone and order paths read it.
        detailData = data;
        ImageLoader.loadImage(this, data.getYouhui().getImg(), youhuiImage);
        youhuiName.setText(data.getYouhui().getName());
        youhuiDesc.setText(data.getYouhui().getDesc());

        tvName.setText(data.getName());
        tvDate.setText("营业时间：" + data.getStart_time());
        tvDistance.setText("距离" + data.getDistance());
        tvLocation.setText(data.getAddress());


        List<BannerBean> list = new ArrayList<>();

        // Each image URL is wrapped in a BannerBean; the loadImage callback casts the model back
        // to read the URL.
        for (int i = 0; i < data.getImages().size(); i++) {
            list.add(new BannerBean(data.getImages().get(i)));
        }
        banner.setBannerData(list);
        banner.loadImage((xBanner, model, view, position) -> {
            BannerBean bannerBean = (BannerBean) model;
            ImageLoader.loadImage(this, bannerBean.getUrl(), (ImageView) view);
        });
        // Score "0" only changes the tip text. Any other score rebuilds the row with one star per
        // point, so "4" gives four stars.
        if (Integer.parseInt(data.getEvaluate_score()) == 0) {
            tv_ratingTip.setText("评分：暂无评分");
        } else {
            tv_ratingTip.setText("评分：");
            llRatings.removeAllViews();
            for (int i = 0; i < Integer.parseInt(data.getEvaluate_score()); i++) {
                ImageView itemRatingImg = new ImageView(this);
                itemRatingImg.setImageResource(R.drawable.ic_rating_star);
                llRatings.addView(itemRatingImg);
            }
        }
    }

    public void qryAppointmentEvaluateSuccess(List<AppointmentEvaluateResp.DataBean.ListBean> data) {
        adapter.setNewData(data);
        // onResume queries again, so drop the footer of an earlier result
        adapter.removeAllFooterView();
        // The "all reviews" footer appears only when more than five reviews arrive: six add it,
        // five do not.
        if (data.size() > 5) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_footer_appointment_detail_all_evaluate, null);
            view.findViewById(R.id.tv_allEvaluate).setOnClickListener(v -> {
                AllEvaluateActivity.start(this, appointmentId);
            });
            adapter.addFooterView(view);
        }
    }

    /**
     * The newly registered car's id takes the place of selectedCarId in the price dialog and the
     * order start.
     */
    public void postsAddCarSuccess(AddCarResp.DataBean data) {
        new AppointmentPriceDialog(this, data.getUserCardId(), (id, price) -> AppointmentOrderActivity.start(this, data.getUserCardId(), id, price, detailData)).show();
    }

    /**
     * Only the field is updated; selectedVin is left alone, so unless the numbers match,
     * confirming registers the car first.
     */
    public void qryVinSuccess(VinResp.DataBean vinResp) {
        carNoEditText.setText(vinResp.getVinNo());
    }

    @NonNull
    @Override
    public AppointmentDetailPresenter createPresenter() {
        return new AppointmentDetailPresenter();
    }
}
