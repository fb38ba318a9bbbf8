/*
 * Fetches the meal list for one business id. Nothing runs until the returned Observable is
 * subscribed to. Each subscription builds a fresh parameter map, signs it and then calls the list
 * endpoint with the sign, the login token and the same map.
 */
package com.gt.magicbox.app.meal.repository;

import com.gt.magicbox.bean.MealDetailBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.utils.GT_API_Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MealListRepo implements IMealRepo<List<MealDetailBean>> {
    private final long busId;
    private final String loginToken;

    public MealListRepo(long busId, String loginToken) {
        this.busId = busId;
        this.loginToken = loginToken;
    }

    @Override
    public Observable<BaseResponse<List<MealDetailBean>>> execute() {
        return Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> e) throws Exception {
                // A TreeMap keeps its keys in sorted order. The exact map that is signed is also
                // the one sent as the request parameters.
                TreeMap<String, String> params_for_sign = new TreeMap<>();
                params_for_sign.put("busId", String.valueOf(busId));
                // Packs the sign, token and parameters at positions 0, 1 and 2, which the flatMap
                // casts back. Changing this order makes those casts fail with a
                // ClassCastException.
                e.onNext(new Object[]{GT_API_Utils.getYiJIanSign(params_for_sign), loginToken, params_for_sign});
                // Exactly one value is emitted, so exactly one HTTP call is made per subscription.
                e.onComplete();
            }
        }).flatMap(new Function<Object[], ObservableSource<BaseResponse<List<MealDetailBean>>>>() {
            @Override
            public ObservableSource<BaseResponse<List<MealDetailBean>>> apply(Object[] objects) throws Exception {
                return HttpCall.getApiService().getMealListInfo((String) objects[0],
                        (String) objects[1], (Map<String, String>) objects[2]);
            }
        });
    }
}
