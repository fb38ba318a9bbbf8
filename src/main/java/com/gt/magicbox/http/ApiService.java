/*
 * Declares the HTTP endpoints the app calls as one Retrofit interface; Retrofit builds an
 * implementation whose methods send the described requests. Each method's annotation fixes the
 * verb and path, and its parameters map to headers (mostly sign and loginToken, sometimes other
 * token headers), query pairs, path segments, form fields or a body. Most methods return an RxJava
 * Observable of a BaseResponse typed with the payload bean. A few return raw text, a JsonObject or
 * a Retrofit Call instead. Paths that begin with a slash resolve from the host root of the base
 * URL, paths without one resolve under the base URL's own path, and @Url methods take the target
 * URL from the caller. The interface keeps no state, so callers pass every token and sign value on
 * each call.
 */
package com.gt.magicbox.http;

import cn.quaviro.netlibrary.http.bean.obtain.AppletsInfoObtain;

import com.google.gson.JsonObject;
import com.gt.baselib.bean.BusAccountsBean;
import com.gt.magicbox.app.coupon.distribute.detail.CouponAppletQrCodeBean;
import com.gt.magicbox.app.main.bean.PosInfoBean;
import com.gt.magicbox.app.push.bean.MessageInfoBean;
import com.gt.magicbox.app.push.bean.PushProjectTagBean;
import com.gt.magicbox.app.push.pop.MessageTemplateBean;
import com.gt.magicbox.app.webview.bean.FindMemberInfoBean;
import com.gt.magicbox.app.webview.bean.MemberUrlBean;
import com.gt.magicbox.bean.AliReturnBean;
import com.gt.magicbox.bean.AllianceShopBean;
import com.gt.magicbox.bean.AppMemberDetailBean;
import com.gt.magicbox.bean.AppUpdateBeanNew;
import com.gt.magicbox.bean.AuthOrderListBean;
import com.gt.magicbox.bean.BaiduCarCodeBean;
import com.gt.magicbox.bean.CardGradeInfoBean;
import com.gt.magicbox.bean.CardTypeInfoBean;
import com.gt.magicbox.bean.CashOrderBean;
import com.gt.magicbox.bean.CheckMemberBean;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityBatchInfoBean;
import com.gt.magicbox.bean.CommoditySnCodeInfoBean;
import com.gt.magicbox.bean.CouponDetailBean;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.CouponPackageBean;
import com.gt.magicbox.bean.CouponPackageDetailBean;
import com.gt.magicbox.bean.CouponVerificationBean;
import com.gt.magicbox.bean.DeliveryBean;
import com.gt.magicbox.bean.DiscountCardBean;
import com.gt.magicbox.bean.DistributeCouponMainBean;
import com.gt.magicbox.bean.DuofenCards;
import com.gt.magicbox.bean.ErpHomeEditBean;
import com.gt.magicbox.bean.ErpSetListBean;
import com.gt.magicbox.bean.ExperienceLoginDataBean;
import com.gt.magicbox.bean.FenCoinRule;
import com.gt.magicbox.bean.IsNeedReturnAuthorizationBean;
import com.gt.magicbox.bean.JiFenRuleBean;
import com.gt.magicbox.bean.LoginBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MealDetailBean;
import com.gt.magicbox.bean.MealSubmitOrderBean;
import com.gt.magicbox.bean.MemberCardBean;
import com.gt.magicbox.bean.MemberCardDetailBean;
import com.gt.magicbox.bean.MemberConsumeBean;
import com.gt.magicbox.bean.MemberCountMoneyBean;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.MessageVoiceBean;
import com.gt.magicbox.bean.NewCardDetailBean;
import com.gt.magicbox.bean.NewMemberDetailBean;
import com.gt.magicbox.bean.NewPayWayBean;
import com.gt.magicbox.bean.NewPrinterBean;
import com.gt.magicbox.bean.OnlineDevciesBean;
import com.gt.magicbox.bean.OrderCountBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.OrderListBean;
import com.gt.magicbox.bean.OrderStatusBean;
import com.gt.magicbox.bean.PosOrderBean;
import com.gt.magicbox.bean.PosOrderDetailBean;
import com.gt.magicbox.bean.ProjectBean;
import com.gt.magicbox.bean.QRCodeBitmapBean;
import com.gt.magicbox.bean.QRCodeUrlBean;
import com.gt.magicbox.bean.QueryMemberNfcBean;
import com.gt.magicbox.bean.QueryOrderBean;
import com.gt.magicbox.bean.QueryVerificationCoupon;
import com.gt.magicbox.bean.QueryYhqErpBean;
import com.gt.magicbox.bean.QueryYhqListBean;
import com.gt.magicbox.bean.QueryYhqQRCodeBean;
import com.gt.magicbox.bean.RechargeSetBean;
import com.gt.magicbox.bean.ReturnCauseBean;
import com.gt.magicbox.bean.ScanGunOnlineDevicesBean;
import com.gt.magicbox.bean.ShiftRecordsAllBean;
import com.gt.magicbox.bean.ShiftRecordsBeanV2;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.StaffBean;
import com.gt.magicbox.bean.StaffDataBean;
import com.gt.magicbox.bean.StartWorkBean;
import com.gt.magicbox.bean.StatisticsBean;
import com.gt.magicbox.bean.UnpaidOrderBean;
import com.gt.magicbox.bean.UserInfoBean;
import com.gt.magicbox.bean.WalletReturnBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bean.WxmpPayWayBean;
import com.gt.magicbox.bean.YhqBean;
import com.gt.magicbox.bean.YhqErpBean;
import com.gt.magicbox.bean.YiPayRefundBean;
import com.gt.magicbox.bean.YilianyunDeviceBean;
import com.gt.magicbox.bean.card.ShopCardActivityInfo;
import com.gt.magicbox.bean.card.ShopCardInfo;
import com.gt.magicbox.bean.card.ShopCardWebsiteInfo;
import com.gt.magicbox.bean.login.ThirdAuthBean;
import com.gt.magicbox.bean.login.ThirdWxAuthBean;
import com.gt.magicbox.bean.sign.SignBean;
import com.gt.magicbox.bean.v2.LoginDataBean;
import com.gt.magicbox.bill.bean.BillCodeInfoBean;
import com.gt.magicbox.http.obtain.AppMemberPayTypeObtain;
import com.gt.magicbox.http.obtain.GetStaffLocationObtain;
import com.gt.magicbox.http.obtain.TurnDutyObtain;
import com.gt.magicbox.http.post.GeoPointReport;
import com.gt.magicbox.pay.bean.NetReceiptsAmountBean;
import com.gt.magicbox.pay.bean.RecommendedBean;
import com.gt.magicbox.pay.print.SearchShopDataBean;
import com.gt.magicbox.scan.bean.RetailShopSearchBean;
import com.gt.magicbox.scan.bean.TicketWriteMessage;
import com.gt.magicbox.scan.bean.ims.CallSourceProduceBean;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.bean.mess.MessCardPayOrderBean;
import com.gt.magicbox.scan.bean.mess.MessFixedAmount;
import com.gt.magicbox.scan.bean.mess.MessOrderBean;
import com.gt.magicbox.scan.bean.mess.MessSaveFixAmountBean;
import com.gt.magicbox.scan.bean.mess.NewCanteenPayStateBean;
import com.gt.magicbox.scan.bean.mess.NewMessOrderBean;
import com.gt.magicbox.scan.bean.post.ProsBatchBean;

import io.reactivex.Observable;
import java.util.SortedMap;
import com.gt.magicbox.bean.v2.ErpBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit turns each method into a request through a proxy built from these annotations. An
 * edited path, header name or query name changes the request on the wire, and the compiler does
 * not check it against the server. Methods with the same name (getNowSR, receiveMemberCard) are
 * Java overloads that Java tells apart by their argument types.
 */
public interface ApiService {


    //---------------------------- Yhq coupon ---------------------------

