/*
 * Builds the two pay-bill requests. Each method puts its parameters in a sorted TreeMap and signs
 * that map with GT_API_Utils.getYiJIanSign. It then sends the signature, the stored token and the
 * map through the apply service, and returns the reply as an Observable via ResultTransformer.
 */
package com.gt.magicbox.bill;

import com.gt.magicbox.bill.bean.BillCodeInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.TreeMap;

public class PreferentialPayBillModel {

    /**
     * Takes shopId from Hawk storage rather than as an argument, so the shop must already be saved
     * there before this is called.
     */
    public Observable<BillCodeInfoBean> payBillCodeInfo(String shopName) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("shopId", HawkUtils.getHawkData("shopId"));
        map.put("shopName", shopName);

        // The signature is computed from the map as it stands here, so a key added after this line
        // would not be covered by it.
        String sign = GT_API_Utils.getYiJIanSign(map);
        return HttpCall.getApplyService().payBillCodeInfo(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.<BillCodeInfoBean>transformer());
    }

    /**
     * The shopId argument is sent under the key "id", and Hawk.get falls back to an empty token
     * when none is stored.
     */
    public Observable<BaseResponse> payBillSetAmount(long shopId, double totalFee) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", shopId);
        map.put("amount", totalFee);

        String sign = GT_API_Utils.getYiJIanSign(map);
        return HttpCall.getApplyService().payBillSetAmount(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.<BaseResponse>transformerNoData());
    }
}
