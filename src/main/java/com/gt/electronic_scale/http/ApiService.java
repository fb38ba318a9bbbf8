package com.gt.electronic_scale.http;

import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleDataParam;
import com.gt.printer.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiService {

    /** The shop's weighed products, for the scales. */
    @GET("/keys/get/pros/scale")
    Observable<BaseResponse<List<ElectricScaleDataParam>>> scale(@Header("sign") String sign, @Query("shopId") String shopId);
}