    /**
     * Obtain the coupon list
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("magicBoxCoupon/api/79B4DE7C/findCouponListOnMh")
    Observable<BaseResponse<List<YhqBean>>> getYhqList(@Header("sign") String sign, @Body QueryYhqListBean body);

    /**
     * Unlike getYhqList, this path starts with a slash, so it resolves from the host root rather
     * than under the base URL's path. With a base path of /x/, getYhqList goes to
     * /x/magicBoxCoupon/... and this call goes to /magicBoxCoupon/.... The two only match when the
     * base URL has no path.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/magicBoxCoupon/api/79B4DE7C/couponCode")
    Observable<BaseResponse<QRCodeUrlBean>> getYhqQRCode(@Header("sign") String sign, @Body QueryYhqQRCodeBean body);

    /**
     * Follows the same pattern as the two coupon calls above: a sign header plus a typed JSON body
     * bean. The result is a list of YhqErpBean.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("magicBoxCoupon/api/79B4DE7C/getERP")
    Observable<BaseResponse<List<YhqErpBean>>> getYhqErpList(@Header("sign") String sign, @Body QueryYhqErpBean body);

    /**
     * Answers a raw BaseResponse with no payload type. Callers can read only what BaseResponse
     * itself carries.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("magicBoxCoupon/api/79B4DE7C/useCouponOnMH")
    Observable<BaseResponse> newVerificationCoupon(@Header("sign") String sign, @Body QueryVerificationCoupon body);

    /**
     * The body is a free-form Map, so the caller sets every key name and value type. Nothing here
     * checks them, and the registered converter serializes the map as given.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/magicBoxMember/api/79B4DE7C/paySuccessNew")
    Observable<BaseResponse> newMemberPay(@Header("sign") String sign, @Body Map<String, Object> body);



    //---------------------------- main scancode ---------------------------

    @POST("/app/order/pre-order")
    Observable<BaseResponse<QRCodeBitmapBean>> appPreOrder(@Header("sign") String sign,
                                                           @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    /**
     * Has the same shape as appPreOrder: the same two headers, a map body and a QRCodeBitmapBean
     * result. Only the path differs.
     */
    @POST("/app/order/member-order")
    Observable<BaseResponse<QRCodeBitmapBean>> memberOrder(@Header("sign") String sign,
                                                         @Header("loginToken") String loginToken, @Body Map<String, Object> body);


    /**
     * Each query-map entry becomes one query pair. Retrofit throws IllegalArgumentException before
     * sending if the map, or any key or value in it, is null, so callers must leave unset entries
     * out.
     */
    @GET("/app/pay/order-status")
    Observable<BaseResponse<OrderStatusBean>> orderStatus(@Header("sign") String sign,
                                                          @Header("loginToken") String loginToken, @QueryMap Map<String, Object> params);


