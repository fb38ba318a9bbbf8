/*
 * Declares, for Retrofit, the camera-device and smoke-alarm endpoints. getFileList sends Appid,
 * Data, Type and Sign as query parameters and emits the response body as a String, leaving parsing
 * to the caller. Every other call authenticates with a loginToken header and emits a decoded
 * BaseResponse. Map bodies are serialized by the configured converter, and because getDeviceList
 * posts no body, its result depends only on the token. Nothing is sent until an Observable is
 * subscribed.
 */
package cn.quaviro.netlibrary.http;

import cn.quaviro.netlibrary.lsbean.DeviceBean;
import cn.quaviro.netlibrary.lsbean.SmokeData;
import cn.quaviro.netlibrary.lsbean.SmokeDetailsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LSApiService {

    @GET("/api/ecloud/getcloudstate")
    Observable<String> getFileList(@Query("Appid") String appid, @Query("Data") String data, @Query("Type") String type, @Query("Sign") String sign);

    //保存设备
    @POST("/app/camera/save")
    Observable<BaseResponse> addDevice(@Header("loginToken") String loginToken, @Body Map params);

    //更新设备
    @POST("/app/camera/update")
    Observable<BaseResponse> update(@Header("loginToken") String loginToken, @Body Map params);

    //根据商家id查询绑定设备列表
    @POST("/app/camera/queryCameraByBusId")
    Observable<BaseResponse<List<DeviceBean>>> getDeviceList(@Header("loginToken") String loginToken);

    //删除设备
    @POST("/app/camera/delete")
    Observable<BaseResponse> delete(@Header("loginToken") String loginToken, @Body Map params);


    //烟感警报列表
    @POST("/smokeApp/getAppSmokeManagePage")
    Observable<BaseResponse<SmokeData>> getSmokeList(@Header("loginToken") String token, @Body Map param);

    //烟感警报详情页
    @POST("/smokeApp/smokeManagePushPage")
    Observable<BaseResponse<SmokeDetailsBean>> getSmokeDetails(@Header("loginToken") String token, @Body Map param);

}
