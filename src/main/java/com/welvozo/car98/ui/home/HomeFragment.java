/*
 * Home tab showing a banner carousel, six shortcut entries and a list of repair plants for the
 * chosen city. initView builds the list adapter and a header view holding the banner and
 * shortcuts; initData asks only for banner data, and the presenter answers through qryHomeSuccess
 * and qryHomeListSuccess. The list is requested only once a city is known, either from
 * CityActivity's result with code 123 or from setCityInfo. Both paths store cityId, longitude and
 * latitude, persist them in UserPrefs and query the list again. Pull-to-refresh repeats both
 * queries, and the banner response stored in bannerResp drives the shortcut clicks.
 */
package com.welvozo.car98.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.HomeBannerResp;
import com.welvozo.car98.bean.resp.HomeListResp;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.common.dialog.CouponDialog;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.SchemaActivity;
import com.welvozo.car98.ui.home.presenter.HomePresenter;

import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragment, HomePresenter> {


    /**
     * Public and bound by HomeFragment_ViewBinding; qryHomeSuccess is what stops its spinner.
     */
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_cities)
    TextView tv_cities;

    //头部起布局
    private XBanner banner;
    //预约服务
    private TextView tvAppointment;
    //车险服务
    private TextView tvChexian;
    private ImageView ivChexian;
    //违章查询
    private TextView tvWeizhang;
    private ImageView ivWeizhang;
    //酒店预定
    private TextView tvJiudian;
    private ImageView ivJiudian;

    private TextView tvShouce;
    private ImageView ivShouce;
    //旅游
    private TextView tvLvyou;
    private ImageView ivLvyou;

    //banner下面按钮的点击事件
    View.OnClickListener bottomClickListener = v -> {
        // The appointment entry needs no banner data, so it is handled first; cityId is still null
        // if no city has been chosen.
        if (v.getId() == R.id.tv_appointment) {
            //预约服务
            AppointmentActivity.start(getActivity(),"",this.cityId);
            return;
        }
        // Reads the buttons from the stored banner response; until qryHomeSuccess has stored one
        // a shortcut entry does nothing.
        if (this.bannerResp == null) return;
        // Each layout case turns that button's target URL into the intent's data, which
        // SchemaActivity receives.
        HomeBannerResp.DataBean.BottonsBean bottons = this.bannerResp.getData().getBottons();
        Intent data = new Intent(getActivity(), SchemaActivity.class);
        switch (v.getId()){
            case R.id.layout_chexian:
                data.setData(Uri.parse(bottons.getChexian().getTargetUrl()));
                break;
            case R.id.layout_weizhang:
                data.setData(Uri.parse(bottons.getWeizhang().getTargetUrl()));
                break;
            case R.id.layout_jiudian:
                data.setData(Uri.parse(bottons.getJiudian().getTargetUrl()));
                break;
            case R.id.layout_shouce:
                data.setData(Uri.parse(bottons.getShouce().getTargetUrl()));
                break;
            case R.id.layout_lvyou:
                data.setData(Uri.parse(bottons.getLvyou().getTargetUrl()));
                break;
        }
        startActivity(data);
    };


    //城市id
    private String cityId;

    //有保存的优惠券时弹出优惠券对话框，并清除保存的优惠券
    private void showCouponDialog() {
        // The coupon is cleared right after the dialog is shown, so a later initView shows no
        // dialog until a new coupon is saved.
        LoginResp.DataBean.CouponBean coupon = UserPrefs.getCoupon();
        if (coupon!=null&& !TextUtils.isEmpty(coupon.getDiscount())){
            new CouponDialog(getActivity(),coupon).show();
            UserPrefs.setCoupon(null);
        }
    }

    /**
     * The header is inflated separately and is not part of the fragment layout, so ButterKnife
     * cannot bind these views and each is found by id here. All six entries share
     * bottomClickListener, which dispatches on the clicked view's id.
     */
    private void initHeaderViews(View headerView) {
        banner = headerView.findViewById(R.id.banner);
        tvAppointment = headerView.findViewById(R.id.tv_appointment);
        LinearLayout layoutChexian = headerView.findViewById(R.id.layout_chexian);
        tvChexian = headerView.findViewById(R.id.tv_chexian);
        ivChexian = headerView.findViewById(R.id.iv_chexian);
        LinearLayout layoutWeizhang = headerView.findViewById(R.id.layout_weizhang);
        tvWeizhang = headerView.findViewById(R.id.tv_weizhang);
        ivWeizhang = headerView.findViewById(R.id.iv_weizhang);
        LinearLayout layoutJiudian = headerView.findViewById(R.id.layout_jiudian);
        tvJiudian = headerView.findViewById(R.id.tv_jiudian);
        ivJiudian = headerView.findViewById(R.id.iv_jiudian);
        LinearLayout layoutShouce = headerView.findViewById(R.id.layout_shouce);
        tvShouce = headerView.findViewById(R.id.tv_shouce);
        ivShouce = headerView.findViewById(R.id.iv_shouce);
        LinearLayout layoutLvyou = headerView.findViewById(R.id.layout_lvyou);
        tvLvyou = headerView.findViewById(R.id.tv_lvyou);
        ivLvyou = headerView.findViewById(R.id.iv_lvyou);

        tvAppointment.setOnClickListener(bottomClickListener);
        layoutChexian.setOnClickListener(bottomClickListener);
        layoutWeizhang.setOnClickListener(bottomClickListener);
        layoutJiudian.setOnClickListener(bottomClickListener);
        layoutShouce.setOnClickListener(bottomClickListener);
        layoutLvyou.setOnClickListener(bottomClickListener);
    }

    @Override
    protected void initData() {
        // Only the banner is fetched at start; the plant list waits until a city id and
        // coordinates are set.
        getPresenter().qryHomeBanner();
    }

    @Override
    protected void initListener() {
        // Runs both queries; only the banner answer turns the spinner off.
        refresh.setOnRefreshListener(() -> {
            getPresenter().qryHomeBanner();
            getPresenter().qryHomeList(cityId,longitude,latitude);
        });

        //点击轮播图
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // model is the BannerBean from the list that qryHomeSuccess passed to
                // setBannerData.
                HomeBannerResp.DataBean.BannerBean bean = (HomeBannerResp.DataBean.BannerBean) model;
                String targetUrl = bean.getTargetUrl();
                // A banner with an empty target URL is shown but does nothing when tapped.
                if (!TextUtils.isEmpty(targetUrl)) {
                    SchemaActivity.start(getActivity(),targetUrl);
                }
            }
        });
    }
    //首页列表适配器
    private BaseQuickAdapter<HomeListResp.DataBean.ListBean, BaseViewHolder> adapter;

    //经度,纬度
    private String longitude,latitude;

    @Override
    protected void initView() {
        showCouponDialog();
        // Starts with no data; rows appear only after qryHomeListSuccess.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<HomeListResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_home_list,null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeListResp.DataBean.ListBean item) {
                LinearLayout star_layout = helper.getView(R.id.star_layout);
                // Rows are recycled, so old stars are removed first or a reused row would keep the
                // previous item's stars.
                star_layout.removeAllViews();
                // The score must be an integer string or parseInt throws; "3" adds three star
                // images after the label, "0" shows the no-rating text, and a negative value adds
                // no stars.
                int score = Integer.parseInt(item.getEvaluate_score());
                if (score==0){
                    helper.setText(R.id.tv_score,"评分：暂无评分");
                }else {
                    helper.setText(R.id.tv_score,"评分：");
                    for (int i = 0;i<score;i++){
                        ImageView iv = new ImageView(getActivity());
                        iv.setImageResource(R.drawable.star);
                        star_layout.addView(iv);
                    }
                }
                ImageLoader.loadImage(getActivity(),item.getCover(),helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name,item.getName());
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is cast from the listener's untyped adapter back to the list bean to get its
            // plant id.
            HomeListResp.DataBean.ListBean listBean = (HomeListResp.DataBean.ListBean) adapter.getData().get(position);
            AppointmentDetailActivity.start(getActivity(),listBean.getRepair_plant_id());
        });

        // Inflated with no parent and then added as the adapter's header, so the banner and
        // shortcuts scroll with the list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_list_header, null);
        initHeaderViews(headerView);
        adapter.addHeaderView(headerView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; 123 is what CityActivity sets when a city is picked.
        if (data!=null&&resultCode==123){
            cityId = data.getStringExtra("city_id");
            String city_name = data.getStringExtra("city_name");
            longitude = data.getStringExtra("lng");
            latitude = data.getStringExtra("lat");

            // Saves the chosen coordinates and city name in UserPrefs, which setCityInfo also
            // does.
            UserPrefs.setLng_Lat_CityName(longitude,latitude,city_name);

            tv_cities.setText(city_name);
            getPresenter().qryHomeList(cityId,longitude,latitude);

        }
    }
    @OnClick({R.id.tv_cities, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cities:
                Intent intent = new Intent(getActivity(),CityActivity.class);
                // The result comes back through onActivityResult above.
                startActivityForResult(intent,123);
                break;
            case R.id.search:
                // Passes the current cityId, which is null until a city is chosen.
                SearchActivity.start(getActivity(),cityId);
                break;
        }
    }

    public void qryHomeListSuccess(List<HomeListResp.DataBean.ListBean> list) {
        adapter.setNewData(list);
    }
    /**
     * 接口返回数据
     */
    private HomeBannerResp bannerResp;
    public void qryHomeSuccess(HomeBannerResp resp) {
        // Stored before anything else so the shortcut click handler can read the buttons' target
        // URLs.
        this.bannerResp = resp;
        refresh.setRefreshing(false);
        //初始化banner数据
        banner.setPageTransformer(Transformer.Default);
        // Each banner page uses the home banner layout and is filled by the loadImage callback
        // below.
        banner.setBannerData(R.layout.layout_home_banner, resp.getData().getBanner());
        // Called for each page; the image view is found inside the page layout and not taken as
        // the page itself.
        banner.loadImage(((xBanner, model, view, position) -> {
            ImageView ivImg = view.findViewById(R.id.iv_img);
            ImageLoader.loadImage(getActivity(),((HomeBannerResp.DataBean.BannerBean) model).getImgUrl(),ivImg);
        }));

        // Fills the name and icon of each of the five URL-driven shortcuts from the same response.
        HomeBannerResp.DataBean.BottonsBean bottons = resp.getData().getBottons();
        //车险
        tvChexian.setText(bottons.getChexian().getName());
        ImageLoader.loadImage(getActivity(),bottons.getChexian().getImgUrl(),ivChexian);
        //违章查询
        tvWeizhang.setText(bottons.getWeizhang().getName());
        ImageLoader.loadImage(getActivity(),bottons.getWeizhang().getImgUrl(),ivWeizhang);
        //酒店预定
        tvJiudian.setText(bottons.getJiudian().getName());
        ImageLoader.loadImage(getActivity(),bottons.getJiudian().getImgUrl(),ivJiudian);

        tvShouce.setText(bottons.getShouce().getName());
        ImageLoader.loadImage(getActivity(),bottons.getShouce().getImgUrl(),ivShouce);
        //旅游
        tvLvyou.setText(bottons.getLvyou().getName());
        ImageLoader.loadImage(getActivity(),bottons.getLvyou().getImgUrl(),ivLvyou);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Same effect as a city result from CityActivity, for callers outside the fragment; the view
     * and presenter must already exist.
     */
    public void setCityInfo(String id,String name,String longitude,String latitude){
        this.cityId = id;
        this.longitude = longitude;
        this.latitude = latitude;
        UserPrefs.setLng_Lat_CityName(longitude,latitude,name);
        tv_cities.setText(name);
        getPresenter().qryHomeList(cityId,this.longitude,this.latitude);
    }
}