    /**
     * Both tokens travel as headers. Retrofit leaves out a header whose argument is null instead
     * of sending it empty, so a missing loginToken is simply absent from the request.
     */
    @POST("/app/member/pay")
    Observable<BaseResponse> appMemberPay(@Header("sign") String sign,
                                          @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    /**
     * Same headers and map-body shape as appMemberPay, but under the pay path. Only the result
     * status comes back.
     */
    @POST("/app/pay/scan")
    Observable<BaseResponse> payScan(@Header("sign") String sign,
                                     @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    /**
     * The body is a String the caller has already built. The static Content-Type header marks it
     * as JSON, so the caller is responsible for valid JSON text.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/print/duty-receipt")
    Observable<BaseResponse<String>> dutyReceipt(@Header("sign") String sign,
                                                           @Header("loginToken") String loginToken, @Body String body);


    /**
     * The raw Map type lets any key and value types compile. The payload comes back as a String.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/print/app-member-consume-receipt")
    Observable<BaseResponse<String>> appPrintMemberConsumeReceipt(@Header("sign") String sign,
                                                                  @Header("loginToken") String loginToken, @Body Map body);

    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/print/consume-receipt")
    Observable<BaseResponse<String>> appPrintConsumeReceipt(@Header("sign") String sign,
                                                            @Header("loginToken") String loginToken, @Body Map body);

    /**
     * Same receipt-printing shape as consume-receipt above; the path alone selects the refund
     * receipt.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/print/refund-receipt")
    Observable<BaseResponse<String>> appPrintRefundReceipt(@Header("sign") String sign,
                                                           @Header("loginToken") String loginToken, @Body Map body);

    /**
     * use-coupon and cancel-coupon share one signature. The types cannot stop a body meant for one
     * from being sent to the other.
     */
    @POST("/app/coupon/use-coupon")
    Observable<BaseResponse> useCoupon(@Header("sign") String sign,
                                       @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    @POST("/app/coupon/cancel-coupon")
    Observable<BaseResponse> cancelCoupon(@Header("sign") String sign,
                                          @Header("loginToken") String loginToken, @Body Map<String, Object> body);


    /**
     * Same header pair and map body as the coupon calls above; no payload type is declared.
     */
    @POST("/app/coupon/business-send-coupon")
    Observable<BaseResponse> businessSendCoupon(@Header("sign") String sign,
                                       @Header("loginToken") String loginToken, @Body Map<String, Object> body);


    /**
     * v2 登录
     */
    @POST("/app/user/v2/base/login")
    Observable<String> baseLoginV2(@Header("sign") String sign, @Body Map<String, Object> body);

    /**
     * v2 sms of experience
     */
    @POST("/app/user/v2/experience/send-sms")
    Observable<BaseResponse> sendSmsExperience(@Header("sign") String sign,
                                               @Header("loginToken") String loginToken,
                                               @Body Map<String, Object> body);

    /**
     * v2 login of experience
     */
    @POST("/app/user/v2/experience/login")
    Observable<String> experienceLoginV2(@Header("sign") String sign,
                                   @Header("loginToken") String loginToken,
                                   @Body Map<String, Object> body);

    /**
     * v2 sendSms
     */
    @POST("/app/user/v2/send-sms")
    Observable<BaseResponse> sendSmsV2(@Header("sign") String sign,
                                @Header("loginToken") String loginToken,
                                @Body Map<String, Object> body);

    /**
     * v2 getErpListV2
     */
    @GET("/app/user/v2/index")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse<WorkbenchIndexBean>> getErpListV2(@Header("sign") String sign,
                                                              @Header("loginToken") String loginToken,
                                                              @QueryMap Map<String, Object> params);

    /**
     * v2 编辑或者新增workbench 大盒子工作台
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @HTTP(hasBody = true, method = "POST", path = "/app/user/v2/erp-view-set-list")
    Observable<BaseResponse> setErpViewSetList(@Header("sign") String sign,
                                                              @Header("loginToken") String loginToken,
                                                              @Body RequestBody body);

    /**
     * v2 获取erp横向工具设置
     */
    @GET("/app/user/v2/erp-common-set-list")
    Observable<BaseResponse<ErpSetListBean>> getErpCommonSetList(@Header("sign") String sign,
                                                                 @Header("loginToken") String loginToken,
                                                                 @QueryMap Map<String, Object> params);

    /**
     * Same path as getErpCommonSetList but sent as POST, so the verb alone decides between reading
     * and saving the list. Values go in the JSON map body rather than the query.
     */
    @POST("/app/user/v2/erp-common-set-list")
    Observable<BaseResponse> setErpCommonSetList(@Header("sign") String sign,
                                                               @Header("loginToken") String loginToken,
                                                               @Body Map<String, Object> body);

    /**
     * v2 获取erp大盒子工作台
     */
    @GET("/app/user/v2/erp-view-set-list")
    Observable<BaseResponse<ErpHomeEditBean>> getErpViewSetList(@Header("sign") String sign,
                                                                @Header("loginToken") String loginToken,
                                                                @QueryMap Map<String, Object> params);

    /**
     * Sends only the sign header, with no loginToken, yet answers a LoginDataBean.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/pay-way")
    Observable<BaseResponse<LoginDataBean>> appUserPayWay(@Header("sign") String sign, @Body Map body);

    /**
     * The printer list comes back as a list of NewPrinterBean from a POST with a map body.
     */
    @POST("/app/print/printer-list")
    Observable<BaseResponse<List<NewPrinterBean>>> printerList(@Header("sign") String sign,
                                                               @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    /**
     * Answers a NetReceiptsAmountBean; the body map carries whatever filters the caller includes.
     */
    @POST("/app/pay/net-receipts-amount")
    Observable<BaseResponse<NetReceiptsAmountBean>> netReceiptsAmount(@Header("sign") String sign,
                                                                      @Header("loginToken") String loginToken, @Body Map<String, Object> body);


    /**
     * Despite the list-style path, the payload is a single ScanGunOnlineDevicesBean object.
     */
    @POST("/app/eq/list")
    Observable<BaseResponse<ScanGunOnlineDevicesBean>> eqList(@Header("sign") String sign,
                                                              @Header("loginToken") String loginToken, @Body Map<String, Object> body);


    /**
     * Read with GET, so all inputs travel in the query map; the result is an OnlineDevciesBean.
     */
    @GET("/app/user/online")
    Observable<BaseResponse<OnlineDevciesBean>> userOnline(@Header("sign") String sign,
                                                           @Header("loginToken") String loginToken, @QueryMap Map<String, Object> params);


    /**
     * 老登录
     */
    @FormUrlEncoded
    @POST("magicBoxMobile/79B4DE7C/checkLogin")
    Observable<BaseResponse<LoginBean>> userLogin(@Field("eqCode") String eqCode,
                                                  @Field("login_name") String login_name,
                                                  @Field("password") String password);

    /**
     * No payload type; success or failure is read from the BaseResponse alone.
     */
    @POST("/app/user/change-binding")
    Observable<BaseResponse> appChangeBinding(@Header("sign") String sign,
                                              @Header("loginToken") String loginToken,
                                              @Body Map<String, Object> body);

    /**
     * The raw Map body is sent with an explicit JSON Content-Type. appUserUpdateMsg below declares
     * no static headers, so its content type comes from the converter's own request body.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/update-phone")
    Observable<BaseResponse<String>> appUserUpdatePhone(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    //app 修改信息
    @POST("app/user/update-msg")
    Observable<BaseResponse<String>> appUserUpdateMsg(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    //app 修改密码
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/update-pass")
    Observable<BaseResponse> appUserUpdatePass(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    //获取邮件验证码
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/send-email")
    Observable<BaseResponse<String>> appUserSendEmail(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    //修改邮箱验证
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/update-email")
    Observable<BaseResponse<String>> appUserUpdateEmail(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    //获取手机验证码
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/send-sms")
    Observable<BaseResponse<String>> appUserSendSms(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);


    /**
     * Takes only the sign header and answers a SignBean.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/sign")
    Observable<BaseResponse<SignBean>> appSign(@Header("sign") String sign, @Body Map body);

    /**
     * Declared as Observable<String>, so the body reaches the caller as raw text, not wrapped in
     * BaseResponse. The caller must parse it.
     */
    @POST("/app/user/v2/sms/code/account-login")
    Observable<String> accountLogin(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                          @Body Map<String, Object> body);


    /**
     * Returns raw text in the same way as accountLogin, under the SMS-code login path.
     */
    @POST("/app/user/v2/sms/code/login")
    Observable<String> codeLoginV2(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                   @Body Map<String, Object> body);


    /**
     * Unlike codeLoginV2, this returns a typed LoginDataV2 and sends no loginToken header.
     */
    @POST("/app/user/v2/sms/login")
    Observable<BaseResponse<LoginDataV2>> smsLogin(@Header("sign") String sign,
                                                                        @Body Map<String, Object> body);


    /**
     * A path without v2; experienceLoginV2 adds loginToken and returns raw text, while this one
     * returns a typed ExperienceLoginDataBean.
     */
    @POST("/app/user/experience/login")
    Observable<BaseResponse<ExperienceLoginDataBean>> experienceLogin(@Header("sign") String sign,
                                                                      @Body Map<String, Object> body);


    /**
     * Sends only the sign header with a raw Map body. appLogout further on is a separate path that
     * also sends loginToken.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/magicBoxMobile/api/79B4DE7C/logout")
    Observable<BaseResponse> logout(@Header("sign") String sign,@Body Map body);

    /**
     * Answers a list of ThirdAuthBean. The bind, unbind and send-sms calls below share its header
     * pair and raw Map body but return no payload type.
     */
    @POST("/app/user/v2/auth/list")
    Observable<BaseResponse<List<ThirdAuthBean>>> authList(@Header("sign") String sign,
                                                         @Header("loginToken") String loginToken,
                                                         @Body Map body);

    /**
     * The only auth call here with a typed single result, ThirdWxAuthBean.
     */
    @POST("/app/user/v2/auth/wx")
    Observable<BaseResponse<ThirdWxAuthBean>> wxAuth(@Header("sign") String sign,
                                                 @Header("loginToken") String loginToken,
                                                 @Body Map body);

    // 第三方登录
    @POST("/app/user/v2/third-party/login")
    Observable<BaseResponse> thirdPartyLoginWx(@Header("sign") String sign,
                                                 @Header("loginToken") String loginToken,
                                                 @Body Map body);

    /**
     * Returns a bare BaseResponse; the map body decides what gets bound.
     */
    @POST("/app/user/v2/auth/bind")
    Observable<BaseResponse> authBind(@Header("sign") String sign,
                                                   @Header("loginToken") String loginToken,
                                                   @Body Map body);

    /**
     * Shape matches authBind; only the path differs.
     */
    @POST("/app/user/v2/auth/unbind")
    Observable<BaseResponse> authUnBind(@Header("sign") String sign,
                                                   @Header("loginToken") String loginToken,
                                                   @Body Map body);

    /**
     * A separate SMS path for the auth flow, distinct from sendSmsV2 and appUserSendSms.
     */
    @POST("/app/user/v2/auth/send-sms")
    Observable<BaseResponse> authSendSms(@Header("sign") String sign,
                                                   @Header("loginToken") String loginToken,
                                                   @Body Map body);

    /**
     * The result comes back as a String payload inside BaseResponse.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/user/wx/oauth")
    Observable<BaseResponse<String>> wxOauth(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);


    /**
     * Read with GET and query parameters. getUser further on reaches the same UserInfoBean type
     * through a POST with a Map body.
     */
    @GET("/app/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Header("sign") String sign,
                                                   @Header("loginToken") String loginToken,
                                                   @QueryMap Map<String, Object> params);


    /**
     * Answers a list of MessageInfoBean selected by the query map.
     */
    @GET("/app/push-message")
    Observable<BaseResponse<List<MessageInfoBean>>> getPushMessage(@Header("sign") String sign,
                                                         @Header("loginToken") String loginToken,
                                                         @QueryMap Map<String, Object> params);
    /**
     * Sends its inputs in the body as a POST and gets back only a status.
     */
    @POST("/app/message-handle")
    Observable<BaseResponse> messageHandle(@Header("sign") String sign,
                                           @Header("loginToken") String loginToken,
                                           @Body Map<String, Object> body);

    /**
     * Answers a list of MessageTemplateBean.
     */
    @GET("/app/push/template-list")
    Observable<BaseResponse<List<MessageTemplateBean>>> getPushTemplateList(@Header("sign") String sign,
                                                                    @Header("loginToken") String loginToken,
                                                                    @QueryMap Map<String, Object> params);

    /**
     * Takes only the loginToken header, with no sign and no parameters.
     */
    @GET("/app/push/project-tag-list")
    Observable<BaseResponse<List<PushProjectTagBean>>> getProjectTagList(@Header("loginToken") String loginToken);


    /**
     * The body is a raw Map; only the status comes back.
     */
    @POST("/app/user/v2/binding-shop")
    Observable<BaseResponse> bindingShop(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                              @Body Map body);

    /**
     * The body is a typed-key map and nothing comes back beyond the status.
     */
    @POST("/app/user/change-name")
    Observable<BaseResponse> changeName(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                        @Body Map<String, Object> body);



    /**
     * busId and phone are named query parameters. A primitive long is always sent, while a null
     * phone is left out of the URL. Only the loginToken header is sent.
     */
    @GET("/app/member/find-by-phone")
    Observable<BaseResponse<FindMemberInfoBean>> memberFindByPhone(@Header("loginToken") String token, @Query("busId") long busId, @Query("phone") String phone);

    /**
     * Only the loginToken header; no query or body.
     */
    @GET("/app/user/v2/member-url")
    Observable<BaseResponse<MemberUrlBean>> memberUrl(@Header("loginToken") String token);


    /**
     * Answers an AppMemberDetailBean selected by the query map.
     */
    @GET("/app/member/member-detail")
    Observable<BaseResponse<AppMemberDetailBean>> memberDetail(@Header("sign") String sign,
                                                               @Header("loginToken") String loginToken,
                                                               @QueryMap Map<String, Object> params);

    /**
     * Answers a list of AppMemberPayTypeObtain, an obtain type from the http.obtain package, not a
     * bean.
     */
    @POST("/app/member/pay-type")
    Observable<BaseResponse<List<AppMemberPayTypeObtain>>> appMemberPayType(@Header("sign") String sign,
                                                                @Header("loginToken") String loginToken,
                                                                @Body Map<String, Object> body);


    /**
     * Returns raw text. The caller parses it because the type is not wrapped in BaseResponse.
     */
    @GET("/app/coupon/operate-recod-list")
    Observable<String> operateRecodList(@Header("sign") String sign,
                                                                @Header("loginToken") String loginToken,
                                                                @QueryMap Map<String, Object> params);

    /**
     * Returns raw text in the same way as operateRecodList.
     */
    @GET("/app/coupon/send-recod-list")
    Observable<String> sendRecodList(@Header("sign") String sign,
                                               @Header("loginToken") String loginToken,
                                               @QueryMap Map<String, Object> params);

    /**
     * POST with a map body and no payload type.
     */
    @POST("/app/coupon/recod-remark")
    Observable<BaseResponse> recodRemark(@Header("sign") String sign,
                                                @Header("loginToken") String loginToken,
                                                @Body Map<String, Object> body);

    /**
     * Same header pair and map body as the other coupon calls; no payload type.
     */
    @POST("/app/coupon/send-coupon")
    Observable<BaseResponse> sendCouponBySms(@Header("sign") String sign,
                                                         @Header("loginToken") String loginToken,
                                                         @Body Map<String, Object> body);

    //优惠券
    @GET("/app/coupon/coupon-detail")
    Observable<BaseResponse<CouponDetailBean>> couponDetail(@Header("sign") String sign,
                                                    @Header("loginToken") String loginToken,
                                                    @QueryMap Map<String, Object> params);

    //领券中心
    @GET("/app/coupon/card-list")
    Observable<BaseResponse<List<CouponItemBean>>> cardList(@Header("sign") String sign,
                                                            @Header("loginToken") String loginToken,
                                                            @QueryMap Map<String, Object> params);


    //领券中心
    @GET("/app/coupon/card-detail")
    Observable<BaseResponse<NewCardDetailBean>> cardDetail(@Header("sign") String sign,
                                                            @Header("loginToken") String loginToken,
                                                            @QueryMap Map<String, Object> params);


    //领券中心
    @GET("/app/coupon/card-pg-list")
    Observable<BaseResponse<List<CouponPackageBean>>> cardPgList(@Header("sign") String sign,
                                                              @Header("loginToken") String loginToken,
                                                              @QueryMap Map<String, Object> params);


    //领券中心
    @GET("/app/coupon/card-pg-detail")
    Observable<BaseResponse<CouponPackageDetailBean>> cardPgDetail(@Header("sign") String sign,
                                                                 @Header("loginToken") String loginToken,
                                                                 @QueryMap Map<String, Object> params);

    //获取赠送卡券
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/magicBoxMember/api/79B4DE7C/findMemberCard")
    Observable<BaseResponse> getMemberAvailableCoupon(@Header("sign") String sign, @Body Map<String, Object> body);


    //接收会员的卡券或者领取二维码
    @GET("/app/member/find-card")
    Observable<BaseResponse<DiscountCardBean>> findCard(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                         @QueryMap Map<String, Object> params);

    /**
     * GET with query map, answering a FenCoinRule.
     */
    @GET("/app/member/find-fan-rule")
    Observable<BaseResponse<FenCoinRule>> findFanRule(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                                      @QueryMap Map<String, Object> params);

    /**
     * Same shape as findFanRule, answering a JiFenRuleBean.
     */
    @GET("/app/member/find-integral-rule")
    Observable<BaseResponse<JiFenRuleBean>> findIntegralRule(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                                      @QueryMap Map<String, Object> params);

    /**
     * POST whose map body selects shops; answers a list of SearchShopDataBean.
     */
    @POST("/app/user/v2/shop-data")
    Observable<BaseResponse<List<SearchShopDataBean>>> getShopData(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                          @Body Map<String, Object> body);

    /**
     * A POST with no body: all three values go in the query string, and busId 12 is sent as
     * busId=12. A null content or mobiles value is dropped from the URL.
     */
    @POST("magicBoxMember/sendSmsOld")
    Observable<BaseResponse> sendSMS(@Query("busId") long busId, @Query("content") String content, @Query("mobiles") String mobiles);

    /**
     * 积分兑换
     */
    @POST("magicBoxMember/jifenExchange")
    Observable<BaseResponse> memberIntegralConsume(@Query("memberId") int memberId, @Query("shopId") long shopId,
                                                   @Query("intergral") int featureGrade, @Query("dataSource") int dataSource,
                                                   @Query("ucType") int ucType);

    /**
     * POST with map body under the order path; no payload type.
     */
    @POST("/app/order/order-discount")
    Observable<BaseResponse> orderDiscount(@Header("sign") String sign,
                                           @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    /**
     * card recharge interface
     */
    @POST("magicBoxMember/successChongZhiII")
    Observable<BaseResponse> memberRechargeII(@Query("memberId") int memberId, @Query("money") double pay,
                                              @Query("paymentType") int payType, @Query("shopId") long storeId,
                                              @Query("ctId") int ctId, @Query("orderCode") String orderNo);

    /**
     * card payment interface not deducted for coupons
     */
    @POST("magicBoxMember/paySuccess")
    Observable<BaseResponse> memberPayWithoutCoupon(@Query("discountAfterMoney") double totalDiscount,
                                                    @Query("discountMoney") double totalDiscountedCut, @Query("memberId") int memberId,
                                                    @Query("memberName") String memberName, @Query("memberPhone") String memberPhone,
                                                    @Query("orderCode") String orderNo, @Query("pay") double pay,
                                                    @Query("payType") int payType, @Query("shiftId") long shiftId, @Query("storeId") long storeId,
                                                    @Query("totalMoney") double totalMoney, @Query("type") int type, @Query("ucType") int ucType,
                                                    @Query("useCoupon") int useCoupon);

    /**
     * Card payment interface with coupons deducted
     */
    @POST("magicBoxMember/paySuccess")
    Observable<BaseResponse> memberPayWithCoupon(@Query("cardId") int couponId, @Query("discountAfterMoney") double totalDiscount,
                                                 @Query("discountMoney") double totalDiscountedCut, @Query("memberId") int memberId,
                                                 @Query("memberName") String memberName, @Query("memberPhone") String memberPhone,
                                                 @Query("number") int number, @Query("orderCode") String orderNo, @Query("pay") double pay,
                                                 @Query("payType") int payType, @Query("shiftId") long shiftId, @Query("storeId") long storeId,
                                                 @Query("totalMoney") double totalMoney, @Query("type") int type, @Query("ucType") int ucType,
                                                 @Query("useCoupon") int useCoupon);

    /**
     * Query names, not Java names, reach the server: number is sent as cikaCount and orderNo as
     * orderCode. For example, number 3 becomes cikaCount=3.
     */
    @GET("magicBoxMember/verificationSecondCard")
    Observable<BaseResponse<MemberCardDetailBean>> verificationSecondCard(@Query("shopId") long shopId, @Query("memberId") int memberId,
                                                                 @Query("cikaCount") int number, @Query("orderCode") String orderNo);

    /**
     * number is sent under the query name codes, and the busId argument under storeId.
     */
    @POST("magicBoxMember/verificationCardReturnName")
    Observable<BaseResponse<CouponVerificationBean>> verificationCoupon(@Query("codes") String number, @Query("storeId") long busId);

    /**
     * Calculate the points to be deducted and the value of coupons that users can use
     */
    @POST("magicBoxMember/publicMemberCountMoney")
    Observable<BaseResponse<MemberCountMoneyBean>> postMemberSettlement(@Query("memberId") int memberId, @Query("totalMoney") double totalMoney,
                                                                        @Query("useCoupon") int useCoupon, @Query("useFenbi") int useFenbi,
                                                                        @Query("userJifen") int userJifen, @Query("userLeague") int userLeague);

    @FormUrlEncoded
    @POST("magicBoxMobile/79B4DE7C/recordsNow")
    Observable<BaseResponse<StartWorkBean>> cecordsNowExchange(@Field("eqId") long eqId, @Field("shopId") long shopId, @Field("shopName") String shopName, @Field("staffCode") String staffCode, @Field("staffId") long staffId, @Field("staffName") String staffName);

    @FormUrlEncoded
    @POST("magicBoxMobile/getEqOrderCount")
    Observable<BaseResponse<StatisticsBean>> getTradeStatistics(@FieldMap Map<String, Object> body);

    /**
     * Takes only sign and a raw Map body; answers an OrderDetailBean.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/gerOrderDetails")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetails(@Header("sign") String sign,
                                            @Body Map body);


    /**
     * Takes only sign and a raw Map body; answers a NewPayWayBean.
     */
    @POST("/magicBoxMobile/api/79B4DE7C/payWay")
    Observable<BaseResponse<NewPayWayBean>> payWay(@Header("sign") String sign, @Body Map body);

    /**
     * Sends both tokens as headers with a map body; no payload type.
     */
    @POST("/app/coupon/time/member-card")
    Observable<BaseResponse> memberCard(@Header("sign") String sign,
                                        @Header("loginToken") String loginToken,
                                        @Body Map<String, Object> body);

    /**
     * POST with raw Map body; getUserInfo reaches the same UserInfoBean by GET with query
     * parameters.
     */
    @POST("/magicBoxMobile/api/79B4DE7C/getUser")
    Observable<BaseResponse<UserInfoBean>> getUser(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);


    /**
     * GET with query map, answering a MemberNfcBean.
     */
    @GET("/app/nfc/card-info")
    Observable<BaseResponse<MemberNfcBean>> cardInfo(@Header("sign") String sign, @Header("loginToken") String loginToken, @QueryMap Map<String, Object> params);

    /**
     * Takes only sign and a raw Map body; answers a NewMemberDetailBean.
     */
    @POST("/magicBoxMember/api/79B4DE7C/findMemberCardByMember")
    Observable<BaseResponse<NewMemberDetailBean>> findMemberCardByMember(@Header("sign") String sign, @Body Map body);

    /**
     * Same shape, answering a CardTypeInfoBean.
     */
    @POST("/magicBoxMember/api/79B4DE7C/findMemberCardType")
    Observable<BaseResponse<CardTypeInfoBean>> findMemberCardType(@Header("sign") String sign, @Body Map body);

    /**
     * Same shape, answering a RechargeSetBean.
     */
    @POST("/magicBoxMember/api/79B4DE7C/findMemberRechargeSet")
    Observable<BaseResponse<RechargeSetBean>> findMemberRechargeSet(@Header("sign") String sign, @Body Map body);


    /**
     * Overloaded: the other receiveMemberCard takes only a query map, sends no sign and answers
     * MemberCardBean. Java picks between them by argument types.
     */
    @POST("/magicBoxMember/api/79B4DE7C/receiveMemberCard")
    Observable<BaseResponse> receiveMemberCard(@Header("sign") String sign, @Body Map body);


    /**
     * Both values travel as query pairs on a POST that has no body.
     */
    @POST("magicBoxMember/newqrcodeCreateFinal")
    Observable<BaseResponse> getWeChatSubscriptionQRCode(@Query("busId") long busId, @Query("bindId") int bindId);


    /**
     * Answers a list of the nested ShopInfoBean.ShopsEntity type, the same type
     * getShopInfoByBusId2 returns.
     */
    @POST("/magicBoxMobile/api/79B4DE7C/wx-shop/erp")
    Observable<BaseResponse<List<ShopInfoBean.ShopsEntity>>> getErpShop(@Header("sign") String sign, @Body Map body);


    /**
     * Get store information
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("magicBoxMobile/api/79B4DE7C/wxShop/bus")
    Observable<BaseResponse<List<ShopInfoBean.ShopsEntity>>> getShopInfoByBusId2(@Header("sign") String sign, @Body Map body);

    /**
     * Get store information
     */
    @GET("magicBoxMobile/79B4DE7C/queryWxShopByBusId/{busId}")
    Observable<BaseResponse<List<AllianceShopBean>>> getShopInfoByBusId(@Path("busId") long busId);

    /**
     * An Authorization header takes the place of sign and loginToken; saveFixedAmount uses the
     * same header.
     */
    @GET("/mess/app/magicBox/get/fixedAmount")
    Observable<BaseResponse<MessFixedAmount>> fixedAmount(@Header("Authorization") String authorization);

    /**
     * get payWay
     */
    @GET("magicBoxMobile/{busId}/79B4DE7C/getPayWay")
    Observable<BaseResponse<WxmpPayWayBean>> getWxmpPay(@Path("busId") long busId);

    /**
     * GET with query map, answering a CheckMemberBean.
     */
    @GET("/app/member/find-member")
    Observable<BaseResponse<CheckMemberBean>> findMember(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                                         @QueryMap Map<String, Object> params);

    /**
     * Login record
     */
    @POST("/magicBoxMobile/api/79B4DE7C/recordsNow")
    Observable<BaseResponse<StartWorkBean>> recordsNow(@Header("sign") String sign, @Body Map body);

    /**
     * Takes only sign and a raw Map body; answers a StaffDataBean.
     */
    @POST("/magicBoxMobile/api/79B4DE7C/getStaffListShopId")
    Observable<BaseResponse<StaffDataBean>> getStaffListShopId(@Header("sign") String sign, @Body Map body);

    /**
     * shift records
     */
    @POST("magicBoxMobile/79B4DE7C/getNowSR")
    Observable<BaseResponse<ShiftRecordsAllBean>> getNowSR(@Query("shiftId") long shiftId);

    /**
     * shift records
     */
    @POST("/magicBoxMobile/api/79B4DE7C/getNowSR")
    Observable<BaseResponse<ShiftRecordsBeanV2>> getNowSR(@Header("sign") String sign, @Body Map body);


    /**
     * scale
     */
    @GET("/keys/get/pros/scale/{busId}")
    Observable<BaseResponse> scale(@Header("sign") String sign, @Path("busId") long busId);

    /**
     * The Java name consumeType is sent as recordType, and the paging values go as given, such as
     * curPage=1&pageSize=20.
     */
    @GET("magicBoxMember/findMemberConsume")
    Observable<BaseResponse<MemberConsumeBean>> findMemberConsume(@Query("curPage") int curPage, @Query("pageSize") int pageSize,
                                                           @Query("busId") long busId, @Query("shopId") long shopId,
                                                           @Query("recordType") int consumeType);


    /**
     * Both values travel as query pairs on a POST with no body.
     */
    @POST("magicBoxMember/findMemberCard")
    Observable<BaseResponse<MemberCardBean>> findMemberCardByPhone(@Query("busId") long busId, @Query("phone") String phone);

    /**
     * Every map entry becomes a query pair; a null value makes Retrofit throw before sending.
     */
    @POST("magicBoxMember/receiveMemberCard")
    Observable<BaseResponse<MemberCardBean>> receiveMemberCard(@QueryMap Map<String, Object> map);

    /**
     * receiveId is the only input, sent as a query pair.
     */
    @POST("magicBoxMember/findCardByReceiveId")
    Observable<BaseResponse<DuofenCards>> getDistributeCoupon(@Query("receiveId") long receiveId);

    /**
     * busId is the only input, sent as a query pair; answers a list of DistributeCouponMainBean.
     */
    @POST("magicBoxMember/findDuofenByMianfei")
    Observable<BaseResponse<List<DistributeCouponMainBean>>> getDistributeCouponMain(@Query("busId") long busId);

    /**
     * busId and ctId are sent as query pairs; answers a CardGradeInfoBean.
     */
    @POST("magicBoxMember/findMemberGradeType")
    Observable<BaseResponse<CardGradeInfoBean>> findMemberGradeType(@Query("busId") long busId, @Query("ctId") int ctId);


    //获取套餐
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @GET("/app/meal/info")
    Observable<BaseResponse<List<MealDetailBean>>> getMealListInfo(
            @Header("sign") String sign,
            @Header("loginToken") String loginToken,
            @QueryMap Map<String, String> params
    );

    /* 下单 */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/app/meal/submit-order")
    Observable<BaseResponse<MealSubmitOrderBean>> submitMealOrderInfo(
            @Header("sign") String sign,
            @Header("loginToken") String loginToken,
            @Body Map<String, String> params
    );

    /* 订单状态 */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @GET("/app/meal/order-status")
    Observable<BaseResponse> queryMealOrderStatus(
            @Header("sign") String sign,
            @Header("loginToken") String loginToken,
            @QueryMap Map<String, String> params
    );

    /* 获取小程序信息 */
    @GET("/app-update/79B4DE7C/app-info/{appId}")
    Observable<BaseResponse<AppletsInfoObtain>> getAppletsInfo(
            @Path("appId") String appId
    );

    /**
     * money is a String, so its text is sent unchanged ("12.50" stays 12.50). The double money
     * parameters elsewhere go through String.valueOf, which turns 12.50 into 12.5.
     */
    @POST("magicBoxMobile/79B4DE7C/customOrder.do")
    Observable<BaseResponse<CashOrderBean>> createCashOrder(@Query("eqCode") String eqCode, @Query("money") String money,
                                                            @Query("type") int payType, @Query("shiftId") long shiftId, @Query("shopId") long shopId, @Query("shopName") String shopName);

    /**
     * v2 设备登录
     */
    @POST("/app/user/v2/choose-login")
    Observable<BaseResponse<LoginDataV2>> chooseLogin(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map<String, Object> body);

    /**
     * 上报位置
     */
    @POST("/collect/gps/report/batch")
    Observable<BaseResponse> locationReportLocation(@Header("token") String token,@Body List<GeoPointReport> body);
    /**
     * 获取上报位置秒数
     */
    @POST("app/location/get-staff-location-report-setting")
    Observable<BaseResponse<GetStaffLocationObtain>> locationGetStaffLocationSetting(@Header("token") String token);

    /*
    *语音设置
     */
    @GET("/api/jpush/voice/setting")
    Observable<BaseResponse<MessageVoiceBean>> getVoiceSetting(@Header("sign") String sign, @Header("loginToken") String loginToken, @QueryMap Map<String, Object> params);

    /**
     * Same path as getVoiceSetting, but POST with a body; it answers the updated MessageVoiceBean.
     */
    @POST("/api/jpush/voice/setting")
    Observable<BaseResponse<MessageVoiceBean>> voiceSetting(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map<String, Object> body);


    //版本更新
    @GET("/appUpdate/79B4DE7C/getInfoByAppId")
    Call<AppUpdateBeanNew> getInfoByAppId(@Query("appId")String appId);


    /**
     * 解绑NFC卡号
     */
    @POST("MagicBoxNFC/unbundlingCardNoNFC/{memberId}")
    Observable<BaseResponse> unbindNFCCard(@Path("memberId")int memberId);


    /**
     * 设置NFC卡号
     */
    @POST("MagicBoxNFC/makeNFCCardNo/{memberId}/{cardNo}")
    Observable<BaseResponse> applyNFCCard(@Path("memberId")int memberId,@Path("cardNo")String cardNo,@Query("busId") long busId,@Query("shopId") long shopId,@Query("eqId") long eqId);

    /**
     * 查询绑定的卡号
     */
    @GET("MagicBoxNFC/findNFCCardNo/{memberId}")
    Observable<JsonObject> findNFCCardNo(@Path("memberId")int memberId);


    /**
     * The only input is the JSON body bean; no sign or token header is sent.
     */
    @POST("MagicBoxNFC/queryNFCMemberInfoCardNo")
    Observable<BaseResponse>  queryNFCMemberInfoCardNo(@Body QueryMemberNfcBean personVerify);

    /**
     * Sends the sign header and a raw Map body with an explicit JSON content type.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/MagicBoxNFC/api/79B4DE7C/writeCardNotice")
    Observable<BaseResponse>  socketNotice(@Header("sign") String sign, @Body Map body);

    //--------------------------------收银流水--------------------------------------------------


    @POST("/magicBoxOrder/api/79B4DE7C/getEqOrderCount")
    Observable<BaseResponse<OrderCountBean>> getEqOrderCount(@Header("sign") String sign, @Body Map body);

    /**
     * Takes only sign and a raw Map body; no payload type.
     */
    @POST("/magicBoxMobile/api/79B4DE7C/offWork")
    Observable<BaseResponse> offWork(@Header("sign") String sign, @Body Map body);

    /**
     * Same shape under the print path.
     */
    @POST("/magicBoxPrint/api/79B4DE7C/printSituation")
    Observable<BaseResponse> printSituation(@Header("sign") String sign, @Body Map body);

    /**
     * Same shape, printing shift records.
     */
    @POST("/magicBoxPrint/api/79B4DE7C/printShiftRecords")
    Observable<BaseResponse> printShiftRecords(@Header("sign") String sign, @Body Map body);

    /**
     * Answers an OrderListBean; lastFour below returns the same type from a search path.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/list/order")
    Observable<BaseResponse<OrderListBean>> orderII(@Header("sign") String sign, @Body Map body);

    /**
     * Same result type as orderII, so one list view can render either.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/order/search/lastFour")
    Observable<BaseResponse<OrderListBean>> lastFour(@Header("sign") String sign, @Body Map body);

    /**
     * Answers an AuthOrderListBean; getPosOrder below fetches a single PosOrderDetailBean.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/getPosOrderList")
    Observable<BaseResponse<AuthOrderListBean>> getPosOrderList(@Header("sign") String sign, @Body Map body);

    /**
     * Takes only sign and a raw Map body.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/getPosOrder")
    Observable<BaseResponse<PosOrderDetailBean>> getPosOrder(@Header("sign") String sign, @Body Map body);


    /**
     * POST with raw Map body; no payload type.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/processOrder")
    Observable<BaseResponse> processOrder(@Header("sign") String sign, @Body Map body);


    /**
     * Same shape under the print path.
     */
    @POST("/magicBoxPrint/api/79B4DE7C/printOrder")
    Observable<BaseResponse> printOrder(@Header("sign") String sign, @Body Map body);


    /**
     * Answers a list of ProjectBean.
     */
    @POST("/magicBoxApp/api/79B4DE7C/getPushMessErpList")
    Observable<BaseResponse<List<ProjectBean>>> getPushMessErpList(@Header("sign") String sign, @Body Map body);

    /**
     * posOrder, posOrderUpdate and posRefund share one signature, so the path is all that
     * separates recording, updating and refunding.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/posOrder")
    Observable<BaseResponse> recordPosOrder(@Header("sign") String sign, @Body Map body);

    /**
     * Same signature as recordPosOrder.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/posOrderUpdate")
    Observable<BaseResponse> posOrderUpdate(@Header("sign") String sign, @Body Map body);

    /**
     * Same signature as recordPosOrder.
     */
    @POST("/magicBoxOrder/api/79B4DE7C/posRefund")
    Observable<BaseResponse> posRefund(@Header("sign") String sign, @Body Map body);

    /**
     * Adds loginToken, unlike the POS calls above, and answers a PosOrderBean.
     */
    @POST("/app/pay/pos-pay")
    Observable<BaseResponse<PosOrderBean>> posOrderPay(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    /**
     * Sends both tokens with a JSON content type; no payload type.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/magicBoxApp/api/79B4DE7C/appScanAuth")
    Observable<BaseResponse> appScanAuth(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    /**
     * Takes only sign and returns a String payload.
     */
    @POST("/magicBoxApp/api/79B4DE7C/appUpdateMsg")
    Observable<BaseResponse<String>> appUpdateMsg(@Header("sign") String sign, @Body Map body);

    /**
     * Takes both tokens and returns a String payload.
     */
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/magicBoxApp/api/79B4DE7C/appVerCode")
    Observable<BaseResponse<String>> appVerCode(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    /**
     * Sends both tokens, unlike logout, which sends sign only.
     */
    @POST("/magicBoxApp/api/79B4DE7C/appLogout")
    Observable<BaseResponse> appLogout(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    /**
     * GET whose query map selects the QR codes; answers a list of CouponAppletQrCodeBean.
     */
    @GET("/appApi/duofenCard/get-Coupon-Applet-QrCode")
    Observable<BaseResponse<List<CouponAppletQrCodeBean>>> getCouponAppletQrCode(
            @Header("sign") String sign,
                                               @Header("loginToken") String loginToken,
                                               @QueryMap Map<String, Object> params);

    /**
     * Takes only sign with a raw Map body and returns a String payload.
     */
    @POST("/file/79B4DE7C/base64Upload")
    Observable<BaseResponse<String>> base64Upload(@Header("sign") String sign, @Body Map map);

    /** Uploads a file (multipart "file"); answers its address. */
    @Multipart
    @POST("/file/79B4DE7C/uploadFileByMB")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file, @Query("source") int source, @Query("type") int type);

    /**
     * Both ids travel as query pairs on a POST with no body.
     */
    @POST("magicBoxMobile/79B4DE7C/delNotPayOrder")
    Observable<BaseResponse> deleteNotPayOrder(@Query("eqId") long eqId, @Query("orderId") long orderId);

    /**
     * 余额支付退款接口
     */
    @POST("magicBoxMobile/79B4DE7C/walletRefund")
    Observable<BaseResponse<WalletReturnBean>> walletRefund(@Query("busId") long busId, @Query("orderNo") String orderNo, @Query("totalFee") double totalFee,
                                                      @Query("type") int type, @Query("shiftId") long shiftId, @Body ReturnCauseBean body);



    /**
     * 微信/支付宝支付退款接口
     */
    @POST("magicBoxMobile/79B4DE7C/alipayNewRefund")
    Observable<BaseResponse<AliReturnBean>> returnAliPayMoney(@Query("busId") long busId, @Query("orderNo") String orderNo, @Query("totalFee") double totalFee,
                                                       @Query("type") int type, @Query("shiftId") long shiftId, @Body ReturnCauseBean body);

    /**
     * 微信/支付宝支付退款接口
     */
    @POST("magicBoxMobile/79B4DE7C/wxmemberPayRefund")
    Observable<BaseResponse> returnMoney(@Query("orderNo") String orderNo, @Query("totalFee") double totalFee,
                                         @Query("type") int type, @Query("shiftId") long shiftId, @Body ReturnCauseBean body);

    /**
     * 更改设备名称
     */
    @POST("magicBoxMobile/79B4DE7C/revampEqName")
    Observable<BaseResponse> revampEqName(@Query("name") String name, @Query("eqId") long eqId);

    /**
     * Returns a Call, so the request runs only when the caller executes or enqueues it.
     * access_token goes in the query string, and the FieldMap entries form the form body.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/rest/2.0/ocr/v1/license_plate")
    Call<BaiduCarCodeBean> license_plate(@Query("access_token") String accessToken, @FieldMap Map<String,Object> body);

    @GET
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse<CommodityBarCodeInfoBean>> getCommodityInfo(@Url String url, @Header("mkToken") String mkToken, @Header("shopIds") String shopIds, @QueryMap Map<String, String> body);

    /**
     * A POST whose inputs still travel in the query map; no body is declared.
     */
    @POST
    Observable<BaseResponse> minKuAddStockCountPros(@Url String url, @Header("mkToken") String mkToken,
                                                    @Header("shopIds") String shopIds, @QueryMap Map<String, Object> body);


    /**
     * Same shape as getCommodityInfo; only the result type differs, and the URL decides which
     * lookup runs.
     */
    @GET
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse<CommoditySnCodeInfoBean>> getSnCodeCommodityInfo(@Url String url, @Header("mkToken") String mkToken, @Header("shopIds") String shopIds, @QueryMap Map<String, String> body);

    /**
     * Same shape again, answering a CommodityBatchInfoBean.
     */
    @GET
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse<CommodityBatchInfoBean>> getBatchCodeCommodityInfo(@Url String url, @Header("mkToken") String mkToken, @Header("shopIds") String shopIds, @QueryMap Map<String, String> body);

    /**
     * busId and userId are long headers that Retrofit turns into text, so busId 42 is sent as the
     * header value 42.
     */
    @POST
    Observable<BaseResponse<List<CallSourceProduceBean>>> minKuCallSourceProduce(@Url String url, @Header("token") String minkuToken,
                                                                                 @Header("busId") long busId, @Header("userId") long userId, @Body Map<String,Object> map);


    /**
     * The body is a pre-built String marked as JSON by the static header; answers a
     * TurnDutyObtain.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/shift/turn-duty")
    Observable<BaseResponse<TurnDutyObtain>> turnDuty(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body String body);

    //人照比对提交核实临时人员信息
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    @POST("/external/personVerify")
    Observable<BaseResponse> personVerify(@Header("sign") String sign,@Header("login-token") String loginToken, @Body Map<String, Object> params);

    //---------------------  盘点  -------------------------------

    @GET("/news/inventory/scan")
    @Headers({"Content-Type:application/json;charset=utf-8",
                    "Accept:application/json;"})
    Observable<BaseResponse<List<StockCountProsAppBean>>> newsInventoryScan(@Header("mkToken") String mkToken, @Header("shopIds") String shopIds, @QueryMap Map<String, Object> params);

    /**
     * Same endpoint style as newsInventoryScan, but the caller supplies the URL; the query map
     * holds Object values.
     */
    @GET
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse<List<StockCountProsAppBean>>> minKuScanPros(@Url String url, @Header("mkToken") String token, @Header("shopIds") String shopIds, @QueryMap Map<String, Object> params);

    /**
     * id fills the path segment, so id 42 becomes /news/stock/delDaily/42. It is a DELETE with no
     * body.
     */
    @DELETE("/news/stock/delDaily/{id}")
    Observable<BaseResponse> minKuNewsStockDelete(@Header("mkToken") String token, @Header("shopIds") String shopIds, @Path("id") long id);

    /**
     * The ProsBatchBean is serialized as the JSON body under the two header values.
     */
    @POST("/news/stock/addBatch/stockCountPros")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<BaseResponse> minKuNewsAddBatch(@Header("mkToken") String token, @Header("shopIds") String shopIds, @Body ProsBatchBean prosBatchBean);

    /**
     * POST with a raw Map body; no payload type.
     */
    @POST("/app/user/v2/bing-phone")
    Observable<BaseResponse> bindPhone(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    /**
     * Answers a list of BusAccountsBean.
     */
    @POST(" /app/user/v2/bus-accounts")
    Observable<BaseResponse<List<BusAccountsBean>>> busAccounts(@Header("sign") String sign,
                                                                @Header("loginToken") String loginToken,
                                                                @Body Map<String, Object> body);

    /**
     * shopId fills the path, so shop 12 with orderNo A1 requests
     * /api/12/staff/order-info?orderNo=A1.
     */
    @GET("/api/{shopId}/staff/order-info")
    Observable<BaseResponse<NewCanteenPayStateBean>> canteenOrderInfo(@Header("loginToken") String loginToken,
                                                                      @Path("shopId") long shopId, @Query("orderNo") String orderNo);

    /**
     * shopId fills the path the same way, and the body is a map.
     */
    @POST("/api/{shopId}/staff/scan-write-off-and-cashier")
    Observable<BaseResponse<NewMessOrderBean>> canteenScanWriteOff(@Header("loginToken") String loginToken,
                                                                   @Path("shopId") long shopId, @Body Map<String, Object> body);

    /**
     * A GET with the sign header and one orderNo query pair; no loginToken.
     */
    @GET("/mess/app/CF946E2B/assistant/common/select/checkBuyOrderIsPay")
    Observable<BaseResponse<MessCardPayOrderBean>> checkBuyOrderIsPay(@Header("sign") String sign,
                                                                      @Query("orderNo") String orderNo);

    /**
     * POST with map body; no payload type.
     */
    @POST("/app/user/v2/delivery/location")
    Observable<BaseResponse> deliveryLocation(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                              @Body Map<String, Object> body);

    /**
     * GET with query map, answering a DeliveryBean.
     */
    @GET("/app/user/v2/delivery/order")
    Observable<BaseResponse<DeliveryBean>> deliveryOrder(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                                         @QueryMap Map<String, Object> params);

    /**
     * Takes only sign and a raw Map body; answers a list of YilianyunDeviceBean.
     */
    @POST("/magicBoxPrint/api/79B4DE7C/findMacByUserId")
    Observable<BaseResponse<List<YilianyunDeviceBean>>> findMacByUserId(@Header("sign") String sign, @Body Map body);

    /**
     * Takes only sign and a raw Map body; no payload type.
     */
    @POST("/magicBox/backstage/getAuthorizeUrl")
    Observable<BaseResponse> getAuthorizeUrl(@Header("sign") String sign, @Body Map body);

    /**
     * orderNo and shiftId go as query pairs. getOrderStatusNew below reaches a root path with a
     * signed JSON body and answers the same OrderStatusBean.
     */
    @POST("magicBoxMobile/79B4DE7C/getOrderStatus")
    Observable<BaseResponse<OrderStatusBean>> getOrderStatus(@Query("orderNo") String orderNo, @Query("shiftId") long shiftId);

    /**
     * Sends sign and a map body with an explicit JSON content type.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/magicBox/api/79B4DE7C/getOrderStatus")
    Observable<BaseResponse<OrderStatusBean>> getOrderStatusNew(@Header("sign") String sign, @Body Map<String, Object> body);

    /**
     * GET with query map, answering a list of ShopCardInfo.
     */
    @GET("/api/erp/shop-card")
    Observable<BaseResponse<List<ShopCardInfo>>> getShopCard(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                                             @QueryMap Map<String, Object> params);

    /**
     * Same shape, answering a list of ShopCardActivityInfo.
     */
    @GET("/api/erp/shop-card-event-list")
    Observable<BaseResponse<List<ShopCardActivityInfo>>> getShopCardActivity(@Header("sign") String sign,
                                                                             @Header("loginToken") String loginToken,
                                                                             @QueryMap Map<String, Object> params);

    /**
     * Answers a single ShopCardWebsiteInfo rather than a list.
     */
    @GET("/api/erp/micro-website-list")
    Observable<BaseResponse<ShopCardWebsiteInfo>> getShopCardWebsite(@Header("sign") String sign,
                                                                     @Header("loginToken") String loginToken,
                                                                     @QueryMap Map<String, Object> params);

    /**
     * Sends only sign, while the shop-card reads above also send loginToken.
     */
    @POST("/api/erp/edit-shop-card")
    Observable<BaseResponse> sendShopCardEdit(@Header("sign") String sign, @Body Map<String, Object> body);

    /**
     * page, pageSize and shopId go as query pairs on a POST with no body.
     */
    @POST("magicBoxMember/getStaffListShopId")
    Observable<BaseResponse<StaffBean>> getStaffInfoFromShopId(@Query("page") int page, @Query("pageSize") int pageSize,
                                                               @Query("shopId") long shopId);

    /**
     * All three values go in the query string of a POST.
     */
    @POST("magicBoxMobile/79B4DE7C/getNotPayOrderNum.do")
    Observable<BaseResponse<UnpaidOrderBean>> getUnpaidOrderCount(@Query("busId") long busId, @Query("eqCode") String eqCode,
                                                                  @Query("shopId") long shopId);

    /**
     * Sends only sign with a map body; answers a MessOrderBean.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/mess/app/CF946E2B/assistant/common/cancel/mealOrderV2")
    Observable<BaseResponse<MessOrderBean>> messWriteOff(@Header("sign") String sign, @Body Map<String, Object> body);

    /**
     * The list is serialized as a JSON array body, and only an Authorization header is sent.
     */
    @POST("/mess/app/magicBox/add/saveFixedAmount")
    Observable<BaseResponse> saveFixedAmount(@Header("Authorization") String authorization, @Body List<MessSaveFixAmountBean> body);

    /**
     * The token header is named login-token here, not loginToken, so the same token value reaches
     * the server under a different header name.
     */
    @GET("/phone/offline/code-info")
    Observable<BaseResponse<BillCodeInfoBean>> payBillCodeInfo(@Header("sign") String sign,
                                                               @Header("login-token") String loginToken,
                                                               @QueryMap Map<String, Object> params);

    /**
     * Uses the login-token header name as well.
     */
    @POST("/phone/offline/set-amount")
    Observable<BaseResponse> payBillSetAmount(@Header("sign") String sign, @Header("login-token") String loginToken, @Body Map body);

    /**
     * Takes only sign and a raw Map body; answers a PosInfoBean.
     */
    @POST("/app/user/pos-info")
    Observable<BaseResponse<PosInfoBean>> posInfo(@Header("sign") String sign, @Body Map body);

    /**
     * busId fills the path segment; no headers are sent.
     */
    @GET("magicBoxRefundAuthorization/getRefundAuthor/{busId}")
    Observable<BaseResponse<IsNeedReturnAuthorizationBean>> queryIsNeedReturnAuthorization(@Path("busId") long busId);

    /**
     * GET with query map, answering a RecommendedBean.
     */
    @GET("/app/pay/separate-recommender")
    Observable<BaseResponse<RecommendedBean>> recommended(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                                          @QueryMap Map<String, Object> params);

    /**
     * Each double goes through String.valueOf, so a discount of 0 is sent as discount=0.0.
     */
    @POST("magicBoxMobile/79B4DE7C/recordOrderInfo")
    Observable<BaseResponse> recordMemberOrderInfo(@Query("orderNo") String orderNo, @Query("discount") double discount,
                                                   @Query("fenbi") double fenbi, @Query("integral") double integral,
                                                   @Query("coupon") double coupon);

    /**
     * Sends sign and a raw Map body with a JSON content type; no payload type.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/magicBoxOrder/api/79B4DE7C/refund")
    Observable<BaseResponse> refund(@Header("sign") String sign, @Body Map body);

    /**
     * Takes only sign and a map body.
     */
    @POST("/app/user/sms/resend")
    Observable<BaseResponse> resend(@Header("sign") String sign, @Body Map<String, Object> body);

    /**
     * An Authorization header plus the query map; no sign.
     */
    @GET("/shops/erp/cashier/v1/pro/search")
    Observable<BaseResponse<RetailShopSearchBean>> retailShopSearch(@Header("Authorization") String authorization,
                                                                    @QueryMap Map<String, Object> params);

    /**
     * Returns raw text, which the caller parses.
     */
    @POST("/app/user/v2/retrieve")
    Observable<String> retrieve(@Header("sign") String sign, @Header("loginToken") String loginToken,
                                @Body Map<String, Object> body);

    /**
     * Sends sign and a raw Map body with a JSON content type; no payload type.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/magicBoxPay/api/79B4DE7C/scanQRUnlock")
    Observable<BaseResponse> scanQRUnlock(@Header("sign") String sign, @Body Map body);

    /**
     * orderNo and busId go as query pairs on a GET.
     */
    @GET("magicBoxMobile/79B4DE7C/selectOrderListMapByOrderNo")
    Observable<BaseResponse<QueryOrderBean>> searchOrderByNo(@Query("orderNo") String orderNo, @Query("busId") long busId);

    /**
     * Takes both tokens and a raw Map body; no payload type.
     */
    @POST("/app/user/v2/send-bing-phone-sms")
    Observable<BaseResponse> sendBindPhoneSms(@Header("sign") String sign, @Header("loginToken") String loginToken, @Body Map body);

    /**
     * No parameters and no headers: a plain GET on a path resolved under the base URL's path.
     */
    @GET("app/service/experience")
    Observable<BaseResponse> serviceExperience();

    /**
     * A signed JSON map body; memberRechargeII sends its inputs as query pairs instead.
     */
    @POST("/magicBoxMember/api/79B4DE7C/successChongZhi")
    Observable<BaseResponse> successChongZhi(@Header("sign") String sign, @Body Map body);

    /**
     * Sends only sign and a map body with a JSON content type; answers a TicketWriteMessage.
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/order/api/ticket/write-message")
    Observable<BaseResponse<TicketWriteMessage>> ticketWriteMessage(@Header("sign") String sign,
                                                                    @Body Map<String, Object> body);

    /**
     * The amount goes as refundAmt where walletRefund uses totalFee, and the ReturnCauseBean rides
     * in the body.
     */
    @POST("magicBoxMobile/79B4DE7C/yiPayRefund")
    Observable<BaseResponse<YiPayRefundBean>> yiPayRefund(@Query("busId") long busId, @Query("orderNo") String orderNo,
                                                          @Query("refundAmt") double refundAmt, @Query("type") int type,
                                                          @Query("shiftId") long shiftId, @Body ReturnCauseBean body);


    /**
     * The modules a business can pick after login (v2).
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("/app/user/v2/module-info")
    Observable<BaseResponse<List<ErpBean>>> getModuleInfo(@Header("sign") String sign, @Body SortedMap<String, Object> body);
}
