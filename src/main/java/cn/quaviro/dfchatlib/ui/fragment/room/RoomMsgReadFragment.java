package cn.quaviro.dfchatlib.ui.fragment.room;

import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomMsgReadObtain;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * 消息已读
 */

public class RoomMsgReadFragment extends BaseFragment {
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
     * Shows the members who have read a message. A null or empty receipt list returns at once and
     * leaves the list view as it was.
     */
    public void setReadMsgData(String conversationId, final List<RoomMsgReadObtain> obtainList) {
        if (obtainList == null || obtainList.isEmpty())
            return;

        //获取所有群成员
        DBManagerRoom.getInstance().getRoomMemberByTopicIdExcept(conversationId, SpChat.getImAppAccount(), new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> allList) {

                // Candidates come from the local room member table, with the current account
                // already excluded by the query.
                List<RoomMember> readList = getReadList(allList, obtainList);
                // An empty result skips setAdapter, so any list shown earlier stays on screen.
                if (readList != null && !readList.isEmpty()) {
                    setAdapter(readList);
                }
            }
        });
    }

    /**
     * A new adapter is built on every call and replaces whatever the list showed.
     */
    private void setAdapter(List<RoomMember> list) {
        LQRAdapterForRecyclerView adapter = new LQRAdapterForRecyclerView<RoomMember>(getActivity(), list, R.layout.item_fragment_room_msg_read) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, RoomMember item, int position) {

                AvatarView iconIv = (AvatarView) helper.getView(R.id.fg_room_read_msg_av);

                String showName = StringUtils.disPlay(item.getName(), item.getNickName());
                iconIv.setData(showName, item.getHeadUrl());
                helper.setText(R.id.fg_room_read_msg_name_tv, showName);
                // The time view is only written when a read time exists; otherwise its text is
                // left untouched.
                if (!StringUtils.isEmpty(item.getReadTime()))
                    helper.setText(R.id.fg_room_read_msg_time_tv, TimeUtils.utc2Local(item.getReadTime()));
            }
        };
        roomMsgReadRv.setAdapter(adapter);
    }

    /**
     * Returns null when there are no members, otherwise a list that may be empty. Matching members
     * get their read time written onto the RoomMember itself, so entries of allList are changed.
     */
    private List<RoomMember> getReadList(List<RoomMember> allList, List<RoomMsgReadObtain> list) {

        if (allList == null || allList.isEmpty())
            return null;

        List<RoomMember> members = new ArrayList<>();

        for (int index = 0; index < allList.size(); index++) {
            String time = hasAccount(allList.get(index).getAccount(), list);
            // A receipt with an empty read time counts as not read here.
            if (!StringUtils.isEmpty(time)) {
                allList.get(index).setReadTime(time);
                members.add(allList.get(index));
            }
        }

        return members;
    }

    /**
     * Returns the read time of the first receipt whose toAccount equals account, or null when none
     * matches.
     */
    private String hasAccount(long account, List<RoomMsgReadObtain> list) {

        if (list == null || list.isEmpty())
            return null;

        for (int index = 0; index < list.size(); index++) {
            if (account == list.get(index).getToAccount()) {
                return list.get(index).getReadTime();
            }
        }

        return null;
    }

    /**
     * No presenter: this fragment only renders data handed in through setReadMsgData.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
