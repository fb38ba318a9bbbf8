/*
 * Receives the matching room members and a total count when a room search finishes.
 */
package cn.quaviro.dfchatlib.db.impl;

import cn.quaviro.dfchatlib.db.model.RoomMember;

import java.util.List;

public interface FindRoomCallback {
    void onFinish(List<RoomMember> findRoomMembers,int total);
}
