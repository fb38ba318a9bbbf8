/*
 * Queries the status of one meal order by its order number. It uses the same deferred
 * sign-then-call pattern as the list request. Because it implements IMealRepo as a raw type, the
 * response body comes back untyped and callers must cast it themselves.
 */
package com.gt.magicbox.app.meal.repository;

import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.utils.GT_API_Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.TreeMap;

public class QueryMealOrderStatusRepo implements IMealRepo {
    private final String orderNo;
    private final String loginToken;

    /**
     * Takes the token first and the order number second; swapping the two string arguments still
     * compiles, but then sends the wrong values.
     */
    public QueryMealOrderStatusRepo(String loginToken, String orderNo) {
        this.loginToken = loginToken;
        this.orderNo = orderNo;
    }

    @Override
    public Observable<BaseResponse> execute() {
        return Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> e) throws Exception {
                TreeMap<String, String> params_for_sign = new TreeMap<>();
                // The order number is the only signed parameter, and it is stored exactly as
                // passed in.
                params_for_sign.put("orderNo", orderNo);
                // Positions 0, 1 and 2 must keep matching the casts in apply below.
                e.onNext(new Object[]{GT_API_Utils.getYiJIanSign(params_for_sign), loginToken, params_for_sign});
                e.onComplete();
            }
        }).flatMap(new Function<Object[], ObservableSource<BaseResponse>>() {
            @Override
            public ObservableSource<BaseResponse> apply(Object[] objects) throws Exception {
                return HttpCall.getApiService().queryMealOrderStatus((String) objects[0],
                        (String) objects[1], (Map<String, String>) objects[2]);
            }
        });
    }
}
