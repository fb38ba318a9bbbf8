/*
 * Declares the Retrofit endpoints the printer app calls: printer list, delete and state sync, app
 * scan login, dual-screen config, push access type, log upload, and fetching missed or single
 * print jobs by redis key with finish reporting. Methods returning Observable fit RxJava chains
 * such as those using BaseObserver and RetryWhenTransformer. Methods returning Call run through
 * Retrofit's callback or blocking API. Paths begin with a slash, so Retrofit resolves them against
 * the host of the base URL and drops any path that URL carries.
 */
package com.gt.printer.http;

import com.gt.printer.bean.DeviceListBean;
import com.gt.printer.bean.UpdataPrinterState;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {




    @POST("/tradition/getPrinterList")
    Observable<BaseResponse<DeviceListBean>> getPrinterList(@Header("sign") String sign, @Body Map body);


    @POST("/tradition/delPrinter")
    Observable<BaseResponse<String>> deletePrinter(@Header("sign") String sign, @Body Map body);

    //同步打印机状态
    @POST("/tradition/syncPrinterList")
    Observable<BaseResponse> editState(@Header("sign") String sign, @Body UpdataPrinterState body);




    //获取app扫码
    @POST("/app/appUser/scanDent")
    Call<BaseResponse> getLoginCode(@Header("sign") String sign, @Body Map body);

    //获取app扫码情况
    @POST("/app/appUser/scanAuth")
    Call<BaseResponse> checkLoginCodeStatus(@Header("sign") String sign, @Body Map body);



    //保存双屏配置
    @POST("/doubleScreen/saveOrUpdateConfig")
    Call<BaseResponse> saveMac(@Body Map body);

    /**
     * The macId argument fills the {eqCode} path segment.
     */
    @POST("/doubleScreen/{eqCode}/getDoubleScreenSetImageByMacId")
    Call<BaseResponse> getImageByMacId(@Path("eqCode") String macId);


    /**
     * busId is sent as a query parameter, not in a body.
     */
    @GET("/printScheme/getBusUserPushAccess")
    Observable<BaseResponse> getConnectType(@Query("busId") long busId);



    /**
     * 上传日志
     */
    @Multipart
    @POST("/schemeImageUpload/logFileUpload")
    Observable<BaseResponse> uploadLogFile(@Part MultipartBody.Part file, @Query("fileName") String fileName);



    /**
     * The Pro and plain variants take the same MAC and shop query parameters and differ only in
     * path.
     */
    @GET("/tradition/getUnReceivePro")
    Observable<BaseResponse> getLoseRadisDataPro(@Query("padMachineMac") String padMachineMac, @Query("shopId") long shopId);

    @GET("/tradition/getUnReceive")
    Observable<BaseResponse> getLoseRadisData(@Query("padMachineMac") String padMachineMac, @Query("shopId") long shopId);


    //通过redis key拿数据
    @GET("/tradition/getRedisPrintContent")
    Observable<BaseResponse> getPrintDataByKey(@Query("redisKey") String key);


    //通过redis key上报打印完成
    @GET("/tradition/printFinish")
    Observable<BaseResponse> pushPrintResult(@Query("redisKey") String key);
}
