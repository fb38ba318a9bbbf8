package cn.quaviro.dfchatlib.ui.fragment.room;

import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomMsgReadObtain;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * 消息未读
 */

public class RoomMsgUnreadFragment extends BaseFragment {
    private LQRRecyclerView roomMsgReadRv;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_room_msg_read;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        roomMsgReadRv = (LQRRecyclerView) rootView.findViewById(R.id.roomMsgReadRv);
    }

    /**
     * There is no empty check here: a null or empty obtainList means nobody has read the message,
     * so every member except the current account is listed.
     */
    public void setUnreadMsgData(String conversationId, final List<RoomMsgReadObtain> obtainList) {

        //获取所有群成员
        DBManagerRoom.getInstance().getRoomMemberByTopicIdExcept(conversationId, SpChat.getImAppAccount(), new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> allList) {

                List<RoomMember> unReadList = getUnreadList(allList, obtainList);
                if (unReadList != null && !unReadList.isEmpty()) {
                    setAdapter(unReadList);
                }
            }
        });
    }

    private void setAdapter(List<RoomMember> list) {
        LQRAdapterForRecyclerView adapter = new LQRAdapterForRecyclerView<RoomMember>(getActivity(), list, R.layout.item_fragment_room_msg_read) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, RoomMember item, int position) {

                AvatarView iconIv = (AvatarView) helper.getView(R.id.fg_room_read_msg_av);

                String showName = StringUtils.disPlay(item.getName(), item.getNickName());
                iconIv.setData(showName, item.getHeadUrl());
                helper.setText(R.id.fg_room_read_msg_name_tv, showName);
            }
        };
        roomMsgReadRv.setAdapter(adapter);
    }

    /**
     * With no receipts, allList itself is returned, not a copy. When list has entries, allList
     * must not be null.
     */
    private List<RoomMember> getUnreadList(List<RoomMember> allList, List<RoomMsgReadObtain> list) {
        if (list == null || list.isEmpty())
            return allList;

        List<RoomMember> unreadList = new ArrayList<>();

        for (int index = 0; index < allList.size(); index++) {
            // A receipt for the account is enough to count as read; its read time is not checked.
            if (!hasAccount(allList.get(index).getAccount(), list))
                unreadList.add(allList.get(index));
        }

        return unreadList;
    }

    /**
     * True when any receipt's toAccount equals account.
     */
    private boolean hasAccount(long account, List<RoomMsgReadObtain> list) {

        if (list == null || list.isEmpty())
            return false;

        for (int index = 0; index < list.size(); index++) {
            if (account == list.get(index).getToAccount())
                return true;
        }

        return false;
    }

    /**
     * No presenter: data only comes in through setUnreadMsgData.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
