/*
 * Binds each ChatMsg in the chat list to its row view, choosing what to draw from the message's
 * bizType string. convert() first logs and skips signalling types, stops early for undefined
 * layouts, and fills customer-service and room event rows with a single line of text before
 * returning. Every other message runs through the whole chain of set* renderers in a fixed order.
 * Each renderer returns at once unless bizType is its own, so only matching renderers fill the
 * shared view ids such as tvText and bivPic. Avatar, name, time, read state, error state and
 * recall decorations are applied afterwards. Room member names arrive asynchronously through
 * ChatPresenter subscriptions, and click events go to optional listeners installed through the
 * public setters.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.ChatCode;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.ChatDisplayInfo;
import cn.quaviro.dfchatlib.model.ChatImageDisplay;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.crm.CrmContract;
import cn.quaviro.dfchatlib.model.crm.CrmCustomer;
import cn.quaviro.dfchatlib.model.crm.CrmCustomerOpportunity;
import cn.quaviro.dfchatlib.model.crm.CrmIntentionCustomer;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.model.msg.DfProduct;
import cn.quaviro.dfchatlib.model.msg.FansCommonProblem;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatShowBiggerTextActivity;
import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnAvatarClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnCollectionLongClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnCrmMsgClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnErrorClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnFileClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnFriendDeleteClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnImgClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnMapClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnMsgReEditListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnProductClickListener;
import cn.quaviro.dfchatlib.ui.adapter.layout.ChatLayout;
import cn.quaviro.dfchatlib.ui.chat.ChatAtUtils;
import cn.quaviro.dfchatlib.ui.presenter.ChatPresenter;
import cn.quaviro.dfchatlib.util.CornerTransform;
import cn.quaviro.dfchatlib.util.FileUtils;
import cn.quaviro.dfchatlib.util.ImageUtils;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.OnDoubleClickListener;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TextUtil;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.util.audio.AudioPlayManager;
import cn.quaviro.dfchatlib.util.audio.IAudioPlayListener;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.BubbleImageView;
import cn.quaviro.dfchatlib.widget.CrmCircleBar;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Row adapter over ChatMsg built on LQRAdapterForRecyclerView. The base class is given the same
 * list that getItemViewType reads through mData, so layout choice and binding see the same
 * messages.
 */
public class ChatAdapter extends LQRAdapterForRecyclerView<ChatMsg> {

    /**
     * Used for string and colour resources, for Glide requests and for startActivity when a video
     * or enlarged text is opened.
     */
    private Context mContext;
    /**
     * The same list handed to the base constructor. getItemViewType passes it to ChatLayout with
     * the position to pick the row layout.
     */
    private List<ChatMsg> mData;
    /**
     * Compared with JumpHelper.SESSION_TYPE_PRIVATE and SESSION_TYPE_GROUP. It selects private or
     * room read-state text, the recall wording, and whether tapping the read label opens the room
     * read list.
     */
    private int sessionType;
    /**
     * Adapter-wide channel. When it is 2 the read-state label is hidden for every message,
     * whatever the message's own channel is.
     */
    private int channel;
    /**
     * Denominator for room unread counts in setReadOrUnRead. A value of zero or less makes every
     * own room message show the all-read text.
     */
    private int roomMemberCounts;
    /**
     * Supplies getRoomNoInfo observables for room member names and avatars. Each subscription is
     * handed back through addSubscription, so the presenter holds it.
     */
    private ChatPresenter chatPresenter;
    /**
     * Optional callbacks, each installed by its setter below. Every handler checks its field for
     * null at event time, so an unset listener just makes that gesture do nothing.
     */
    private OnImgClickListener onImgClickListener;
    private OnAvatarClickListener onAvatarClickListener;
    private OnErrorClickListener onErrorClickListener;
    private OnMapClickListener onMapClickListener;
    private OnFileClickListener onFileClickListener;
    private OnCollectionLongClickListener onCollectionLongClickListener;
    private OnProductClickListener onProductClickListener;
    private OnFriendDeleteClickListener onFriendDeleteClickListener;
    private OnMsgReEditListener onMsgReEditListener;
    private OnCrmMsgClickListener onCrmMsgClickListener;


    /**
     * Stores the session settings used during binding. No setters exist for sessionType, channel,
     * roomMemberCounts or chatPresenter, so they stay fixed for the adapter's lifetime.
     */
    public ChatAdapter(Context context, List<ChatMsg> data, int sessionType, int channel, int roomMemberCounts, ChatPresenter chatPresenter) {
        super(context, data);
        mContext = context;
        mData = data;
        this.sessionType = sessionType;
        this.channel = channel;
        this.roomMemberCounts = roomMemberCounts;
        this.chatPresenter = chatPresenter;
    }

    /**
     * Binds one row. Guard clauses handle rows that need only a single text or nothing at all.
     * Everything else falls through to the renderer chain and then the shared decorations. The
     * order matters: setMsgRecall runs last so that its visibility swap of chatMsgContent has the
     * final say over content the renderers just bound.
     */
    @Override
    public void convert(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {

        // Friend requests, deletions, blacklist changes, online status, read receipts and recalls
        // are signalling types. If one of them reaches the list it is logged as an error with its
        // JSON, and the row is left unbound.
        if ("ADD_FRIEND_REQUEST".equals(item.getBizType()) ||
                "DEL_FRIEND".equals(item.getBizType()) ||
                "PULL_BLACK_FRIEND".equals(item.getBizType()) ||
                "CANCEL_PULL_BLACK_FRIEND".equals(item.getBizType()) ||
                "ON_LINE_STATUS".equals(item.getBizType()) ||
                "MSG_READ".equals(item.getBizType()) ||
                "ROOM_READ".equals(item.getBizType()) ||
                "MSG_RECALL".equals(item.getBizType()) ||
                "ROOM_RECALL".equals(item.getBizType())) {
            LogUtils.e("error msg biz = " + item.getBizType());
            LogUtils.json("error msg biz = ", item);
            return;
        }

        // ChatLayout gave this position no known layout. The empty click listener makes
        // tvNotification clickable, so taps stop there and do nothing. Returning here also skips
        // the avatar, time and state decorations.
        if (getItemViewType(position) == ChatLayout.UNDEFINE_MSG) {
            LogUtils.json("undefine msg = ", item);
            View notificationView = helper.getView(R.id.tvNotification);
            notificationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return;
        }

        // Customer-service event rows set only tvKFEvent and return. They get no avatar, time,
        // read-state, error or recall handling.
        if ("KE_FU_CUSTOMER_INFO".equals(item.getBizType())) {
            helper.setText(R.id.tvKFEvent, KeFuMsgHelper.keFuCustomerInfoMsg(item));
            return;
        }
        if ("KE_FU_FANS_OVER_TIME".equals(item.getBizType())) {
            // For fans-over-time events the stored message text is shown as parsed, with no extra
            // wording added.
            helper.setText(R.id.tvKFEvent, MsgHelper.parseText(item.getMessage()));
            return;
        }
        if ("KE_FU_RECEPTION_END".equals(item.getBizType())) {
            String endMsg = KeFuMsgHelper.fansOverTimeTip(item.getMessage());
            // fansOverTimeTip can return null. In that case an empty string is set, so the row
            // shows no text.
            helper.setText(R.id.tvKFEvent, endMsg == null ? "" : endMsg);
            return;
        }

        if ("FANS_COMMON_PROBLEM".equals(item.getBizType())) {
            // Common-problem rows use their own layout filler, which also forces the
            // customer-service default avatar, and then return before the generic chain.
            setFansCommonProblem(helper, item, position);
            return;
        }

        if ("FANS_HOME_WELCOME_LINE_UP_OFF_WORK".equals(item.getBizType())) {
            // Welcome, queueing and off-work notices are plain text with the customer-service
            // avatar. They return before any other renderer runs.
            setFansHomeWelcomeLineUpOffWork(helper, item, position);
            return;
        }

        if ("KE_FU_PAS_ON".equals(item.getBizType())) {
            // Hand-over events write KeFuMsgHelper.passOn's text into the customer-service event
            // line.
            helper.setText(R.id.tvKFEvent, KeFuMsgHelper.passOn(item.getMessage()));
            return;
        }

        if ("ROOM_JOIN_APPLY".equals(item.getBizType())) {
            // Join applications bind nothing at all, not even time or avatar.
            return;
        }

        if ("ROOM_CREATE".equals(item.getBizType())) {
            // Room event rows write a one-line tip into tvEvent, built by RoomMsgHelper from the
            // message payload, and return. The same holds for every branch down to
            // ROOM_OWNER_CHANGE.
            helper.setText(R.id.tvEvent, RoomMsgHelper.getCreateRoomTip(item.getMessage()));
            return;
        }
        if ("ROOM_JOIN".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.joinName(item.getMessage()));
            return;
        }

        if ("ROOM_KICK".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.kickMsg(item.getMessage()));
            return;
        }

