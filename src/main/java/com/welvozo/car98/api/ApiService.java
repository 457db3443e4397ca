package com.welvozo.car98.api;

import com.welvozo.car98.bean.resp.AddAddressResp;
import com.welvozo.car98.bean.resp.AddCarResp;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.AppointmentDetailResp;
import com.welvozo.car98.bean.resp.AppointmentEvaluateResp;
import com.welvozo.car98.bean.resp.AppointmentOrderResp;
import com.welvozo.car98.bean.resp.BankResp;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.CityResp;
import com.welvozo.car98.bean.resp.CoinRecordResp;
import com.welvozo.car98.bean.resp.ExchangeCouponResp;
import com.welvozo.car98.bean.resp.HomeBannerResp;
import com.welvozo.car98.bean.resp.HomeListResp;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.bean.resp.MallCategoryResp;
import com.welvozo.car98.bean.resp.MallListResp;
import com.welvozo.car98.bean.resp.MessageDetailResp;
import com.welvozo.car98.bean.resp.MessageResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyAppointmentDetailResp;
import com.welvozo.car98.bean.resp.MyAppointmentResp;
import com.welvozo.car98.bean.resp.MyCarsDetailResp;
import com.welvozo.car98.bean.resp.MyCarsResp;
import com.welvozo.car98.bean.resp.MyCouponResp;
import com.welvozo.car98.bean.resp.MyInviteInfoResp;
import com.welvozo.car98.bean.resp.MyInviteResp;
import com.welvozo.car98.bean.resp.MyOrderDetailResp;
import com.welvozo.car98.bean.resp.MyOrderListResp;
import com.welvozo.car98.bean.resp.NewsDetailResp;
import com.welvozo.car98.bean.resp.OperateMenuDetailResp;
import com.welvozo.car98.bean.resp.OperateMenuResp;
import com.welvozo.car98.bean.resp.OrderResp;
import com.welvozo.car98.bean.resp.ProductDetailResp;
import com.welvozo.car98.bean.resp.ProductOrderResp;
import com.welvozo.car98.bean.resp.ProviceCitySourceBean;
import com.welvozo.car98.bean.resp.RepairPlantListResp;
import com.welvozo.car98.bean.resp.RepairPriceResp;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.bean.resp.ShareInfoResp;
import com.welvozo.car98.bean.resp.UploadFileResp;
import com.welvozo.car98.bean.resp.UserInfoResp;
import com.welvozo.car98.bean.resp.VersionResp;
import com.welvozo.car98.bean.resp.VinResp;
import com.welvozo.car98.bean.resp.VipResp;
import com.welvozo.car98.bean.resp.WXResp;
import com.welvozo.car98.bean.resp.WXUserInfoResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths are relative, so each one resolves against the base URL of the Retrofit instance that
 * built this service. The sns/ and FileServer/ calls need a client built for those hosts.
 */
public interface ApiService {

    @POST("index.php/api/v1_0_0.address/get")
    Single<ProviceCitySourceBean> qryCityData();


    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.index/index_data")
    Single<HomeBannerResp> qryHomeBanner(@Field("version") String version);

