/*
 * Lists chat-history search results, showing for each record an avatar, a sender name, a time and
 * a one-line preview with the search key highlighted. The constructor fixes the search key and,
 * for one-to-one chats, the peer's name and head URL; in room chats each record supplies its own.
 * convert decodes the record's base64 payload into a ChatMsg, then picks the preview by the
 * record's type. Text is highlighted, media types become fixed labels, and any exception shows the
 * unknow string.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.util.HighLightKeyWordUtil;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.SearchChatMsgObtain;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * 搜索聊天记录 适配器
 */
public class SearchChatHistoryAdapter extends LQRAdapterForRecyclerView<SearchChatMsgObtain.RecordsBean> {
    private Context mContext;

    //搜索数据
    private String searchKey;
    //用户名称
    private String name;
    //头像地址
    private String headUrl;

    //是否是群聊
    private boolean isRoomChat;

    /**
     * name and headUrl are used only when isRoomChat is false.
     */
    public SearchChatHistoryAdapter(Context ctx, String searchKey, String name, String headUrl, boolean isRoomChat, List<SearchChatMsgObtain.RecordsBean> data) {
        super(ctx, data, R.layout.item_search_chat_history);
        this.mContext = ctx;
        this.searchKey=searchKey;
        this.name=name;
        this.headUrl=headUrl;
        this.isRoomChat=isRoomChat;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, final SearchChatMsgObtain.RecordsBean item, int position) {
        AvatarView avatarView=(AvatarView) helper.getView(R.id.searchChatHisIvHead);
        // Room records carry their own sender name, heads and createTime. Otherwise the fixed peer
        // details and the record's msgTime are used.
        if (isRoomChat){
            avatarView.setData(item.getName(), item.getHeads());
            helper.setText(R.id.searchChatHisTvName,item.getName());
            helper.setText(R.id.searchChatTime,TimeUtils.descriptiveData(item.getCreateTime(), false));
        }else {
            avatarView.setData(name, headUrl);
            helper.setText(R.id.searchChatHisTvName,name);
            helper.setText(R.id.searchChatTime,TimeUtils.descriptiveData(item.getMsgTime(),false));
        }
        TextView content= (TextView) helper.getView(R.id.searchChatHisTv);
        // A record with no type shows the unknow string and skips payload decoding entirely.
        if(StringUtils.isEmpty(item.getType())){
            content.setText(mContext.getString(R.string.unknow));
            return;
        }
        try {
            // The payload is decoded and parsed before the type switch. A payload that throws here
            // therefore shows the unknow string even for media types, through the catch below.
            ChatMsg chatMsg= JSON.parseObject(StringUtils.base64ToStr(item.getPayload()), new TypeReference<ChatMsg>(){});
            switch (item.getType()) {
                case "TEXT":
                    // Text is read from the parsed message. An empty result clears the preview
                    // instead of highlighting.
                    String  text= MsgHelper.parseText(chatMsg.getMessage());
                    if (!StringUtils.isEmpty(text)) {
                        // color_19afff marks searchKey within the message text.
                        content.setText(HighLightKeyWordUtil.getHighLightKeyWord(mContext.getResources().getColor(R.color.color_19afff),text,searchKey));
                    }else {
                        content.setText("");
                    }
                    break;
                case "GIF":
                case "IMG":
                    content.setText(mContext.getString(R.string.picture_conv));
                    break;
                case "EMOTICON":
                    content.setText(mContext.getString(R.string.emotion_conv));
                    break;
                case "VOICE":
                    content.setText(mContext.getString(R.string.voice_conv));
                    break;
                case "VIDEO":
                    content.setText(mContext.getString(R.string.video_conv));
                    break;
                case "MAP":
                    content.setText(mContext.getString(R.string.location_conv));
                    break;
                case "ROOM_AT_NEW":
                    // Mentions are read from the raw payload through RoomMsgHelper, not from the
                    // decoded ChatMsg.
                    DfRoomAtNew roomAt = RoomMsgHelper.getRoomAt(item.getPayload());
                    if (roomAt != null && !StringUtils.isEmpty(roomAt.getText())) {
                        content.setText(HighLightKeyWordUtil.getHighLightKeyWord(mContext.getResources().getColor(R.color.color_19afff),roomAt.getText(),searchKey));
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception from decoding, parsing or the cases lands here. For example, a null
            // ChatMsg reaching the text case throws on getMessage.
            content.setText(mContext.getString(R.string.unknow));
        }

    }
}
