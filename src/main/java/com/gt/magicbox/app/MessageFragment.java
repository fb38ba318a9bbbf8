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
import com.gt.magicbox.app.push.widget.ParentPushMessageAdapter;
import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.bean.RxMessageUnreadCountBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.login.LoginDataHelper;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心：按推送来源列出消息（存于 Hawk 的当前账号推送列表），点击来源进入该来源的消息列表并清除其未读数。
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
            RxBus.get().post(new RxMessageUnreadCountBean());
        }
    }
}
