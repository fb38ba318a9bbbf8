package cn.quaviro.dfchatlib.ui.impl;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.RoomMember;

import java.util.List;

/**
 * 获取群信息回调
 */

public interface OnQueryRoomInfoListener {
    /**
     * Delivers messages, members and member count. Status is reported separately below.
     */
    void onQueryRoomResult(List<ChatMsg> messageList, List<RoomMember> memberList, int memberCount);

    void onQueryRoomInfo(boolean isForbidden, Throwable e);
}
