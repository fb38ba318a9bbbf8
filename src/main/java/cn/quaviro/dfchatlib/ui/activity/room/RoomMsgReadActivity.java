package cn.quaviro.dfchatlib.ui.activity.room;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.FragmentAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.fragment.room.RoomMsgReadFragment;
import cn.quaviro.dfchatlib.ui.fragment.room.RoomMsgUnreadFragment;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomMsgReadObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 群消息已读/未读
 * <p>
 * Who in the group has read one of the own messages and who has not, on two pages; the read
 * receipts come from the IM server (extras room_topic_id and chat_msg_id).
 */
public class RoomMsgReadActivity extends BaseActivity {
    private RoomMsgReadFragment readFragment;
    private RoomMsgUnreadFragment unreadFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_msg_read;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.view_read);
        readFragment = new RoomMsgReadFragment();
        unreadFragment = new RoomMsgUnreadFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(readFragment);
        fragments.add(unreadFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.state_read));
        titles.add(getString(R.string.state_unread));
        final ViewPager pager = findViewById(R.id.roomMsgReadVp);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        findViewById(R.id.roomMsgReadTabRead).setOnClickListener(v -> pager.setCurrentItem(0));
        findViewById(R.id.roomMsgReadTabUnread).setOnClickListener(v -> pager.setCurrentItem(1));
    }

    @Override
    public void initData() {
        super.initData();
        final String topicId = getIntent().getStringExtra(JumpHelper.ROOM_TOPIC_ID);
        String msgId = getIntent().getStringExtra(JumpHelper.CHAT_MSG_ID);
        DfChatHttpCall.getIMApiService().roomMsgRead(SpChat.getToken(), msgId)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<RoomMsgReadObtain>>() {
                    @Override
                    protected void onSuccess(List<RoomMsgReadObtain> list) {
                        if (!isUiNotNull()) {
                            return;
                        }
                        readFragment.setReadMsgData(topicId, list);
                        unreadFragment.setUnreadMsgData(topicId, list);
                    }
                });
    }
}
