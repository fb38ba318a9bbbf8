/*
 * Builds an Observable that, when subscribed, requests the contact list with the current MIMC
 * user's token through an asynchronous OkHttp call. The response is parsed into ConversationBean.
 * Each entry's name is moved into its account field and replaced by the local friend's nickname
 * and avatar when one exists. Each entry is then saved or updated by account. The resulting list
 * is emitted once and the stream completes. A network failure, missing body, non-success status,
 * parse error or empty list ends the stream with onError instead.
 */
package cn.quaviro.dfchatlib.mimc;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.mimc.bean.ConversationBean;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxSchedulerHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 向MIMC服务查询最近联系人列表
 */

public class MiMCRequest {

    /**
     * Rebuilt on every subscription from domain plus the contact path.
     */
    private String url;
    private String domain = "https://mimc.chat.xiaomi.net/";

    private static MiMCRequest miMCRequest;

    public static MiMCRequest getInstance() {
        if (miMCRequest == null) {
            synchronized (MiMCRequest.class) {
                if (miMCRequest == null) {
                    miMCRequest = new MiMCRequest();
                }
            }
        }
        return miMCRequest;
    }

    /**
     * Nothing is requested until subscription, and each subscription creates its own client,
     * request and result list. Work runs on the IO scheduler, and results arrive on the main
     * thread.
     */
    public Observable<List<ConversationDataBean>> queryContact() {
        return Observable.create(new ObservableOnSubscribe<List<ConversationDataBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ConversationDataBean>> emitter) throws Exception {
                url = domain + "api/contact/";

                OkHttpClient client = new OkHttpClient();
                // If there is no MIMC user yet, getMIMCUser() returns null and this throws inside
                // subscribe, which Observable.create reports to the subscriber as onError.
                final Request request = new Request.Builder().url(url)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("token", MiMCManager.getInstance().getMIMCUser().getToken()).get().build();
                final List<ConversationDataBean> mData = new ArrayList<>();

                // This try covers only the enqueue call. The callbacks run later, outside it, so
                // each one reports its own errors to the emitter.
                try {
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A connection or IO failure ends the stream with that exception.
                            emitter.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.body() == null) {
                                LogUtils.d("ConversationList queryContact fail body is null.");
                                emitter.onError(new Exception("ConversationList queryContact fail body is null."));
                                return;
                            }else {
                                String json;
                                try {
                                    // The body is read once into a string. Reading it consumes the
                                    // body, so it is not read again.
                                    json = response.body().string();
                                } catch (IOException e) {
                                    emitter.onError(e);
                                    return;
                                }
                                // The status is checked after the body has been read, so the error
                                // message includes the server's response text.
                                if (!response.isSuccessful()) {
                                    LogUtils.d("ConversationList queryContact fail = " + json);
                                    emitter.onError(new Exception("ConversationList queryContact fail = " + json));
                                    return;
                                }else {
                                    LogUtils.d("ConversationList queryContact json = " + json);
                                    ConversationBean bean;
                                    try {
                                        // A malformed body raises a runtime exception, which is
                                        // passed to onError instead of escaping the callback.
                                        bean = JSON.parseObject(json,
                                                new TypeReference<ConversationBean>() {
                                                });
                                    } catch (RuntimeException e) {
                                        emitter.onError(e);
                                        return;
                                    }
                                    // A null or empty data list is reported as an error, not as an
                                    // empty result, so subscribers never receive an empty list.
                                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                        for (ConversationDataBean dataBean : bean.getData()) {
                                            // The server's name field holds the account. It is
                                            // copied into account before name is overwritten with
                                            // the nickname; reversing the order would store the
                                            // nickname as the account.
                                            dataBean.setAccount(dataBean.getName());
                                            Friend friend = DBManagerFriend.getInstance().getFriend(dataBean.getAccount());
                                            if (friend != null) {
                                                dataBean.setName(friend.getNickName());
                                                dataBean.setHeadUrl(friend.getHeadUrl());
                                            }
                                            // Stored keyed by account, so a repeated query updates
                                            // the existing row for that account instead of adding
                                            // another.
                                            dataBean.saveOrUpdate("account = ?", dataBean.getAccount());
                                            mData.add(dataBean);
                                        }
                                        // The list is emitted only after every entry has been
                                        // enriched and stored, and the stream completes right
                                        // after.
                                        emitter.onNext(mData);
                                        emitter.onComplete();
                                    }else {
                                        emitter.onError(new Exception("ConversationList is empty."));
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtils.d("ConversationList queryContact fail Exception =" + e);
                    emitter.onError(e);
                }
            }
        }).compose(RxSchedulerHelper.ioToMain());
    }


}