        if ("ROOM_DELETE".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.roomDelete(item.getMessage()));
            return;
        }
        if ("ROOM_ADMIN_CHANGE".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.roomAdminChangeMsg(item.getMessage()));
            return;
        }
        if ("ROOM_REMOVE".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.roomRemove(item.getMessage()));
            return;
        }
        if ("ROOM_NAME".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.roomNameMsg(item.getMessage()));
            return;
        }
        if ("ROOM_FORBIDDEN".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.forbiddenMsg(item.getMessage()));
            return;
        }
        if ("ROOM_OWNER_CHANGE".equals(item.getBizType())) {
            helper.setText(R.id.tvEvent, RoomMsgHelper.roomChangeOwner(item.getMessage()));
            return;
        }

        // ROOM_BULLETIN does not return. After the bulletin text and link styling are applied it
        // continues into the renderer chain and the shared decorations below. No renderer there
        // matches its bizType, so only those decorations change the row further.
        if ("ROOM_BULLETIN".equals(item.getBizType())) {
            TextView tvText = (TextView) helper.getView(R.id.tvText);
            tvText.setText(RoomMsgHelper.roomBulletin(item.getMessage()));
            TextUtil.textLink(mContext, tvText);
        }

        /**语音 */
        if ("VOICE_CALL_CANCEL".equals(item.getBizType())) {
            // Wording depends on direction. The caller (isSendMsg is true) sees the "cancel"
            // string, and the other side sees the "_other" variant.
            if (isSendMsg(item)) {
                helper.setText(R.id.tvText, mContext.getString(R.string.voice_call_cancel));
            } else {
                helper.setText(R.id.tvText, mContext.getString(R.string.voice_call_cancel_other));
            }
            // Ended-call rows show the end icon and hide the answer icon. The agree branch does
            // the reverse.
            helper.setViewVisibility(R.id.ivCallingEnd, View.VISIBLE);
            helper.setViewVisibility(R.id.ivCallingAnswer, View.GONE);
        }
        if ("VOICE_CALL_REJECT".equals(item.getBizType())) {
            if (isSendMsg(item)) {
                helper.setText(R.id.tvText, mContext.getString(R.string.voice_call_reject));
            } else {
                helper.setText(R.id.tvText, mContext.getString(R.string.voice_call_reject_other));
            }
            helper.setViewVisibility(R.id.ivCallingEnd, View.VISIBLE);
            helper.setViewVisibility(R.id.ivCallingAnswer, View.GONE);
        }
        if ("VOICE_CALL_TIMEOUT".equals(item.getBizType())) {
            if (isSendMsg(item)) {
                helper.setText(R.id.tvText, mContext.getString(R.string.voice_call_time_out));
            } else {
                // On timeout the receiving side is shown voice_call_cancel_other, the same text as
                // for a call the caller cancelled.
                helper.setText(R.id.tvText, mContext.getString(R.string.voice_call_cancel_other));
            }
            helper.setViewVisibility(R.id.ivCallingEnd, View.VISIBLE);
            helper.setViewVisibility(R.id.ivCallingAnswer, View.GONE);
        }
        if ("VOICE_CALL_AGREE".equals(item.getBizType())) {
            // For an accepted call the message text is shown after a fixed duration label, with
            // the answer icon visible.
            helper.setText(R.id.tvText, "通话时长 " + MsgHelper.parseText(item.getMessage()));
            helper.setViewVisibility(R.id.ivCallingEnd, View.GONE);
            helper.setViewVisibility(R.id.ivCallingAnswer, View.VISIBLE);
        }


        // Each renderer returns immediately unless the bizType is its own. setText also covers
        // ROOM_AT and ADD_FRIEND_RESPONSE, and setRoomAt covers ROOM_AT_NEW.
        setText(helper, item, position); /** 文本 */
        setRoomAt(helper, item, position); /** 群@ */
        setImage(helper, item, position); /** 图片 */
        setGif(helper, item, position); /** 动图 */
        setEmoticon(helper, item, position); /** 表情 */
        setVoice(helper, item, position); /** 语音 */
        setVideo(helper, item, position); /** 视频 */
        setMap(helper, item, position); /** 地图 */
        setFile(helper, item, position); /** 文件 */
        setProduct(helper, item, position); /** 产品 */
        setCrmIntentionCustomer(helper, item, position); /** 意向客户 */
        setCrmCustomer(helper, item, position); /** 客户 */
        setCrmCustomerOpportunity(helper, item, position); /** 商机 */
        setCrmContract(helper, item, position); /** 合同 */
        // The shared decorations run for every message that reaches this point, event rows such as
        // ROOM_BULLETIN and voice-call results included.
        setAvatarAndName(helper, item, position); /** 头像和姓名 */
        setTime(helper, item);
        setReadOrUnRead(helper, item);
        setBlacklistOrDeleteOrSendError(helper, item, position);
        setMsgRecall(helper, item);

    }

    //消息撤回
    private void setMsgRecall(LQRViewHolderForRecyclerView helper, ChatMsg item) {
        // Recall handling applies only to types ChatCode.isBaseType accepts. Other rows keep their
        // content visibility untouched.
        if (!ChatCode.isBaseType(item.getBizType())) {
            return;
        }
        // A recall flag of 1 hides the original content and shows the recall notice in its place.
        if (item.getRecall() == 1) {
            helper.setViewVisibility(R.id.chatMsgContent, View.GONE);
            helper.setViewVisibility(R.id.chatRecallLayout, View.VISIBLE);

            // Re-edit is offered only for the user's own TEXT messages within two minutes of
            // sending, that is when timestamp + 120000 ms >= now. Example: sent at 1,000,000 ms,
            // at 1,100,000 the check is 1,120,000 >= 1,100,000, so the button is visible; at
            // 1,130,000 it is hidden. The check runs at bind time only, so the button stays until
            // the row is bound again.
            if (MsgHelper.isMine(item) && StringUtils.isEquals("TEXT", item.getBizType())
                    && (item.getTimestamp() + 2 * 60 * 1000L >= System.currentTimeMillis())) {
                helper.setViewVisibility(R.id.chatRecallEdit, View.VISIBLE);
            } else {
                helper.setViewVisibility(R.id.chatRecallEdit, View.GONE);
            }
            // The listener is attached whether or not the button is visible. It re-checks TEXT and
            // passes the parsed message text to the re-edit listener, doing nothing when none is
            // set.
            helper.getView(R.id.chatRecallEdit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEquals("TEXT", item.getBizType())) {
                        if (onMsgReEditListener != null) {
                            onMsgReEditListener.onReEdit(MsgHelper.parseText(item.getMessage()));
                        }
                    }
                }
            });
            // In group sessions the other person's name comes from an asynchronous lookup keyed by
            // msgAccount. When the emitted info is null the chatRecall text is left as it was.
            if (sessionType == JumpHelper.SESSION_TYPE_GROUP) {
                chatPresenter.addSubscription(chatPresenter.getRoomNoInfo(item.getMsgAccount()).subscribe(new Consumer<ChatDisplayInfo>() {
                    @Override
                    public void accept(ChatDisplayInfo info) throws Exception {
                        if (info == null) {
                            return;
                        }
                        // Own recalls use the "your" string. Otherwise the member name is joined
                        // in front of recall_msg_who.
                        String text = MsgHelper.isMine(item) ? mContext.getString(R.string.recall_msg_your) : StringUtils.getJoinString(info.getName(), mContext.getString(R.string.recall_msg_who));
                        helper.setText(R.id.chatRecall, text);
                    }
                }));
            } else {
                // Private sessions need no lookup; the two fixed strings cover self and the peer.
                String text = MsgHelper.isMine(item) ? mContext.getString(R.string.recall_msg_your) : mContext.getString(R.string.recall_msg_other);
                helper.setText(R.id.chatRecall, text);
            }

        } else {
            // Non-recalled rows restore the content and hide the notice. Both branches set both
            // views, so a row previously bound to a recalled message shows correctly.
            helper.setViewVisibility(R.id.chatMsgContent, View.VISIBLE);
            helper.setViewVisibility(R.id.chatRecallLayout, View.GONE);
        }

    }

    //已读 未读
    private void setReadOrUnRead(LQRViewHolderForRecyclerView helper, ChatMsg item) {
        // Read state is handled only for base types, and it returns before tvReadState is even
        // looked up.
        if (!ChatCode.isBaseType(item.getBizType())) {
            return;
        }
        TextView tvReadState = (TextView) helper.getView(R.id.tvReadState);
        // Either channel 2 check hides the label: the adapter-wide one here, or the message's own
        // channel just below.
        if (channel != 2) {
            // Only the user's own messages carry a read label. Incoming messages hide it.
            if (ChatCode.isBaseType(item.getBizType()) && MsgHelper.isMine(item)) {
                if (item.getChannel() == 2) {
                    tvReadState.setVisibility(View.GONE);
                } else {
                    tvReadState.setVisibility(View.VISIBLE);
                    // Private chats show blue "unread" when read == 0. Otherwise they show grey
                    // "read", with the read time added after ": " when readTime is above 0.
                    if (sessionType == JumpHelper.SESSION_TYPE_PRIVATE) {
                        if (item.getRead() == 0) {
                            tvReadState.setTextColor(mContext.getResources().getColor(R.color.color_19afff));
                            tvReadState.setText(mContext.getString(R.string.state_unread));
                        } else {
                            tvReadState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                            if (item.getReadTime() > 0) {
                                String text = StringUtils.getJoinString(mContext.getString(R.string.state_read), ": ", TimeUtils.descriptiveData(item.getReadTime(), true));
                                tvReadState.setText(text);
                            } else {
                                tvReadState.setText(mContext.getString(R.string.state_read));
                            }
                        }
                    } else {
                        // A member count of zero or less is treated as all read. It returns here,
                        // before the click listener at the end of the method is attached.
                        if (roomMemberCounts <= 0) {
                            tvReadState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                            tvReadState.setText(mContext.getString(R.string.state_read_all));
                            return;
                        }
                        // The JSON list holds the accounts that have read the message. Example
                        // with 5 members: a null or empty list gives "unread 5", 2 entries give
                        // "unread 3", and 5 or more entries give the all-read text.
                        List<Long> list = RoomMsgHelper.parseRoomReadList(item.getReadAccountsJson());
                        if (list == null || list.isEmpty()) { //未读
                            tvReadState.setTextColor(mContext.getResources().getColor(R.color.color_19afff));
                            tvReadState.setText(mContext.getString(R.string.state_unread_count, roomMemberCounts));
                        } else {
                            if ((list.size() >= roomMemberCounts)) {//全读
                                tvReadState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                                tvReadState.setText(mContext.getString(R.string.state_read_all));
                            } else { //未读
                                tvReadState.setTextColor(mContext.getResources().getColor(R.color.color_19afff));
                                tvReadState.setText(mContext.getString(R.string.state_unread_count, roomMemberCounts - list.size()));
                            }
                        }
                    }
                }
            } else {
                tvReadState.setVisibility(View.GONE);
            }
        } else {
            tvReadState.setVisibility(View.GONE);
        }

        // Tapping the label opens the room read list for this topic and message, but only in group
        // sessions. In private sessions the tap does nothing.
        tvReadState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionType == JumpHelper.SESSION_TYPE_GROUP) {
                    JumpHelper.toRoomReadList(mContext, item.getTopicId(), item.getMsgId());
                }
            }
        });
    }

    /**
     * 消息发送中，发送失败，拉黑，删除
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setBlacklistOrDeleteOrSendError(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {

        // Only message types ChatCode.isSupportMsgType accepts get error, delete or blacklist
        // handling.
        if (!ChatCode.isSupportMsgType(item.getBizType())) {
            return;
        }

        TextView tvDelState = (TextView) helper.getView(R.id.tvDelState);
        TextView tvBlacklist = (TextView) helper.getView(R.id.tvBlacklist);
        // sendState 3 shows the deleted label. Tapping the error view passes the message, its
        // position and its msgAccount to the friend-delete listener.
        if (item.getSendState() == 3) {
            tvDelState.setVisibility(View.VISIBLE);
            tvBlacklist.setVisibility(View.GONE);
            helper.setViewVisibility(R.id.llError, View.VISIBLE);
            helper.getView(R.id.llError).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFriendDeleteClickListener != null) {
                        onFriendDeleteClickListener.onFriendDelete(item, position, item.getMsgAccount());
                    }
                }
            });
        } else if (item.getSendState() == 4) {//黑名单
            tvDelState.setVisibility(View.GONE);
            tvBlacklist.setVisibility(View.VISIBLE);
            helper.setViewVisibility(R.id.llError, View.VISIBLE);
            helper.getView(R.id.llError).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // For every other state both labels are hidden, and the error area shows only for
            // SEND_ERROR.
            tvDelState.setVisibility(View.GONE);
            tvBlacklist.setVisibility(View.GONE);
            if (item.getSendState() == AppConst.SEND_ERROR) {
                helper.setViewVisibility(R.id.llError, View.VISIBLE);
            } else if (item.getSendState() == AppConst.SEND_ING) { //设置进度条
                // While sending, llError is hidden whether or not the percent is above 0. Upload
                // progress is drawn by the type-specific renderers instead.
                if (item.getPercent() <= 0) {
                    helper.setViewVisibility(R.id.llError, View.GONE);
                } else {
                    helper.setViewVisibility(R.id.llError, View.GONE);
                }

            } else {
                helper.setViewVisibility(R.id.llError, View.GONE);
            }
            // The listener is attached even when llError is hidden. A tap passes the position and
            // message to the error listener, if one is set.
            helper.getView(R.id.llError).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onErrorClickListener != null) {
                        onErrorClickListener.onErrorEvent(position, item);
                    }
                }
            });
        }
    }

    /**
     * The decision to show a time divider is taken from the message's isShowTime flag, not worked
     * out here. The label is TimeUtils' descriptive form of the message timestamp.
     */
    private void setTime(LQRViewHolderForRecyclerView helper, ChatMsg item) {
        if (item.isShowTime()) {
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE);
            helper.setText(R.id.tvTime, TimeUtils.descriptiveData(item.getTimestamp(), true));
        } else {
            helper.setViewVisibility(R.id.tvTime, View.GONE);
        }
    }

    /**
     * Fills the avatar and sender name and wires avatar clicks. Undefined layouts hide both views
     * and return, and every other row makes them visible before the per-sender branches adjust the
     * name.
     */
    private void setAvatarAndName(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        AvatarView ivHeader = (AvatarView) helper.getView(R.id.ivAvatar);
        TextView tViewName = (TextView) helper.getView(R.id.tvName);
        if (getItemViewType(position) == ChatLayout.UNDEFINE_MSG) {
            ivHeader.setVisibility(View.GONE);
            tViewName.setVisibility(View.GONE);
            return;
        } else {
            ivHeader.setVisibility(View.VISIBLE);
            tViewName.setVisibility(View.VISIBLE);
        }
        String account = null;

        // Own messages take the name and avatar from SpChat. The name text is set but then hidden,
        // which still lets long-click handlers read it from tvName.
        if (MsgHelper.isMine(item)) {  //自己发的消息
            setHead(ivHeader, SpChat.getAccountName(), SpChat.getAccountHeadUrl());
            account = SpChat.getImAppAccount();
            tViewName.setText(StringUtils.disPlay(SpChat.getAccountName(), SpChat.getImAppAccount()));
            tViewName.setVisibility(View.GONE);
        } else {
            // Room messages show the sender name, filled asynchronously from
            // getRoomNoInfo(msgAccount). Avatar callbacks report fromAccount.
            if (MsgHelper.isRoom(item)) { //群聊消息
                tViewName.setVisibility(View.VISIBLE);
                chatPresenter.addSubscription(chatPresenter.getRoomNoInfo(item.getMsgAccount()).subscribe(new Consumer<ChatDisplayInfo>() {
                    @Override
                    public void accept(ChatDisplayInfo info) throws Exception {
                        if (info == null) {
                            return;
                        }
                        setHead(ivHeader, info.getName(), info.getHead());
                        tViewName.setText(info.getName());
                    }
                }));
                account = item.getFromAccount();
            } else {
                // Private chats read the peer from ChatFriendInfoCached static fields.
                // defaultHeader == 1 draws the name-based default avatar instead of loading the
                // cached head URL.
                if (ChatFriendInfoCached.defaultHeader == 1) {
                    ivHeader.setNameDefault(ChatFriendInfoCached.toChatName);
                } else {
                    setHead(ivHeader, ChatFriendInfoCached.toChatName, ChatFriendInfoCached.toChatHead);
                }
                account = ChatFriendInfoCached.toChatAccount;
                // The peer name is set for later reads by long-click handlers, though the view is
                // hidden.
                tViewName.setText(StringUtils.disPlay(ChatFriendInfoCached.toChatAccount, ChatFriendInfoCached.toChatName));
                tViewName.setVisibility(View.GONE);
            }
        }

        // Copied into a final local so the anonymous listeners can capture it. It may be null if
        // the source value is null.
        final String finalAccount = account;
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAvatarClickListener != null) {
                    onAvatarClickListener.onAvatarClick(finalAccount);
                }
            }
        });
        // The long click reads tvName at the moment of the press, so a room name that loaded after
        // binding is the one reported. It always returns true, consuming the press even with no
        // listener set.
        ivHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onAvatarClickListener != null) {
                    onAvatarClickListener.onAvatarLongClick(tViewName.getText().toString(), finalAccount);
                }
                return true;
            }
        });
    }

    /**
     * Thin wrapper over AvatarView.setData, so every avatar in this adapter is drawn from a name
     * plus an image URL.
     */
    private void setHead(AvatarView imageView, String name, String pic) {
        imageView.setData(name, pic);
    }

    /**
     * Renders FILE messages. A payload that fails to parse leaves the row untouched: no name,
     * size, icon or listeners are set.
     */
    private void setFile(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {

        if (!"FILE".equals(item.getBizType())) {
            return;
        }
        DfChatFile file = MsgHelper.parseFile(item.getMessage());
        if (file == null) {
            return;
        }
        helper.setText(R.id.tvFileName, file.getFileName());
        boolean isSend = isSendMsg(item);
        // The size text is StringUtils.bigDecimal of the file size plus a suffix. Received files
        // always get the unit_kb suffix. Own files get the sending string formatted with the
        // percent and a literal "%", or the error or success string, depending on sendState.
        if (item.getSendState() == AppConst.SEND_ING) {
            if (isSend) {
                helper.setText(R.id.tvFileSize, StringUtils.bigDecimal(file.getFileSize()) + mContext.getString(R.string.file_sending, item.getPercent()) + "%");
            } else {
                helper.setText(R.id.tvFileSize, StringUtils.bigDecimal(file.getFileSize()) + mContext.getString(R.string.unit_kb));
            }
        } else if (item.getSendState() == AppConst.SEND_ERROR) {
            if (isSend) {
                helper.setText(R.id.tvFileSize, StringUtils.bigDecimal(file.getFileSize()) + mContext.getString(R.string.file_send_error));
            } else {
                helper.setText(R.id.tvFileSize, StringUtils.bigDecimal(file.getFileSize()) + mContext.getString(R.string.unit_kb));
            }
        } else {
            if (isSend) {
                helper.setText(R.id.tvFileSize, StringUtils.bigDecimal(file.getFileSize()) + mContext.getString(R.string.file_send_success));
            } else {
                helper.setText(R.id.tvFileSize, StringUtils.bigDecimal(file.getFileSize()) + mContext.getString(R.string.unit_kb));
            }
        }


        // The icon is picked from the file suffix. The txt icon doubles as placeholder and error
        // image, so unknown or failed icons still show a file graphic.
        Glide.with(mContext).load(MsgHelper.getFileTypeIcon(file.getFileSuffix()))
                .apply(new RequestOptions()
                        .error(R.mipmap.file_icon_txt)
                        .placeholder(R.mipmap.file_icon_txt))
                .into((ImageView) helper.getView(R.id.ivFileType));
        RelativeLayout layoutFileParent = (RelativeLayout) helper.getView(R.id.layoutFileParent);
        // With no collection listener the long click returns false, so the press is not consumed
        // and the normal click handling still applies.
        layoutFileParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(layoutFileParent, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });
        layoutFileParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFileClickListener != null) {
                    onFileClickListener.onFileClick(file);
                }
            }
        });

    }

    private void setProduct(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        if (!"PRODUCT".equals(item.getBizType())) {
            return;
        }
        // PRODUCT payloads that fail to parse leave the card unbound.
        DfProduct product = MsgHelper.parseProduct(item.getMessage());
        if (product == null) {
            return;
        }
        helper.setText(R.id.productName, product.getName());
        // The price shown is the discount price behind a yuan sign.
        helper.setText(R.id.productPrice, StringUtils.getJoinString("¥", product.getDiscountPrice()));
        // Rounding with a 10 dp radius; the four flags passed to setExceptCorner select which
        // corners it leaves as they are.
        CornerTransform transformation = new CornerTransform(mContext, UIUtils.dip2Px(10));
        transformation.setExceptCorner(false, false, true, true);

        // skipMemoryCache(true) keeps this bitmap out of Glide's memory cache, so the image is
        // fetched again from the disk cache or network on each bind.
        Glide.with(mContext).asBitmap().load(product.getImg())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .error(R.mipmap.default_img)
                        .placeholder(R.mipmap.default_img)
                        .transform(transformation))
                .into((ImageView) helper.getView(R.id.bivPic));
        // Tapping the card passes the product URL to the product listener.
        helper.getView(R.id.itemChatProductLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductClickListener != null) {
                    onProductClickListener.onProductClick(product.getUrl());
                }
            }
        });

    }

    /**
     * 地图
     *
     * @param helper
     * @param item
     */
    private void setMap(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        // Renders MAP messages from the parsed location. A null parse leaves the row unbound.
        if (!"MAP".equals(item.getBizType())) {
            return;
        }
        LocationChatData data = MsgHelper.parseLoc(item.getMessage());
        if (data == null) {
            return;
        }
        // Name and address are concatenated directly, with no separator between them.
        helper.setText(R.id.tvLoc, data.getName() + data.getAddress());
        ImageView imageView = (ImageView) helper.getView(R.id.ivLocation);
        // The static map URL is built from longitude then latitude, while the click below reports
        // latitude then longitude. Keep each call's order when changing either one.
        Glide.with(mContext).load(MsgHelper.staticMap(data.getLongitude(), data.getLatitude()))
                .apply(new RequestOptions()
                        .error(R.mipmap.default_location)
                        .centerCrop()
                        .placeholder(R.mipmap.default_location))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMapClickListener != null) {
                    onMapClickListener.onMapClick(data.getLatitude(), data.getLongitude());
                }
            }
        });
        // Both the map image and its parent layout carry the collection long-click, so pressing
        // anywhere on the card reports the same message.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(imageView, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });
        // The assignment inside the expression leaves layoutLocParent effectively final, so the
        // anonymous listener can capture it.
        LinearLayout layoutLocParent;
        (layoutLocParent = (LinearLayout) helper.getView(R.id.layoutLocParent)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(layoutLocParent, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Renders VIDEO messages. The percent is always pushed to the bubble, and the play icon
     * replaces the progress overlay once the send is OK or the percent reaches 100.
     */
    private void setVideo(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        if (!"VIDEO".equals(item.getBizType())) {
            return;
        }
        DfChatVideo data = MsgHelper.parseVideo(item.getMessage());
        BubbleImageView bivPic = (BubbleImageView) helper.getView(R.id.bivPic);
        bivPic.setPercent(item.getPercent());
        if (item.getSendState() == AppConst.SEND_OK || item.getPercent() >= 100) { //设置进度条
            helper.getView(R.id.ivPlay).setVisibility(View.VISIBLE);
            bivPic.setProgressVisible(false);
        } else {
            helper.getView(R.id.ivPlay).setVisibility(View.GONE);
            bivPic.setProgressVisible(true);
        }

        // A missing payload or empty content shows a placeholder. No size is applied and no play
        // click is attached in this case.
        if (data == null || StringUtils.isEmpty(data.getContent())) {
            Glide.with(mContext).load(R.mipmap.dialog_toast_bg).into(bivPic);
        } else {
            // The bubble is resized to the limited display size UIUtils computes from the
            // payload's width and height, before any image is loaded into it.
            ChatImageDisplay display = UIUtils.getLimitChatImageSize(data.getWidth(), data.getHeight());
            ViewGroup.LayoutParams params = bivPic.getLayoutParams();
            params.width = display.getWidth();
            params.height = display.getHeight();
            bivPic.setLayoutParams(params);

            String url = "";
            // The local file is preferred for messages marked sendMsgLabel == 1 whose local path
            // exists on disk. GIF, emoticon, image and voice use the same rule.
            if (item.getSendMsgLabel() == 1 && !StringUtils.isEmpty(item.getLocalUrl()) && FileUtils.existsFile(item.getLocalUrl())) {
                url = item.getLocalUrl();
                ImageUtils.chatVideo(mContext, bivPic, item.getLocalUrl(), data.getContent());
            } else {
                url = data.getContent();
                // Remote content, detected by containing "http", shows the first frame that
                // OSSHelper's URL provides. Any other content is treated as a local file path.
                if (url.contains("http")) {
                    Glide.with(mContext).load(OSSHelper.getHelper().getVideoFirstFrame(data.getContent()))
                            .apply(new RequestOptions()
                                    .error(R.mipmap.dialog_toast_bg)
                                    .placeholder(R.mipmap.dialog_toast_bg))
                            .into(bivPic);
                } else {
                    Glide.with(mContext).load(Uri.fromFile(new File(data.getContent())))
                            .apply(new RequestOptions()
                                    .error(R.mipmap.dialog_toast_bg)
                                    .placeholder(R.mipmap.dialog_toast_bg))
                            .into(bivPic);
                }
            }

            // The URL chosen above, local or remote, is what VideoPlayActivity receives under
            // "video_url".
            final String invisibleUrl = url;
            bivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("video_url", invisibleUrl);
                    mContext.startActivity(intent);
                }
            });
        }
        // The long-click is attached even when the payload is missing, reporting the raw message.
        bivPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(bivPic, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Renders VOICE messages together with their transcription strip.
     */
    private void setVoice(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        if (!"VOICE".equals(item.getBizType())) {
            return;
        }

        // Translation state 1 shows the strip with its progress bar. Otherwise the bar is hidden
        // and the strip appears only when transcription text exists, being cleared and hidden when
        // it does not.
        if(item.getVoiceTranslateState() == 1){
            LogUtils.i("setVoice VoiceTranslateState");

            helper.setViewVisibility(R.id.item_chat_audio_ll, View.VISIBLE);
            helper.setViewVisibility(R.id.item_chat_audio_pb, View.VISIBLE);
        } else {
            helper.setViewVisibility(R.id.item_chat_audio_pb, View.GONE);

            if(!StringUtils.isEmpty(item.getVoiceTranslate())){
                helper.setText(R.id.item_chat_audio_tv, item.getVoiceTranslate());
                helper.setViewVisibility(R.id.item_chat_audio_ll, View.VISIBLE);
            } else {
                helper.setText(R.id.item_chat_audio_tv, "");
                helper.setViewVisibility(R.id.item_chat_audio_ll, View.GONE);
            }
        }

        // With an unparsable payload the duration, width and both listeners are left as they were.
        DfChatVoice data = MsgHelper.parseVoice(item.getMessage());
        ImageView ivAudio = (ImageView) helper.getView(R.id.ivAudio);
        if (data != null) {
            // The duration is shown in whole seconds, floored, with a minimum of 1. Example: 3.7
            // shows 3", and null or 0.4 shows 1".
            if (data.getLengthTime() == null || data.getLengthTime() < 1) {
                helper.setText(R.id.tvDuration, StringUtils.getJoinString("1\""));
            } else {
                helper.setText(R.id.tvDuration, StringUtils.getJoinString((int) Math.floor(data.getLengthTime()), "\""));
            }

            LinearLayout rlAudio = (LinearLayout) helper.getView(R.id.rlAudio);
            ViewGroup.LayoutParams params = rlAudio.getLayoutParams();
            // The bubble width comes from UIUtils.getAudioLength of the raw duration, so longer
            // clips draw wider bubbles.
            params.width = UIUtils.getAudioLength(data.getLengthTime());
            rlAudio.setLayoutParams(params);
            rlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file to play is resolved on each click, so a local file that disappears
                    // after binding falls back to the remote content.
                    String url = "";
                    if (item.getSendMsgLabel() == 1 && !StringUtils.isEmpty(item.getLocalUrl()) && FileUtils.existsFile(item.getLocalUrl())) {
                        url = item.getLocalUrl();
                    } else {
                        url = data.getContent();
                    }
                    // Playback goes through the shared AudioPlayManager instance. The callbacks
                    // animate ivAudio's background when it is an AnimationDrawable.
                    AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(url), new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri uri) {//开始播放
                            if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                animation.start();
                            }
                        }

                        @Override
                        public void onStop(Uri uri) {//停止播放
                            if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                // On stop or completion the animation is halted and reset to frame
                                // 0, so the icon returns to its idle frame.
                                AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                animation.stop();
                                animation.selectDrawable(0);
                            }
                        }

                        @Override
                        public void onComplete(Uri uri) {//播放完成
                            if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                animation.stop();
                                animation.selectDrawable(0);
                            }
                        }
                    });
                }
            });
            rlAudio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onCollectionLongClickListener != null) {
                        String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                        onCollectionLongClickListener.onLongClick(rlAudio, position, item.getMessage(), name);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Renders GIF messages into bivPic. An unparsable payload shows the failed-image drawable and
     * gets no tap handler.
     */
    private void setGif(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        if (!"GIF".equals(item.getBizType())) {
            return;
        }
        GifImageView imageView = (GifImageView) helper.getView(R.id.bivPic);
        DfChatImage data = MsgHelper.parseImage(item.getMessage());
        if (data != null) {
            String url = "";
            if (item.getSendMsgLabel() == 1 && !StringUtils.isEmpty(item.getLocalUrl()) && FileUtils.existsFile(item.getLocalUrl())) {
                url = item.getLocalUrl();
            } else {
                url = data.getContent();
            }
            // OSSHelper.getImage is given 0.0 here, whereas setImage passes the image height.
            Glide.with(mContext).load(OSSHelper.getHelper().getImage(url, 0.0))
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img_failed)
                            .placeholder(R.mipmap.default_img))
                    .into(imageView);

            final String finalUrl = url;
            // A tap reports the view, the resolved URL and the position to the image listener.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImgClickListener != null) {
                        onImgClickListener.onImgClick(imageView, finalUrl, position);
                    }
                }
            });

        } else {
            Glide.with(mContext).load(R.mipmap.default_img_failed)
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img_failed)
                            .placeholder(R.mipmap.default_img))
                    .into(imageView);
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(imageView, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Renders EMOTICON messages in the same way as setGif: a local or remote URL, getImage with
     * 0.0, a tap to the image listener and a collection long-click.
     */
    private void setEmoticon(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        if (!"EMOTICON".equals(item.getBizType())) {
            return;
        }
        GifImageView imageView = (GifImageView) helper.getView(R.id.bivPic);
        DfChatImage data = MsgHelper.parseImage(item.getMessage());
        if (data != null) {
            String url = "";
            if (item.getSendMsgLabel() == 1 && !StringUtils.isEmpty(item.getLocalUrl()) && FileUtils.existsFile(item.getLocalUrl())) {
                url = item.getLocalUrl();
            } else {
                url = data.getContent();
            }
            Glide.with(mContext).load(OSSHelper.getHelper().getImage(url, 0.0))
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img_failed)
                            .placeholder(R.mipmap.default_img))
                    .into(imageView);

            final String finalUrl = url;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImgClickListener != null) {
                        onImgClickListener.onImgClick(imageView, finalUrl, position);
                    }
                }
            });
        } else {
            Glide.with(mContext).load(R.mipmap.default_img_failed)
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img_failed)
                            .placeholder(R.mipmap.default_img))
                    .into(imageView);
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(imageView, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Renders IMG messages with an upload overlay.
     */
    private void setImage(LQRViewHolderForRecyclerView helper, ChatMsg item, int position) {
        if (!"IMG".equals(item.getBizType())) {
            return;
        }

        TextView tvPercent = (TextView) helper.getView(R.id.bivPicPercent);
        GifImageView imageView = (GifImageView) helper.getView(R.id.bivPic);
        //设置进度条
        if (item.getSendState() == AppConst.SEND_ING) {
            imageView.setAlpha(0.6f);
            tvPercent.setVisibility(View.VISIBLE);
        } else if (item.getSendState() == AppConst.SEND_ERROR) {
            imageView.setAlpha(0.6f);
            tvPercent.setVisibility(View.VISIBLE);
        } else {
            imageView.setAlpha(1.0f);
            tvPercent.setVisibility(View.GONE);
        }
        tvPercent.setText(StringUtils.getJoinString(item.getPercent(), "%"));

        DfChatImage data = MsgHelper.parseImage(item.getMessage());
        if (data != null) {
            // The view is resized from the payload dimensions before loading, so the bubble has
            // its final size while the placeholder shows.
            ChatImageDisplay display = UIUtils.getLimitChatImageSize(data.getWidth(), data.getHeight());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = display.getWidth();
            params.height = display.getHeight();
            imageView.setLayoutParams(params);

            String url = "";
            if (item.getSendMsgLabel() == 1 && !StringUtils.isEmpty(item.getLocalUrl()) && FileUtils.existsFile(item.getLocalUrl())) {
                url = item.getLocalUrl();
            } else {
                url = data.getContent();
            }
            // Unlike GIF and emoticon, the payload height is passed to OSSHelper.getImage.
            Glide.with(mContext).load(OSSHelper.getHelper().getImage(url, data.getHeight()))
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img_failed)
                            .placeholder(R.mipmap.default_img))
                    .into(imageView);

            final String finalUrl = url;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImgClickListener != null) {
                        onImgClickListener.onImgClick(imageView, finalUrl, position);
                    }
                }
            });

        } else {
            Glide.with(mContext).load(R.mipmap.default_img_failed)
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_img_failed)
                            .placeholder(R.mipmap.default_img))
                    .into(imageView);
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCollectionLongClickListener != null) {
                    String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                    onCollectionLongClickListener.onLongClick(imageView, position, item.getMessage(), name);
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * 文本消息
     *
     * @param helper
     * @param msg
     * @param position
     */
    private void setText(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {

        // TEXT and ROOM_AT share one renderer. ROOM_AT reads the text field of the room-at payload
        // and shows an empty string when it is missing.
        if ("TEXT".equals(msg.getBizType()) || "ROOM_AT".equals(msg.getBizType())) {
            TextView tv = (TextView) helper.getView(R.id.tvText);

            // chat_dou_tv is shown only when the message carries a non-empty expand string.
            helper.setViewVisibility(R.id.chat_dou_tv, StringUtils.isEmpty(msg.getExpandMsgString()) ? View.GONE : View.VISIBLE);

            if (("ROOM_AT".equals(msg.getBizType()))) {
                DfRoomAtNew data = RoomMsgHelper.getRoomAt(msg.getMessage());
                if (data == null || StringUtils.isEmpty(data.getText())) {
                    tv.setText("");
                } else {
                    tv.setText(data.getText());
                }
            } else {
                tv.setText(MsgHelper.parseText(msg.getMessage()));
            }

            // The long click reports the displayed text rather than the raw JSON message, unlike
            // the media renderers.
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onCollectionLongClickListener != null) {
                        String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                        onCollectionLongClickListener.onLongClick(tv, position, tv.getText().toString(), name);
                        return true;
                    }
                    return false;
                }
            });
            // A double tap, detected by the touch listener, opens ChatShowBiggerTextActivity with
            // the current text under "CHAT_TEXT".
            tv.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    Intent intent = new Intent(mContext, ChatShowBiggerTextActivity.class);
                    intent.putExtra("CHAT_TEXT", tv.getText().toString());
                    mContext.startActivity(intent);
                }
            }));
            // Link handling is applied last, to the text set above.
            TextUtil.textLink(mContext, tv);

        } else if ("ADD_FRIEND_RESPONSE".equals(msg.getBizType())) {
            // Friend-accept rows show a fixed tip in tvText.
            helper.setText(R.id.tvText, mContext.getString(R.string.add_friend_response_tip));
        }
    }

    /**
     * Renders ROOM_AT_NEW messages. A null payload or empty text clears tvText.
     */
    private void setRoomAt(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        if ("ROOM_AT_NEW".equals(msg.getBizType())) {
            TextView tv = (TextView) helper.getView(R.id.tvText);
            DfRoomAtNew roomAtNew = RoomMsgHelper.getRoomAt(msg.getMessage());
            if (roomAtNew == null || StringUtils.isEmpty(roomAtNew.getText())) {
                tv.setText("");
            } else {
                // For own messages the text is cleared and then rebuilt by appending the spans
                // from ChatAtUtils in order. If the span list is null or empty, the plain text is
                // shown instead. Other people's messages always show the plain text.
                if (isSendMsg(msg)) {
                    tv.setText("");
                    List<SpannableString> list = ChatAtUtils.getInstance().parseRoomAtData(mContext, msg, roomAtNew);
                    if (list == null || list.isEmpty()) {
                        tv.setText(roomAtNew.getText());
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            tv.append(list.get(i));
                        }
                    }
                } else {
                    tv.setText(roomAtNew.getText());
                }
            }
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onCollectionLongClickListener != null) {
                        String name = ((TextView) helper.getView(R.id.tvName)).getText().toString();
                        onCollectionLongClickListener.onLongClick(tv, position, tv.getText().toString(), name);
                        return true;
                    }
                    return false;
                }
            });
            tv.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    Intent intent = new Intent(mContext, ChatShowBiggerTextActivity.class);
                    intent.putExtra("CHAT_TEXT", tv.getText().toString());
                    mContext.startActivity(intent);
                }
            }));
            TextUtil.textLink(mContext, tv);
        }
    }

    /**
     * 意向客户
     *
     * @param helper
     * @param msg
     * @param position
     */
    private void setCrmIntentionCustomer(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        // Fills the intention-customer card. It needs both detail and basic, and returns without
        // binding anything if either is missing.
        if (!"CRM_INTENTION_CUSTOMER".equals(msg.getBizType())) {
            return;
        }
        CrmIntentionCustomer data = MsgHelper.crmIntentionCustomer(msg.getMessage());
        if (data == null) {
            return;
        }
        if (data.getDetail() == null || data.getDetail().getBasic() == null) {
            return;
        }
        helper.setText(R.id.crmCustomerName, data.getDetail().getBasic().getCustomerName());
        helper.setText(R.id.crmMobilePhone, data.getDetail().getBasic().getMobilePhone());
        SimpleRatingBar ratingBar = (SimpleRatingBar) helper.getView(R.id.crmIntentionStar);
        // The intention star value drives the rating bar directly. The follow-up time is the basic
        // createTime converted with TimeUtils.utc2Local.
        ratingBar.setRating(data.getDetail().getBasic().getIntentionStar());
        helper.setText(R.id.crmFollowUpTime, mContext.getString(R.string.crm_follow_up_time, TimeUtils.utc2Local(data.getDetail().getBasic().getCreateTime())));
        helper.setText(R.id.crmIntentionStatus, data.getDetail().getBasic().getIntentionStatus());
        helper.getView(R.id.crmMsgLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCrmMsgClickListener != null) {
                    // The click passes the card URL and the basic record id to the CRM listener.
                    onCrmMsgClickListener.onCrmMsgClick(data.getUrl(), data.getDetail().getBasic().getId());
                }
            }
        });
    }

    /**
     * 客户
     *
     * @param helper
     * @param msg
     * @param position
     */
    private void setCrmCustomer(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        // Fills the customer card. A missing detail returns early. Basic, member and consume are
        // each optional, and only their own fields are skipped when absent.
        if (!"CRM_CUSTOMER".equals(msg.getBizType())) {
            return;
        }
        CrmCustomer data = MsgHelper.crmCustomer(msg.getMessage());
        if (data == null) {
            return;
        }

        if (data.getDetail() == null) {
            return;
        }

        // The avatar uses the creator name with the customer profile image, and the name field
        // shows the customer name. The click handler is attached only when basic exists.
        if (data.getDetail().getBasic() != null) {
            AvatarView avatarView = (AvatarView) helper.getView(R.id.crmProFile);
            avatarView.setData(data.getDetail().getBasic().getCreatorName(), data.getDetail().getBasic().getProfile());
            helper.setText(R.id.crmCreatorName, data.getDetail().getBasic().getCustomerName());
            helper.setText(R.id.crmMobilePhone, data.getDetail().getBasic().getMobilePhone());
            helper.getView(R.id.crmMsgLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCrmMsgClickListener != null) {
                        onCrmMsgClickListener.onCrmMsgClick(data.getUrl(), data.getDetail().getBasic().getId());
                    }
                }
            });
        }

        // 客户来源
        if ((data.getDetail().getMember() != null && data.getDetail().getMember().getSubscribeInfo() != null)) {
            helper.setViewVisibility(R.id.crmSource, View.VISIBLE);
            helper.setText(R.id.crmSource, "公众号");
        } else {
            if (data.getDetail().getBasic() == null
                    || StringUtils.isEmpty(data.getDetail().getBasic().getCustomData().getSource())) {
                helper.setViewVisibility(R.id.crmSource, View.GONE);
            } else {
                helper.setViewVisibility(R.id.crmSource, View.VISIBLE);
                helper.setText(R.id.crmSource, data.getDetail().getBasic().getCustomData().getSource());
            }
        }

        // 会员信息
        TextView crmMemberInfo = (TextView) helper.getView(R.id.crmMemberInfo);
        // A VIP tag appears only when the member has non-empty member info.
        if ((data.getDetail().getMember() != null && !StringUtils.isEmpty(data.getDetail().getMember().getMemberInfo()))) {
            crmMemberInfo.setVisibility(View.VISIBLE);
            crmMemberInfo.setText("VIP");
        } else {
            crmMemberInfo.setVisibility(View.GONE);
            crmMemberInfo.setText("");
        }


        // The subscribe time falls back to no_data when either the member or its subscription info
        // is absent.
        if (data.getDetail().getMember() != null) {
            if (data.getDetail().getMember().getSubscribeInfo() == null) {
                helper.setText(R.id.crmSubscribeInfoTime, mContext.getString(R.string.no_data));
            } else {
                helper.setText(R.id.crmSubscribeInfoTime, mContext.getString(R.string.crm_subscribe_info_time, TimeUtils.utc2Local(data.getDetail().getMember().getSubscribeInfo().getSubscribeTime())));
            }
        } else {
            helper.setText(R.id.crmSubscribeInfoTime, mContext.getString(R.string.no_data));
        }
        // Consume fields are written only when consume exists. Without it, the last-consumed,
        // total-price and order-count views are not updated in this call.
        if (data.getDetail().getConsume() != null) {
            if (StringUtils.isEmpty(data.getDetail().getConsume().getLastConsumedTime())) {
                helper.setText(R.id.crmLastConsumedTime, mContext.getString(R.string.no_data));
            } else {
                helper.setText(R.id.crmLastConsumedTime, mContext.getString(R.string.crm_last_consumed_time, data.getDetail().getConsume().getLastConsumedTime()));
            }

            helper.setText(R.id.crmTotalOrderPrice, String.valueOf(data.getDetail().getConsume().getTotalOrderPrice()));
            helper.setText(R.id.crmTotalOrder, mContext.getString(R.string.crm_total_order, data.getDetail().getConsume().getTotalOrder()));
        }

    }

    /**
     * 商机
     *
     * @param helper
     * @param msg
     * @param position
     */
    private void setCrmCustomerOpportunity(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        if (!"CRM_CUSTOMER_OPPORTUNITY".equals(msg.getBizType())) {
            return;
        }
        // Fills the opportunity card from the parsed detail, returning early when the payload or
        // detail is null.
        CrmCustomerOpportunity data = MsgHelper.crmCustomerOpportunity(msg.getMessage());
        if (data == null) {
            return;
        }
        if (data.getDetail() == null) {
            return;
        }
        helper.setText(R.id.crmOpportunityName, data.getDetail().getOpportunityName());
        helper.setText(R.id.crmCustomerName, mContext.getString(R.string.crm_contract_customers, data.getDetail().getCustomerName()));
        helper.setText(R.id.crmOpStatus, mContext.getString(R.string.crm_op_status, data.getDetail().getStatus()));
        helper.setText(R.id.crmExpectedMoney, mContext.getString(R.string.crm_expected_money, String.valueOf(data.getDetail().getExpectedMoney())));
        helper.setText(R.id.crmExpectedSignTime, mContext.getString(R.string.crm_expected_sign_time, TimeUtils.utc2Local(data.getDetail().getExpectedSignTime())));
        // The intention value appears twice: as text with "%" and on the circle bar, which also
        // receives the fixed second argument 200.
        helper.setText(R.id.crmOpIntention, StringUtils.getJoinString(data.getDetail().getIntention(), "%"));
        CrmCircleBar crmCircleBar = (CrmCircleBar) helper.getView(R.id.crmOpIntentionBar);
        crmCircleBar.update(data.getDetail().getIntention(), 200);
        helper.getView(R.id.crmMsgLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCrmMsgClickListener != null) {
                    // The click passes the card URL and the opportunity id from detail.
                    onCrmMsgClickListener.onCrmMsgClick(data.getUrl(), data.getDetail().getId());
                }
            }
        });
    }

    /**
     * 合同
     *
     * @param helper
     * @param msg
     * @param position
     */
    private void setCrmContract(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        // Fills the contract card: status, signing, people, repayment progress and course list.
        if (!"CRM_CONTRACT".equals(msg.getBizType())) {
            return;
        }
        CrmContract data = MsgHelper.crmContract(msg.getMessage());
        if (data == null) {
            return;
        }
        if (data.getDetail() == null) {
            return;
        }

        helper.setText(R.id.crmContractNo, data.getDetail().getContractNo());
        // Known status codes map to localized strings. Unknown or empty codes show no_data.
        if (!StringUtils.isEmpty(data.getDetail().getStatus())) {
            switch (data.getDetail().getStatus()) {
                case "ineffective":
                    helper.setText(R.id.crmStatus, mContext.getString(R.string.crm_contract_ineffective));
                    break;
                case "effective":
                    helper.setText(R.id.crmStatus, mContext.getString(R.string.crm_contract_effective));
                    break;
                case "done":
                    helper.setText(R.id.crmStatus, mContext.getString(R.string.crm_contract_done));
                    break;
                default:
                    helper.setText(R.id.crmStatus, mContext.getString(R.string.no_data));
                    break;
            }
        } else {
            helper.setText(R.id.crmStatus, mContext.getString(R.string.no_data));
        }

        // The signed flag picks between the signed and unsigned strings.
        helper.setText(R.id.crmSignStatus, data.getDetail().getSignStatus() ? mContext.getString(R.string.crm_contact_sign) : mContext.getString(R.string.crm_contact_un_sign));
        helper.setText(R.id.crmContractName, data.getDetail().getContractName());
        helper.setText(R.id.crmLeaderName, mContext.getString(R.string.crm_contract_follower, data.getDetail().getLeaderName()));
        // The customer name is written only when a customer is attached.
        if (data.getDetail().getCustomer() != null) {
            helper.setText(R.id.crmCustomersName, mContext.getString(R.string.crm_contract_customers, data.getDetail().getCustomer().getCustomerName()));
        }

        //回款进度
        ProgressBar pbCashReturnRate = (ProgressBar) helper.getView(R.id.crmCashReturnRate);
        pbCashReturnRate.setProgress(data.getDetail().getCashReturnRate());

        //回款进度数值显示
        TextView tvCashReturnRate = (TextView) helper.getView(R.id.crmCashReturnRateText);
        tvCashReturnRate.setText(StringUtils.getJoinString(data.getDetail().getCashReturnRate(), "%"));
        // A positive rate moves the label over the bar. post() defers this until layout, so both
        // widths are measured. Example: bar 400 px, label 60 px, rate 25 gives position 100 and
        // margin 100 - 30 = 70. At rate 100 the position 400 reaches the bar width, so the margin
        // becomes 400 - 30 - 30 = 340, keeping the label inside.
        if (data.getDetail().getCashReturnRate() > 0) {
            tvCashReturnRate.setBackgroundResource(R.drawable.shape_progressbar_progress_tv);
            tvCashReturnRate.post(new Runnable() {
                @Override
                public void run() {
                    //进度条总长度
                    int pbWidth = pbCashReturnRate.getWidth();
                    //当前进度的位置
                    double currentPosition = ((double) pbWidth / (double) 100) * data.getDetail().getCashReturnRate();
                    double leftMargin = currentPosition;
                    // 简单处理过界问题
                    if (currentPosition >= pbWidth) {
                        leftMargin = currentPosition - tvCashReturnRate.getWidth() / 2.;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCashReturnRate.getLayoutParams();
                    layoutParams.setMarginStart((int) leftMargin - tvCashReturnRate.getWidth() / 2);
                    tvCashReturnRate.setLayoutParams(layoutParams);
                }
            });
        } else {
            // Zero or a negative rate uses the plain background and puts the label back at margin
            // 0.
            tvCashReturnRate.setBackgroundResource(R.drawable.shape_progressbar_bg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCashReturnRate.getLayoutParams();
            layoutParams.setMarginStart(0);
            tvCashReturnRate.setLayoutParams(layoutParams);
        }

        //课程显示
        RecyclerView courseRv = (RecyclerView) helper.getView(R.id.crmCourseRv);
        // A fresh horizontal LinearLayoutManager is installed on each bind.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        courseRv.setLayoutManager(manager);


        if (data.getDetail().getCourseRecords() != null) {
            courseRv.setVisibility(View.VISIBLE);
            // The adapter is built inside post() so that courseRv.getWidth() is its measured
            // width. The list, the width and the current course id all go to CrmCourseAdapter.
            courseRv.post(new Runnable() {
                @Override
                public void run() {
                    CrmCourseAdapter adapter = new CrmCourseAdapter(mContext, courseRv.getWidth(),
                            data.getDetail().getCourseId(), data.getDetail().getCourseRecords());
                    courseRv.setAdapter(adapter);
                }
            });
        } else {
            // Without course records the list is hidden, and no adapter is set in this bind.
            courseRv.setVisibility(View.GONE);
        }


        helper.getView(R.id.crmMsgLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCrmMsgClickListener != null) {
                    onCrmMsgClickListener.onCrmMsgClick(data.getUrl(), data.getDetail().getId());
                }
            }
        });


    }

    /**
     * Common-problem rows always use the customer-service default avatar.
     */
    private void setFansCommonProblem(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        AvatarView avatarView = (AvatarView) helper.getView(R.id.ivAvatar);
        TextView tvText = (TextView) helper.getView(R.id.tvText);
        avatarView.setResource(R.mipmap.kefu_default_head);
        try {
            // The message text is parsed as a JSON list of problems. When the list is null or
            // empty, or parsing throws, the raw text is shown instead.
            List<FansCommonProblem> problemList = JSON.parseObject(MsgHelper.parseText(msg.getMessage()), new TypeReference<List<FansCommonProblem>>() {
            });
            if (problemList == null || problemList.isEmpty()) {
                tvText.setText(MsgHelper.parseText(msg.getMessage()));
            } else {
                StringBuilder builder = new StringBuilder();
                // Questions are joined with newlines, and null questions are skipped. Example: [A,
                // null, C] gives "A\nC", while [A, B, null] gives "A\nB\n", because the newline
                // after B is added before the null entry is reached.
                for (int i = 0; i < problemList.size(); i++) {
                    if (problemList.get(i).getQuestion() == null) {
                        continue;
                    }
                    builder.append(problemList.get(i).getQuestion());
                    if (i != problemList.size() - 1) {
                        builder.append("\n");
                    }
                }
                tvText.setText(builder.toString());
                builder.setLength(0);
            }
        } catch (Exception e) {
            tvText.setText(MsgHelper.parseText(msg.getMessage()));
        }
    }

    /**
     * The notice text is shown as parsed, with the customer-service avatar forced on the row.
     */
    private void setFansHomeWelcomeLineUpOffWork(LQRViewHolderForRecyclerView helper, ChatMsg msg, int position) {
        helper.setText(R.id.tvText, MsgHelper.parseText(msg.getMessage()));
        AvatarView avatarView = (AvatarView) helper.getView(R.id.ivAvatar);
        avatarView.setResource(R.mipmap.kefu_default_head);
    }


    /**
     * ChatLayout picks the layout from the data list and the position. convert() and
     * setAvatarAndName compare the result with ChatLayout.UNDEFINE_MSG.
     */
    @Override
    public int getItemViewType(int position) {
        return ChatLayout.getChatItemLayout(mData, position);
    }

    /**
     * A message counts as sent when MsgHelper.isMine is true. The direction-dependent call texts
     * and file sizes rely on this.
     */
    private boolean isSendMsg(ChatMsg item) {
        return MsgHelper.isMine(item);
    }


    /**
     * Setters may be called at any time. Handlers read the field when the event fires, so a
     * listener set later also applies to rows that are already bound.
     */
    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.onMapClickListener = onMapClickListener;
    }

    public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    public void setOnCollectionLongClickListener(OnCollectionLongClickListener onCollectionLongClickListener) {
        this.onCollectionLongClickListener = onCollectionLongClickListener;
    }

    public void setOnFriendDeleteClickListener(OnFriendDeleteClickListener onFriendDeleteClickListener) {
        this.onFriendDeleteClickListener = onFriendDeleteClickListener;
    }

    public void setOnMsgReEditListener(OnMsgReEditListener onMsgReEditListener) {
        this.onMsgReEditListener = onMsgReEditListener;
    }

    public void setOnCrmMsgClickListener(OnCrmMsgClickListener onCrmMsgClickListener) {
        this.onCrmMsgClickListener = onCrmMsgClickListener;
    }
}
