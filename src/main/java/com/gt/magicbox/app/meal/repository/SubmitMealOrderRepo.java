/*
 * Submits a new meal order for a business, built from the chosen level, order type, payment style
 * and term length. On each subscription it builds a sorted map of the six order fields, signs it
 * and posts it together with the login token. The server's reply is typed as MealSubmitOrderBean.
 */
package com.gt.magicbox.app.meal.repository;

import com.gt.magicbox.bean.MealSubmitOrderBean;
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

public class SubmitMealOrderRepo implements IMealRepo<MealSubmitOrderBean> {
    private final long busId;
    private final int levelId;
    private final String levelName;
    private final int orderType;
    private final int payStyle;
    private final int yearLimit;
    private final String loginToken;

    /**
     * Unlike MealListRepo, the token comes first here and busId second. Callers must keep this
     * argument order, because several of the int parameters would still compile if swapped.
     */
    public SubmitMealOrderRepo(String loginToken, long busId, int levelId, String levelName, int orderType,
                               int payStyle,
                               int yearLimit) {
        this.loginToken = loginToken;
        this.busId = busId;
        this.levelId = levelId;
        this.levelName = levelName;
        this.orderType = orderType;
        this.payStyle = payStyle;
        this.yearLimit = yearLimit;
    }

    @Override
    public Observable<BaseResponse<MealSubmitOrderBean>> execute() {
        return Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> e) throws Exception {
                // Numeric fields are turned into decimal strings so that the signed map and the
                // sent map hold the same text. The keys already go in alphabetical order (busId,
                // levelId, levelName, orderType, payStyle, yearLimit), which is also the order the
                // TreeMap keeps.
                TreeMap<String, String> params_for_sign = new TreeMap<>();
                params_for_sign.put("busId", String.valueOf(busId));
                params_for_sign.put("levelId", String.valueOf(levelId));
                // levelName is the only field stored as passed in rather than converted with
                // String.valueOf.
                params_for_sign.put("levelName", levelName);
                params_for_sign.put("orderType", String.valueOf(orderType));
                params_for_sign.put("payStyle", String.valueOf(payStyle));
                params_for_sign.put("yearLimit", String.valueOf(yearLimit));
                // Positions 0, 1 and 2 must stay as sign, token and parameters, matching the casts
                // in apply. The stream then completes after this single emission.
                e.onNext(new Object[]{GT_API_Utils.getYiJIanSign(params_for_sign), loginToken, params_for_sign});
                e.onComplete();
            }
        }).flatMap(new Function<Object[], ObservableSource<BaseResponse<MealSubmitOrderBean>>>() {
            @Override
            public ObservableSource<BaseResponse<MealSubmitOrderBean>> apply(Object[] objects) throws Exception {
                // One submit call is made per subscription, so subscribing twice submits the order
                // twice.
                return HttpCall.getApiService().submitMealOrderInfo((String) objects[0],
                        (String) objects[1], (Map<String, String>) objects[2]);
            }
        });
    }
}
