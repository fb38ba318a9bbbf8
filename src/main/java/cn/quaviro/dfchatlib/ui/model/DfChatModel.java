/*
 * Loads the list of industry accounts from the server into the local industry table and tells the
 * IM server to save message forwarding for the current account. Both methods fire asynchronous
 * requests and return nothing to the caller. Only the industry call changes local data.
 */
package cn.quaviro.dfchatlib.ui.model;

import cn.quaviro.dfchatlib.db.DBManagerIndustry;
import cn.quaviro.dfchatlib.db.model.Industry;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.IndustryBeanObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DfChatModel {

    /**
     * 获取行业信息
     */
    public void getOrSaveIndustryAccount() {
        String product = Hawk.get("product", "");
        // oem is 1 only when the Hawk "product" value is one of the two listed values.
        boolean isSunMi = (product != null && (product.equals("oem114") || product.equals("oem114Sunmi")));
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oem", isSunMi ? 1 : 0);
        params.put("shopId", SpChat.getShopId());
        String sign = SecretKey.getSign(params);
        DfChatHttpCall.getApiService().getPushErpList(sign, SpChat.getToken(), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<IndustryBeanObtain>>(false) {
                    @Override
                    protected void onSuccess(List<IndustryBeanObtain> obtains) {
                        if (obtains == null || obtains.isEmpty()) {
                            return;
                        }
                        List<Industry> list = new ArrayList<>();
                        for (int i = 0; i < obtains.size(); i++) {
                            if (obtains.get(i).getIsShow() == 1) {
                                list.add(new Industry(obtains.get(i)));
                            }
                        }
                        DBManagerIndustry.getInstance().saveAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getIndustryAccount onError e = " + e);
                    }
                });
    }

    /**
     * Posts the current IM account to the forwarding-save endpoint; both the result and any error
     * are ignored.
     */
    public void messageForwardingSave() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("account",SpChat.getImAppAccount());
        DfChatHttpCall.getIMApiService().messageForwardingSave(SpChat.getToken(),map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