    /**
     * page and page_size are strings, as in every paged call here. Callers convert numbers
     * themselves.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.coupon/get_list")
    Single<MyCouponResp> qryMyCoupons(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("status") String status, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * This hits the same path as qryUserInfo but parses the reply into MineResp. Both beans
     * therefore have to fit what that endpoint returns.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.user/get_info")
    Single<MineResp> qryMine(@Field("user_id") String user_id, @Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.bankcardinfo/bankcard_list")
    Single<BankResp> qryBankInfo(@Field("user_id") String user_id, @Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.user/set_info")
    Single<BaseResp> postUpdateInfo(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("nickname") String nickname, @Field("headimg") String headimg);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.bankcardinfo/add_card")
    Single<BaseResp> postAddBank(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("bank_user_name") String bank_user_name, @Field("bank_name") String bank_name, @Field("bank_card_num") String bank_card_num, @Field("id_card_num") String id_card_num, @Field("phone") String phone, @Field("yzm") String yzm, @Field("bank_card_id") String bank_card_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.userpayinfo/set_password_pay")
    Single<BaseResp> postSetPassword(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("phone") String phone, @Field("yzm") String yzm, @Field("password_pay") String password_pay);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.useraddress/set_default")
    Single<BaseResp> postDefaultAddress(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("user_address_id") String user_address_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.useraddress/set_my_address")
    Single<AddAddressResp> postAddAddress(@Field("user_address_id") String user_address_id, @Field("user_id") String user_id, @Field("user_token") String user_token, @Field("name") String name, @Field("phone") String phone, @Field("province_id") String province_id, @Field("city_id") String city_id, @Field("region_id") String region_id, @Field("details") String details);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.useraddress/get_list")
    Single<AddressListBean> qryAddressList(@Field("user_id") String user_id,@Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.useraddress/delete_address")
    Single<BaseResp> postDeleteAddress(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("user_address_id") String user_address_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.news/read")
    Single<BaseResp> postReaded(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("id") String id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usermessage/get_list")
    Single<MessageResp> qryMessageList(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("page") String page,@Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usermessage/get_details")
    Single<MessageDetailResp> qryMessageDetail(@Field("user_id") String user_id,@Field("user_token") String user_token, @Field("user_message_id") String user_message_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.share/share_qrcode")
    Single<ShareInfoResp> qryShareInfo(@Field("user_id") String user_id, @Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.userinvit/get_invit_list")
    Single<MyInviteResp> qryMyInviteList(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("page") String page, @Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.userinvit/get_invit_info")
    Single<MyInviteInfoResp> qryMyInviteInfo(@Field("user_id") String user_id, @Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.userwithdraw/do_withdraw")
    Single<BaseResp> postWithdraw(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("type") String type, @Field("money") String money, @Field("password_pay") String password_pay);

    /**
     * No user_id or user_token is sent, so the goods list is requested without a session.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.goods/get_list")
    Single<MallListResp> qryMallList(@Field("name") String name, @Field("type_id") String type_id, @Field("page") String page, @Field("page_size") String page_size);

    @POST("index.php/api/v1_0_0.goodstype/get_list")
    Single<MallCategoryResp> qryMallCategory();

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.payali/unifiedorder")
    Single<AliPayInfoResp> qryAliPayInfo(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("order_num") String order_num);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.paywx/unifiedorder")
    Single<WxPayInfoResp> qryWxPayInfo(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("order_num") String order_num);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.goodsdetails/ordinary_details")
    Single<ProductDetailResp> qryProductDetail(@Field("goods_id") String goods_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.user/set_alipay_info")
    Single<BaseResp> postSetAliInfo(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("alipay_num") String alipay_num, @Field("alipay_name") String alipay_name);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.submitorder/get_info")
    Single<ProductOrderResp> qryProductOrder(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("goods_id") String goods_id, @Field("lng") String lng, @Field("lat") String lat, @Field("num") String num);

    /**
     * Same path as qryMine, parsed into UserInfoResp instead.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.user/get_info")
    Single<UserInfoResp> qryUserInfo(@Field("user_id") String user_id, @Field("user_token") String user_token);

    /**
     * Shares usercar/save with the three-argument overload below. Java picks between them by
     * argument count, and this one parses the reply only as a BaseResp.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usercar/save")
    Single<BaseResp> postsAddCar(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("user_car_id") String user_car_id, @Field("car_model") String car_model, @Field("img_url") String img_url, @Field("car_plate") String car_plate, @Field("vin_no") String vin_no);

    /**
     * This is a GET despite the post- name. All four values, including the token, travel in the
     * URL query string, and null values are omitted.
     */
    @GET("index.php/api/v1_0_0.user/bind_wx")
    Single<BaseResp> postPhoneBindWx(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("openid") String openid, @Query("wx_nickname") String wx_nickname);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.user/set_pid")
    Single<BaseResp> postBindSuperior(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.submitorder/submit_order")
    Single<OrderResp> postSubmitOrder(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("goods_id") String goods_id, @Field("user_address_id") String user_address_id, @Field("use_gold") String use_gold, @Field("repair_plant_id") String repair_plant_id, @Field("num") String num);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.order/get_list")
    Single<MyOrderListResp> qryMyOrderList(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("status") String status, @Field("page") String page, @Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.order/get_info")
    Single<MyOrderDetailResp> qryMyOrderDetail(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("order_num") String order_num);

    /**
     * Gold and score records share CoinRecordResp. Only this one takes a type filter.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usergoldchange/index")
    Single<CoinRecordResp> qryCoinRecord(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("type") String type, @Field("page") String page, @Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.userscorechange/index")
    Single<CoinRecordResp> qryIntegralRecord(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("page") String page, @Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.manual/get_details")
    Single<OperateMenuDetailResp> qryOperateMenuDetail(@Field("manual_id") String manual_id);

    @POST("index.php/api/v1_0_0.manual/get_list")
    Single<OperateMenuResp> qryOperateMenuList();

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.order/confirm_receipt")
    Single<BaseResp> postConfirmReceive(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("order_num") String order_num);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.couponrule/exchange_coupon")
    Single<BaseResp> postExchangeCoupon(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("coupon_rule_id") String coupon_rule_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.couponrule/get_list")
    Single<ExchangeCouponResp> qryExchangeCoupons(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * All ids go as strings. A null coupon_id or other optional id leaves that field out of the
     * form.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.submitordermeal/submit_order")
    Single<AppointmentOrderResp> postAppointmentOrder(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("appoint_time") String appoint_time, @Field("coupon_id") String coupon_id, @Field("user_car_id") String user_car_id, @Field("repair_plant_id") String repair_plant_id, @Field("repair_price_id")String repair_price_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.region/city_list")
    Single<CityResp> qryCity(@Field("name") String name);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.repairplant/get_list")
    Single<RepairPlantListResp> qryRepairPlantList(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("page") String page, @Field("page_size") String page_size, @Field("name") String name, @Field("city_id") String city_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.mealorder/get_info")
    Single<MyAppointmentDetailResp> qryMyAppointmentDetail(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("m_order_num") String m_order_num);

    /**
     * Unlike the other list calls, this one has no page or page_size, so the server decides how
     * much comes back.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.mealorder/order_list")
    Single<MyAppointmentResp> qryMyAppointmentList(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("status") String status);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.vip/vip_info")
    Single<VipResp> qryVip(@Field("user_id") String user_id, @Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.vip/apply")
    Single<BaseResp> postApplyVip(@Field("user_id") String user_id, @Field("user_token") String user_token);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.repairplant/lately_repairplant")
    Single<HomeListResp> qryHomeList(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("city_id") String city_id, @Field("lng") String lng, @Field("lat") String lat);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.repairplant/get_info")
    Single<AppointmentDetailResp> qryAppointmentDetail(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("repair_plant_id") String repair_plant_id, @Field("lng") String lng, @Field("lat") String lat);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.repairplantcomment/get_list")
    Single<AppointmentEvaluateResp> qryAppointmentEvaluate(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("repair_plant_id") String repair_plant_id, @Field("page") String page, @Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usercar/get_list")
    Single<MyCarsResp> qryMycars(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("page") String page, @Field("page_size") String page_size);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usercar/get_info")
    Single<MyCarsDetailResp> qryMyCarDetail(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("user_car_id") String user_car_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usercar/delete")
    Single<BaseResp> deleteCar(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("user_car_id") String user_car_id);

    /**
     * Overload that sends just vin_no to usercar/save and expects an AddCarResp back.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usercar/save")
    Single<AddCarResp> postsAddCar(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("vin_no") String vin_no);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.usercar/get_vin")
    Single<VinResp> qryVin(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("image") String image);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.submitordermeal/get_repair_price")
    Single<RepairPriceResp> qryRepairPrice(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("user_car_id") String user_car_id);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.payalimeal/unifiedorder")
    Single<AliPayInfoResp> qryAppointmentAliPayInfo(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("m_order_num") String m_order_num);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.paywxmeal/unifiedorder")
    Single<WxPayInfoResp> qryAppointmentWxPayInfo(@Field("user_id") String user_id,@Field("user_token") String user_token, @Field("m_order_num") String m_order_num);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.repairplantcomment/comment")
    Single<BaseResp> postEvaluate(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("m_order_num")String m_order_num, @Field("evaluate_score") String evaluate_score, @Field("content") String content, @Field("file_url") String file_url);

    /**
     * One signature serves every login_type. Fields a given type does not use can be passed as
     * null and are then left out of the form.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.login/do_login")
    Single<LoginResp> login(@Field("login_type") String login_type, @Field("phone") String phone, @Field("yzm") String yzm, @Field("password") String password, @Field("card_num") String card_num, @Field("card_password") String card_password, @Field("pid") String pid);

    /**
     * datetime and sign are sent exactly as the caller built them. This interface does no signing
     * of its own.
     */
    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.sendmsg/do_sendmsg")
    Single<SendVCodeResp> sendVCode(@Field("phone") String phone, @Field("datetime") String datetime, @Field("sign") String sign);

    /**
     * WeChat OAuth endpoint. It needs a client whose base URL is the WeChat API host, not the app
     * server, and all values travel in the query string.
     */
    @GET("sns/oauth2/access_token")
    Single<WXResp> qryWxData(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Same host requirement as qryWxData.
     */
    @GET("sns/userinfo")
    Single<WXUserInfoResp> qryWxUserInfo(@Query("access_token") String access_token, @Query("openid") String openid, @Query("lang") String lang);

    /**
     * This uses the unversioned common path, unlike the v1_0_0 calls, so it is not tied to the
     * versioned prefix.
     */
    @FormUrlEncoded
    @POST("index.php/api/common.version/get_new_version")
    Single<VersionResp> qryVersion(@Field("platform") String platform);

    @Multipart
    @POST("FileServer/upload")
    Observable<UploadFileResp> uploadFile(@Part MultipartBody.Part part, @Part MultipartBody.Part part1);

    @POST("FileServer/uploadMany")
    Single<UploadFileResp> uploadMultiFile(@Body MultipartBody multiParts);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("index.php/api/v1_0_0.news/get_info")
    Single<NewsDetailResp> qryNewsDetail(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("id") String id);

}
