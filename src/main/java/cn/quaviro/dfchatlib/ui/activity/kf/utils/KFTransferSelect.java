/*
 * Builds the hand-over form from the fan, the chosen agent, the cached industry and the channel.
 * It returns the request Observable using the stored token, and the caller subscribes to it.
 */
package cn.quaviro.dfchatlib.ui.activity.kf.utils;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.post.PassOnForm;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;

import io.reactivex.Observable;

public class KFTransferSelect {
    public static Observable<BaseResponse> doOnPostKeFuPassOn(String fansAccount, int lastChannel, long inAccount, long targetShopId, long shopId) {
        PassOnForm form = new PassOnForm();
        // fansAccount must be numeric; Long.parseLong throws NumberFormatException otherwise.
        form.setFansAccount(Long.parseLong(fansAccount));
        form.setInAccount(inAccount);
        form.setIndustry(ChatFriendInfoCached.industry);
        form.setChannel(lastChannel);
        // Shop ids of 0 mean unknown and leave the matching form field unset.
        if (targetShopId != 0) {
            form.setInShopId(targetShopId);
        }
        if (shopId != 0) {
            form.setOutShopId(shopId);
        }
        return DfChatHttpCall.getIMApiService()
                .postKFPassOn(SpChat.getToken(), form)
                .compose(ResultTransformer.transformerNoData());
    }
}
