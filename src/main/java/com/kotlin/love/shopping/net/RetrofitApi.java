/*
 * Declares the shop's HTTP endpoints as a Retrofit service interface, which Retrofit.getApi turns
 * into a working implementation. Every method is a POST to a path relative to the base URL. Most
 * send form-encoded fields, either named one by one with @Field or supplied as a map with
 * @FieldMap, while HttpAvatar and HttpValidate send a prebuilt RequestBody and two methods take no
 * arguments. Gson converts each reply into a BaseEntity whose type argument names the payload, and
 * methods returning a raw BaseEntity leave the payload untyped. Each method only builds a Call,
 * which sends nothing until it is executed or enqueued.
 */
package com.kotlin.love.shopping.net;

import com.kotlin.love.shopping.entity.AddrassListBean;
import com.kotlin.love.shopping.entity.AiZhuBean;
import com.kotlin.love.shopping.entity.AiZhuStatusBean;
import com.kotlin.love.shopping.entity.BankInfo;
import com.kotlin.love.shopping.entity.ClassifyBean;
import com.kotlin.love.shopping.entity.ClassifyDetialBean;
import com.kotlin.love.shopping.entity.CollectBean;
import com.kotlin.love.shopping.entity.EvaluateListBean;
import com.kotlin.love.shopping.entity.EvalueListBean;
import com.kotlin.love.shopping.entity.GoodsBean;
import com.kotlin.love.shopping.entity.GoodsListBean;
import com.kotlin.love.shopping.entity.IndexBanner;
import com.kotlin.love.shopping.entity.LogistBean;
import com.kotlin.love.shopping.entity.Marquee;
import com.kotlin.love.shopping.entity.OrderDetailBean;
import com.kotlin.love.shopping.entity.OrderInfobean;
import com.kotlin.love.shopping.entity.OrderListBean;
import com.kotlin.love.shopping.entity.RealCardInfo;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.UserPriceBean;
import com.kotlin.love.shopping.entity.VersionBean;
import com.kotlin.love.shopping.entity.address.City;
import com.kotlin.love.shopping.entity.address.County;
import com.kotlin.love.shopping.entity.address.Province;
import com.kotlin.love.shopping.entity.address.Street;
import com.kotlin.love.shopping.entity.shopingcar.CarGoodsListBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitApi {
    /**
     * This is the default base URL, replaced when the shop.baseUrl system property is set (see
     * Retrofit.getBaseUrl). Retrofit rejects a base URL that does not end in a slash. With the
     * trailing slash, a relative path such as token/index is appended after api.php/ rather than
     * replacing that segment. A path starting with a slash would instead resolve from the host
     * root, dropping api.php.
     */
    String BaseUrl = "https://www.store.example/api.php/";

    /**
     * Prefix for image addresses, kept apart from BaseUrl. Retrofit.getApi does not use it as a
     * base, so requests made through this interface never go to it. It has no trailing slash, so
     * whatever is appended must supply its own separator or continue the last segment directly.
     */
    String BaseImgUrl = "http://img14.360buyimg.com/n";
    /**
     * A relative path in the same form as the endpoint paths, with a trailing slash so a further
     * segment can follow. Because it is a plain constant rather than an annotated method, Retrofit
     * does not turn it into a call. A caller has to join it to a base URL itself.
     */
    String GraphicDetail = "goods/graphic_details/";

    /**
     * 获取token
     */
    @POST("token/index")
    @FormUrlEncoded
    Call<BaseEntity<Token>> GetToken(@Field("name") String name, @Field("password") String password, @Field("time") String time);

    /**
     * 获取首页轮播图
     */
    @POST("index/index_banner")
    Call<BaseEntity<List<IndexBanner>>> IndexBanner();

    /**
     * 获取开机系统消息
     */
    @POST("index/system_news_list")
    @FormUrlEncoded
    Call<BaseEntity<List<Marquee>>> SystemNews(@Field("token") String token);

    /**
     * 获取热销商品
     */
    @POST("index/list_selling")
    @FormUrlEncoded
    Call<BaseEntity<List<GoodsBean>>> GetListSelling(@FieldMap Map<String, Object> selling);

    /**
     * 登录
     */
    @POST("login/login")
    @FormUrlEncoded
    Call<BaseEntity<UseBean>> HttpLogin(@Field("mobile") String user, @Field("password") String password);

    /**
     * 上传头像
     */
    @POST("user/user/atup_img")
    Call<BaseEntity> HttpAvatar(@Body RequestBody file);

    /**
     * 认证审核
     */
    @POST("user/user/at_type_add_validate")
    Call<BaseEntity> HttpValidate(@Body RequestBody requestBody);

    /**
     * 获取手机验证码
     */
    @POST("reg/code")
    @FormUrlEncoded
    Call<BaseEntity> HttpPhoneCode(@Field("mobile") String phone, @Field("token") String token);

    /**
     * 注册
     */
    @POST("reg/reg")
    @FormUrlEncoded
    Call<BaseEntity> HttpRegist(@Field("username") String userName, @Field("token") String token, @Field("password") String pwd, @Field("password2") String pwd2, @Field("mobile_code") String code, @Field("mobile") String phone, @Field("tuijian") String tuijian);



    /**
     * 忘记密码
     */
    @POST("login/pass2")
    @FormUrlEncoded
    Call<BaseEntity> HttpRepass(@Field("mobile") String mobile, @Field("password") String password, @Field("password2") String password2, @Field("mobile_code") String code, @Field("token") String token);

    /**
     * 获取用户信息
     */
    @POST("user/user/info")
    @FormUrlEncoded
    Call<BaseEntity<UseBean>> HttpUseInfo(@Field("token") String token, @Field("id")int userID);

    /**
     * 更新用户资料
     */
    @POST("user/user/save_userinfo")
    @FormUrlEncoded
    Call<BaseEntity> HttpAlertUseInfo(@FieldMap Map<String, Object> params);

    /**
     * 更新密码
     */
    @POST("user/user/change_password_pay")
    @FormUrlEncoded
    Call<BaseEntity> HttpUpdatePassword(@FieldMap Map<String, Object> params);

    /**
     * 获取支付密码状态
     */
    @POST("user/user/password_pay_stauts")
    @FormUrlEncoded
    Call<BaseEntity<UseBean>> HttpPayStatus(@Field("token") String token, @Field("id")int id);
    /**
     * 获取添加地址一级地址
     */
    @POST("user/user/user_area_add")
    Call<BaseEntity<List<Province>>> HttpOneLevelAddrass();

    /**
     * 获取添加地址二级地址
     */
    @POST("user/user/at_ajax_province_jd")
    @FormUrlEncoded
    Call<BaseEntity<List<City>>> HttpTwoLevelAddrass(@Field("token") String token, @Field("provinceID") int provinceID);

    /**
     * 获取添加地址三级地址
     */
    @POST("user/user/at_ajax_city_jd")
    @FormUrlEncoded
    Call<BaseEntity<List<County>>> HttpThreeLevelAddrass(@Field("token") String token, @Field("cityID") int cityID);

    /**
     * 获取添加地址四级地址
     */
    @POST("user/user/at_ajax_countyid_jd")
    @FormUrlEncoded
    Call<BaseEntity<List<Street>>> HttpFourLevelAddrass(@Field("token") String token, @Field("countyid") int countyid);

    /**
     * 添加地址
     */
    @POST("user/user/addarea")
    @FormUrlEncoded
    Call<BaseEntity> HttpAddAddrass(@FieldMap Map<String, Object> params);

    /**
     * 获取地址列表
     */
    @POST("user/user/user_area")
    @FormUrlEncoded
    Call<BaseEntity<List<AddrassListBean>>> HttpAddrassList(@Field("token") String token, @Field("id") int id);


    /**
     * 删除地址
     */
    @POST("user/user/del_area")
    @FormUrlEncoded
    Call<BaseEntity> HttpDeleAddrass(@Field("token") String token, @Field("id") int id, @Field("aid") int aid);

    /**
     * 获取用户积分信息
     */
    @POST("user/Account/my_price")
    @FormUrlEncoded
    Call<BaseEntity<AiZhuBean>> MyPrice(@Field("id") int id, @Field("token") String token);

    /**
     * 获取实名认证信息
     */
    @POST("user/user/real_card_info")
    @FormUrlEncoded
    Call<BaseEntity<RealCardInfo>> RealCardInfo(@Field("id") int id, @Field("token") String token);

    /**
     * 获取银行信息
     */
    @POST("user/user/bank_info")
    @FormUrlEncoded
    Call<BaseEntity<BankInfo>> BankInfo(@Field("id") int id, @Field("token") String token);

    /**
     * 添加绑定银行卡
     */
    @POST("user/user/s_bankadd")
    @FormUrlEncoded
    Call<BaseEntity> Sbankadd(@FieldMap Map<String, Object> params);

    /**
     * 积分明细
     */
    @POST("user/account/user_price")
    @FormUrlEncoded
    Call<BaseEntity<UserPriceBean>> UserPrice(@FieldMap Map<String, Object> params);

    /**
     * 积分明细删除
     */
    @POST("user/account/user_price_del")
    @FormUrlEncoded
    Call<BaseEntity> UserPriceDel(@Field("id") int id, @Field("token") String token, @Field("price") String price);

    /**
     * 版本更新
     */
    @POST("index/version_update")
    @FormUrlEncoded
    Call<BaseEntity<VersionBean>> VersionUpdate(@Field("type") String type);

    /**
     * 获取余额
     */
    @POST("user/account/get_userinfo")
    @FormUrlEncoded
    Call<BaseEntity<UseBean>> GetMineInfo(@Field("id") String id, @Field("token") String token);

    /**
     * 爱助申请记录状态
     */
    @POST("user/Account/aizhu_status")
    @FormUrlEncoded
    Call<BaseEntity<AiZhuStatusBean>> AiZhuStatus(@FieldMap Map<String, Object> params);

    /**
     * 爱助申请
     */
    @POST("user/account/aizhu_add")
    @FormUrlEncoded
    Call<BaseEntity> AiZhuAdd(@Field("id") String userid, @Field("token") String token, @Field("aizhu") String aizhu);

    /**
     * 我的爱助
     */
    @POST("user/Account/my_aizhu")
    @FormUrlEncoded
    Call<BaseEntity<AiZhuBean>> GetAiZhu(@Field("id") String userid, @Field("token") String token);

    /**
     * 提现申请记录状态
     */
    @POST("user/account/price_status")
    @FormUrlEncoded
    Call<BaseEntity<AiZhuStatusBean>> PriceStatus(@FieldMap Map<String, Object> params);

    /**
     * 提现申请
     */
    @POST("user/account/price_add")
    @FormUrlEncoded
    Call<BaseEntity> PriceAdd(@Field("id") String userid, @Field("token") String token, @Field("price") String price);

    /**
     * 猜你喜欢
     */
    @POST("goods/recommend")
    @FormUrlEncoded
    Call<BaseEntity<List<GoodsBean>>> HttpRecommend(@Field("token") String token, @Field("sku") int sku);


    /**
     * 商品详情
     */
    @POST("goods/index")
    @FormUrlEncoded
    Call<BaseEntity<GoodsBean>> GetGoodsDetial(@FieldMap Map<String, Object> params);

    /**
     * 热门搜索
     */
    @POST("goods/hot_search")
    @FormUrlEncoded
    Call<BaseEntity<List<String>>> GetHotSearch(@Field("token") String token);

    /**
     * 系统推荐页面--猜你喜欢
     */
    @POST("index/list_goods")
    @FormUrlEncoded
    Call<BaseEntity<List<GoodsBean>>> GetInterst(@Field("token") String token, @Field("userid") int userid);

    /**
     * 收藏
     */
    @POST("user/order/collection")
    @FormUrlEncoded
    Call<BaseEntity<CollectBean>> GetCollection(@FieldMap Map<String, Object> params);
    /**
     * 添加收藏
     */
    @POST("user/order/add_collection")
    @FormUrlEncoded
    Call<BaseEntity> AddCollection(@FieldMap Map<String, Object> params);
    /**
     * 获取分类第一级
     */
    @POST("ajax/category_jd")
    @FormUrlEncoded
    Call<BaseEntity<List<ClassifyBean>>> GetOneSort(@Field("token") String token);
    /**
     * 获取分类第二级和第三级
     */
    @POST("ajax/list_category_jd")
    @FormUrlEncoded
    Call<BaseEntity<List<ClassifyDetialBean>>> GetTwoSort(@Field("token") String token,@Field("cat_id") int cat_id,@Field("level") int level);
    /**
     *分类搜索商品列表
     */
    @POST("Category/index")
    @FormUrlEncoded
    Call<BaseEntity<GoodsListBean>> GetCategory(@FieldMap Map<String, Object> params);
    /**
     *获取购物车列表
     */
    @POST("user/order/cart_list")
    @FormUrlEncoded
    Call<BaseEntity<List<CarGoodsListBean>>> GetCarList(@Field("id") String uesrID, @Field("token")String token);
    /**
     *删除购物车商品
     */
    @POST("user/order/cart_del")
    @FormUrlEncoded
    Call<BaseEntity> GetDelCarItem(@Field("id") String uesrID, @Field("cid")String cid,@Field("token")String token);

    @POST("goods/get_goods_reviews_list")
    @FormUrlEncoded
    Call<BaseEntity<List<EvalueListBean>>> GetGoodReviewList(@Field("sku") String sku, @Field("token") String token);

    /**
     * Sets the quantity of the cart entry named by cid for the given user id. num is written as
     * decimal text, so num 3 becomes num=3 in the form body. The reply is a raw BaseEntity, so no
     * payload type is bound.
     */
    @POST("user/order/cart_num")
    @FormUrlEncoded
    Call<BaseEntity> ChangeCartNum(@Field("id") String uesrID, @Field("cid")String cid,@Field("token")String token,@Field("num")int num);
    @POST("user/order/add_cart")
    @FormUrlEncoded
    Call<BaseEntity> AddCar(@FieldMap Map<String, Object> params);
    /**
     *获取订单商品信息
     */
    @POST("user/order/a_cart")
    @FormUrlEncoded
    Call<BaseEntity<OrderInfobean>> GetOrderInfo(@FieldMap Map<String, Object> params);
    /**
     *获取订单列表
     */
    @POST("user/order/order")
    @FormUrlEncoded
    Call<BaseEntity<OrderListBean>> GetOrderList(@FieldMap Map<String, Object> params);
    /**
     *获取订单详情
     */
    @POST("user/order/order_info")
    @FormUrlEncoded
    Call<BaseEntity<OrderDetailBean>> GetOrgerInfo(@Field("id") int id, @Field("token")String token,@Field("oid")String orderID);

    /**
     *修改手机号
     */
    @POST("user/user/change_mobile")
    @FormUrlEncoded
    Call<BaseEntity> ChangeMoble(@Field("oldmobile") String oldmobile, @Field("mobile")String mobile,@Field("code")String code,@Field("token")String token);
    /**
     *获取发票抬头信息
     */
    @POST("user/user/user_invoice")
    @FormUrlEncoded
    Call<BaseEntity> GetUserInvoice(@FieldMap Map<String, Object> params);

    /**
     * 发布商品评价
     */
    @POST("goods/add_goods_reviews")
    @FormUrlEncoded
    Call<BaseEntity> AddGoodReview(@FieldMap Map<String, Object> params);
    /**
     * 获取评价列表
     */
    @POST("user/order/goods_reviews_list/")
    @FormUrlEncoded
    Call<BaseEntity<EvaluateListBean>> GoodReviewList(@Field("id") int id,@Field("status") int status,@Field("page") int page);
    /**
     * 获取物流信息
     */
    @POST("user/order/wuliu_info")
    @FormUrlEncoded
    Call<BaseEntity<List<LogistBean>>> WuliuInfo(@Field("orders_jd") String orders_jd,@Field("token") String token);

    /**
     *添加订单
     */
    @POST("user/order/add_order")
    @FormUrlEncoded
    Call<BaseEntity<String>> AddOrder(@FieldMap Map<String, Object> params);
    /**
     *删除订单商品
     */
    @POST("user/order/del_orders_goods")
    @FormUrlEncoded
    Call<BaseEntity> DeleOrderGoods(@Field("id") int id, @Field("token")String token,@Field("oid")String orderID);
    /**
     *取消订单商品
     */
    @POST("user/order/qx_orders_goods")
    @FormUrlEncoded
    Call<BaseEntity> QxOrderGoods(@Field("id") int id, @Field("token")String token,@Field("oid")String orderID);
    /**
     *待收货订单确认收货
     */
    @POST("user/order/qrshouhuo_orders")
    @FormUrlEncoded
    Call<BaseEntity> QROrders(@Field("id") int id, @Field("token")String token,@Field("oid")String orderID);


}
