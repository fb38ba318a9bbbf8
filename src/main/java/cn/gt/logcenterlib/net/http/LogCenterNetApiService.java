/*
 * Declares the two Retrofit endpoints LogCenterHttpCall serves: a multipart upload of one log
 * file, and a GET that sends log fields as query parameters, both returning BaseResponse
 * observables.
 */
package cn.gt.logcenterlib.net.http;

import cn.gt.logcenterlib.net.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface LogCenterNetApiService {


    //上传日志文件
    @Multipart
    @POST("/scada/collection/v1/log/upload")
    Observable<BaseResponse> logUpload(@Part MultipartBody.Part file);


    /**
     * 日志收集
     */
    @GET("/scada/collection/v1/log.gif")
    Observable<BaseResponse> log(@QueryMap Map<String, Object> inParameter);
}
