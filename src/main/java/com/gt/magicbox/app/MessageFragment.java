package com.gt.magicbox.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.push.MessageInfoActivity;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.push.bean.MessageInfoBean;
import com.gt.magicbox.app.push.bean.PushProjectTagBean;
import com.gt.magicbox.app.push.widget.ParentPushMessageAdapter;
import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.bean.RxMessageUnreadCountBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.LoginDataHelper;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 消息中心：按推送来源列出消息（存于 Hawk 的当前账号推送列表），点击来源进入该来源的消息列表并清除其未读数。
 * 打开时从服务端拉取有消息的来源（projectTag）及各来源的推送消息，把最新一条与新到的条数并入列表。
 * 收到 RxMessageUnreadCountBean 时刷新。
 */
public class MessageFragment extends BaseFragment {
    private RecyclerView messageRecyclerView;
    private TextView messageEmptyTip;

    public static MessageFragment newInstance() {
        return newInstance(null);
    }

    public static MessageFragment newInstance(String fragmentTagName) {
        MessageFragment fragment = new MessageFragment();
        fragment.setFragmentTagName(fragmentTagName);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        messageRecyclerView = view.findViewById(R.id.messageRecyclerView);
        messageEmptyTip = view.findViewById(R.id.messageEmptyTip);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showMessages();
        addSubscription(RxBus.get().toObservable(RxMessageUnreadCountBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxMessageUnreadCountBean>() {
                    @Override
                    public void accept(RxMessageUnreadCountBean bean) throws Exception {
                        if (messageRecyclerView != null) {
                            showMessages();
                        }
                    }
                }));
        loadProjectTags();
    }

    private void showMessages() {
        Map<Integer, ParentPushMessageBean> data = Hawk.get(LoginDataHelper.getDataHelper().getMessageListKey(), new HashMap<Integer, ParentPushMessageBean>());
        ParentPushMessageAdapter adapter = new ParentPushMessageAdapter(getContext(), data);
        adapter.setOnItemClickListener(new ParentPushMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ParentPushMessageAdapter.StateHolder holder, int position, ParentPushMessageBean messageBean) {
                clearUnread(messageBean.getProjectTag());
                Intent intent = new Intent(getContext(), MessageInfoActivity.class);
                intent.putExtra("ParentPushMessageBean", messageBean);
                startActivity(intent);
            }
        });
        messageRecyclerView.setAdapter(adapter);
        messageEmptyTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void clearUnread(int projectTag) {
        String key = LoginDataHelper.getDataHelper().getMessageListKey();
        Map<Integer, ParentPushMessageBean> data = Hawk.get(key, new HashMap<Integer, ParentPushMessageBean>());
        ParentPushMessageBean bean = data.get(projectTag);
        if (bean != null && bean.getUnreadCount() > 0) {
            bean.setUnreadCount(0);
            Hawk.put(key, data);
            PushDataHelper.syncTotalUnreadCount();
        }
    }

    /**
     * 拉取有推送消息的来源，逐个拉取其消息
     */
    private void loadProjectTags() {
        HttpCall.getApiService().getProjectTagList(Hawk.get("token", ""))
                .compose(ResultTransformer.<List<PushProjectTagBean>>transformer())
                .subscribe(new BaseObserver<List<PushProjectTagBean>>(false) {
                    @Override
                    protected void onSuccess(List<PushProjectTagBean> data) {
                        if (data == null) {
                            return;
                        }
                        for (PushProjectTagBean projectTagBean : data) {
                            loadPushMessage(projectTagBean.getProjectTag());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }
                });
    }

    /**
     * 拉取一个来源的推送消息（与 MessageInfoActivity 首页同样的参数）
     */
    private void loadPushMessage(final int projectTag) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("projectTag", projectTag);
        params.put("size", 10);
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().getPushMessage(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<List<MessageInfoBean>>transformer())
                .subscribe(new BaseObserver<List<MessageInfoBean>>(false) {
                    @Override
                    protected void onSuccess(List<MessageInfoBean> messageBeans) {
                        if (messageBeans == null || messageBeans.isEmpty()) {
                            return;
                        }
                        saveMessages(projectTag, messageBeans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }
                });
    }

    /**
     * 来源的最新一条消息成为列表里的标题；比已存最新一条更新的消息计入未读数
     */
    private void saveMessages(int projectTag, List<MessageInfoBean> messageBeans) {
        String key = LoginDataHelper.getDataHelper().getMessageListKey();
        Map<Integer, ParentPushMessageBean> data = Hawk.get(key, new HashMap<Integer, ParentPushMessageBean>());
        ParentPushMessageBean bean = data.get(projectTag);
        long lastMessageId = bean == null ? 0 : bean.getMessageId();
        MessageInfoBean newest = null;
        int newCount = 0;
        for (MessageInfoBean messageBean : messageBeans) {
            if (messageBean.getId() > lastMessageId) {
                newCount++;
            }
            if (newest == null || messageBean.getId() > newest.getId()) {
                newest = messageBean;
            }
        }
        if (newCount == 0) {
            return;
        }
        Map<Integer, String> industryMap = Hawk.get("PushIndustryMap", new HashMap<Integer, String>());
        String projectName = industryMap.containsKey(projectTag) ? industryMap.get(projectTag) : newest.getInformTitle();
        int unreadCount = (bean == null ? 0 : bean.getUnreadCount()) + newCount;
        data.put(projectTag, new ParentPushMessageBean(unreadCount, newest.getInformTitle(), projectTag, newest.getId(),
                pushTimeMillis(newest.getPushTime()), projectName));
        Hawk.put(key, data);
        // 通知刷新（本页与未读角标）
        PushDataHelper.syncTotalUnreadCount();
    }

    private static long pushTimeMillis(String pushTime) {
        try {
            return Long.parseLong(pushTime);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
