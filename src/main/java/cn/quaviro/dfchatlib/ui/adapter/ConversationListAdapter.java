package cn.quaviro.dfchatlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.push.NotifyReceiverHelper;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnDragListener;
import cn.quaviro.dfchatlib.ui.chat.DisplayChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import code.qiao.com.tipsview.TipsView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 最近会话的适配器
 */

public class ConversationListAdapter extends LQRAdapterForRecyclerView<ConversationDataBean> {

    /**
     * Holds the caller's context; every string, colour and Glide load in this adapter resolves
     * through it.
     */
    private Context mContext;
    private OnDragListener onDragListener;
    private Activity mActivity;

    /**
     * Only one listener is kept; a later call replaces the earlier one. While it is null, no drag
     * handling is attached to the unread badge.
     */
    public void addOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public ConversationListAdapter(Activity mActivity, Context context, List<ConversationDataBean> data) {
        super(context, data, R.layout.item_fragment_convertion);
        this.mActivity = mActivity;
        this.mContext = context;
    }

    /**
     * Partial refresh with payloads. It passes all=false so the room avatar is not reloaded, and
     * it binds even when the biz type is empty.
     */
    @Override
    public void convert(final LQRViewHolderForRecyclerView helper, final ConversationDataBean item, int position, List<Object> payloads) {
        super.convert(helper, item, position, payloads);
        parseItemData(helper, item, false);
    }

    /**
     * Full bind. Rows without a biz type are only logged and are not bound at all.
     */
    @Override
    public void convert(final LQRViewHolderForRecyclerView helper, final ConversationDataBean item, int position) {
        if (StringUtils.isEmpty(item.getBizType())) {
            LogUtils.e("ConversationListAdapter convert item biz type is null error.");
            return;
        }
        parseItemData(helper, item, true);
    }

    /**
     * Binds one row. The title and avatar depend on the biz type. The time, the draft or last
     * message, the unread badge and the sticky mark are then set for every row. Each view is set
     * on every branch because rows are recycled.
     */
    private void parseItemData(final LQRViewHolderForRecyclerView helper,
                               final ConversationDataBean item, boolean all) {
        // Hidden first so a recycled row never keeps a channel badge. Only relation 3 turns it
        // back on below.
        ImageView ivChannel = (ImageView) helper.getView(R.id.ivChannel);
        ivChannel.setVisibility(View.GONE);
        if ("ADD_FRIEND_REQUEST".equals(item.getBizType())) {
            setAddFriendRequest(helper, item);
        } else if ("ROOM_JOIN_APPLY".equals(item.getBizType())) {
            setRoomJoinApply(helper, item);
        } else if ("NOTYFY".equals(item.getBizType())
                || "INDUSTRY_MSG".equals(item.getBizType())) {
            setNotifyItem(helper, item);
        } else if ("TRANSMIT".equals(item.getBizType())) {
            setTransmitInfo(helper);
        } else {
            // Accounts containing this marker are drawn as notification rows, the same as NOTYFY
            // and INDUSTRY_MSG.
            if (!StringUtils.isEmpty(item.getAccount()) && item.getAccount().contains("88888888888")) {
                setNotifyItem(helper, item);
            } else {
                AvatarView ivHeader = helper.getView(R.id.ivHeader);
                // Relation 66 rows get the room avatar, but only on a full bind. A payload refresh
                // leaves the loaded avatar as it is.
                if (item.getRelation() == AppConst.TYPE_ROOM) {
                    if (all) {
                        ivHeader.setResource(R.mipmap.default_duofen);
                        ivHeader.setRoomData(item.getTopicId(), item.getHeadUrl());
                    }
                } else {
                    ivHeader.setData(item.getName(), item.getHeadUrl());
                    // Relation 3 shows a channel badge. Channel 2 uses the WeChat icon, 3 uses the
                    // PC icon, and any other value uses the H5 icon.
                    if (item.getRelation() == AppConst.TYPE_CUSTOMER) {
                        ivChannel.setVisibility(View.VISIBLE);
                        int resource = R.mipmap.kefu_channel_h5;
                        if (item.getChannel() == 2) {
                            resource = R.mipmap.kefu_channel_we_chat;
                        } else if (item.getChannel() == 3) {
                            resource = R.mipmap.kefu_channel_pc;
                        }
                        Glide.with(mContext).load(resource)
                                .apply(new RequestOptions().error(R.mipmap.default_duofen)
                                        .placeholder(R.mipmap.default_duofen))
                                .into(ivChannel);
                    } else {
                        ivChannel.setVisibility(View.GONE);
                    }
                }
                // Title fallback order: name, then the room number when it is non-zero, then the
                // raw account.
                if (!StringUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.tvDisplayName, item.getName());
                } else {
                    if (item.getRoomNo() != 0) {
                        helper.setText(R.id.tvDisplayName, StringUtils.getJoinString(item.getRoomNo()));
                    } else {
                        helper.setText(R.id.tvDisplayName, item.getAccount());
                    }
                }
            }
        }

        // The timestamp must be a numeric string, or Long.parseLong throws. An empty value blanks
        // the time so a recycled row is cleared.
        if (!StringUtils.isEmpty(item.getTimestamp())) {
            helper.setText(R.id.tvDisplayTime, TimeUtils.descriptiveData(Long.parseLong(item.getTimestamp()), false));
        } else {
            helper.setText(R.id.tvDisplayTime, "");
        }

        // A draft takes precedence over the last message and hides the send-state icon.
        if (!StringUtils.isEmpty(item.getDraft())) {
            helper.setText(R.id.tvDraft, mContext.getString(R.string.draft));
            helper.setText(R.id.tvContent, item.getDraft());
            helper.setViewVisibility(R.id.tvContent, View.VISIBLE);
            helper.setViewVisibility(R.id.ivSendState, View.GONE);
        } else {
            helper.setText(R.id.tvDraft, "");
            showLastMessage(helper, item);
            // Made visible here so that showSendState alone decides whether it stays shown.
            helper.setViewVisibility(R.id.ivSendState, View.VISIBLE);
            ImageView sendState = helper.getView(R.id.ivSendState);
            showSendState(sendState, item.getSendState());
        }

        TextView tvCount = helper.getView(R.id.tvCount);
        // Counts above 99 show the capped max_unread_count text instead of the number.
        if (item.getUnreadCount() > 0) {
            tvCount.setText(item.getUnreadCount() > 99 ? mContext.getString(R.string.max_unread_count) : String.valueOf(item.getUnreadCount()));
            tvCount.setVisibility(View.VISIBLE);
            helper.setViewVisibility(R.id.ivDisturb, View.GONE);
            // offlineNotice 0 is drawn as muted: a gray dot when there are unread messages, and
            // the disturb icon when there are none. Any other value gives a red dot and no disturb
            // icon.
            if (item.getOfflineNotice() == 0) {
                tvCount.setBackgroundResource(R.drawable.shape_gray_dot);
            } else {
                tvCount.setBackgroundResource(R.drawable.shape_red_dot);
            }
        } else {
            tvCount.setText("");
            tvCount.setVisibility(View.GONE);
            if (item.getOfflineNotice() == 0) {
                helper.setViewVisibility(R.id.ivDisturb, View.VISIBLE);
            } else {
                helper.setViewVisibility(R.id.ivDisturb, View.GONE);
            }
        }
        if (item.getSticky() != 0) {
            helper.setViewVisibility(R.id.ivSticky, View.VISIBLE);
        } else {
            helper.setViewVisibility(R.id.ivSticky, View.GONE);
        }

        // Attached on every bind, and only when both a listener and an activity exist. Dragging
        // the count badge to completion reports this row's item.
        if (onDragListener != null && mActivity != null) {
            TipsView.create(mActivity).attach(helper.getView(R.id.tvCount), new TipsView.DragListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {
                    onDragListener.onComplete(item);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * The name and icon come from NotifyReceiverHelper keyed by projectTag when the name is empty
     * or carries the marker, or when there is no head URL. projectTag is narrowed to int for that
     * lookup.
     */
    private void setNotifyItem(LQRViewHolderForRecyclerView helper, ConversationDataBean item) {
        if (StringUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tvDisplayName, NotifyReceiverHelper.getHelper().getNtyName((int) item.getProjectTag()));
        } else if (item.getName().contains("88888888888")) {
            helper.setText(R.id.tvDisplayName, NotifyReceiverHelper.getHelper().getNtyName((int) item.getProjectTag()));
        } else {
            helper.setText(R.id.tvDisplayName, item.getName());
        }
        AvatarView ivHeader = helper.getView(R.id.ivHeader);
        if (StringUtils.isEmpty(item.getHeadUrl())) {
            ivHeader.setResource(NotifyReceiverHelper.getHelper().getNtyIcon((int) item.getProjectTag()));
        } else {
            ivHeader.setImageData(item.getHeadUrl());
        }
    }

    private void setTransmitInfo(LQRViewHolderForRecyclerView helper) {
        helper.setText(R.id.tvDisplayName, "我的其他身份");
        AvatarView ivHeader = helper.getView(R.id.ivHeader);
        ivHeader.setResource(R.mipmap.chat_icon_other_account);
    }

    private void setAddFriendRequest(LQRViewHolderForRecyclerView helper, ConversationDataBean item) {
        helper.setText(R.id.tvDisplayName, "新好友");
        AvatarView ivHeader = helper.getView(R.id.ivHeader);
        ivHeader.setResource(R.mipmap.chat_icon_new_friend);
    }

    private void setRoomJoinApply(LQRViewHolderForRecyclerView helper, ConversationDataBean item) {
        helper.setText(R.id.tvDisplayName, "入群申请");
        AvatarView ivHeader = helper.getView(R.id.ivHeader);
        ivHeader.setResource(R.mipmap.chat_icon_apply_join_group);
    }

    /**
     * Fills tvContent with a preview of the last message. With an empty biz type it returns before
     * touching tvContent or tvAt, so those keep their previous content.
     */
    private void showLastMessage(LQRViewHolderForRecyclerView helper, ConversationDataBean item) {
        if (StringUtils.isEmpty(item.getBizType())) {
            return;
        }
        helper.setViewVisibility(R.id.tvContent, View.VISIBLE);
        // Reset on every bind. Only the ROOM_AT cases below may show it again.
        helper.setViewVisibility(R.id.tvAt, View.GONE);

        String name = "";

        // Only user-content types go through checkRecallAndShowMsg and so get the member-name
        // prefix and recall text. System, room-event, customer-service and CRM types show their
        // text directly.
        switch (item.getBizType()) {
            case "TEXT":
                name = MsgHelper.parseText(item.getPayload());
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "ADD_FRIEND_REQUEST":
                name = MsgHelper.parseAddFriendRequestName(item.getPayload());
                helper.setText(R.id.tvContent, name != null ? StringUtils.getJoinString(
                        name, mContext.getString(R.string.request_add_friend)) : "");
                break;
            case "ADD_FRIEND_RESPONSE":
                helper.setText(R.id.tvContent, mContext.getString(R.string.add_friend_response_tip));
                break;
            case "INDUSTRY_MSG":
                helper.setText(R.id.tvContent, MsgHelper.getIndustryMsg(item.getPayload()));
                break;
            case "NOTYFY":
                name = MsgHelper.parseText(item.getPayload());
                helper.setText(R.id.tvContent, name == null ? "" : name);
                break;
            case "IMG":
                name = mContext.getString(R.string.picture_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "GIF":
                name = mContext.getString(R.string.picture_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "EMOTICON":
                name = mContext.getString(R.string.emotion_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "VOICE":
                name = mContext.getString(R.string.voice_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "VIDEO":
                name = mContext.getString(R.string.video_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "MAP":
                name = mContext.getString(R.string.location_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "FILE":
                name = mContext.getString(R.string.file_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "PRODUCT":
                name = mContext.getString(R.string.product_conv);
                helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, name));
                break;
            case "VOICE_CALL_AGREE":
            case "VOICE_CALL_CANCEL":
            case "VOICE_CALL_REJECT":
            case "VOICE_CALL_TIMEOUT":
                helper.setText(R.id.tvContent, mContext.getString(R.string.voice_call_conv));
                break;
            case "ROOM_CREATE":
                helper.setText(R.id.tvContent, RoomMsgHelper.getCreateRoomTip(item.getPayload()));
                break;
            // The @ badge shows only while the row has unread messages. Type 1 (@all) is checked
            // before @me, so it wins when both could apply.
            case "ROOM_AT_NEW":
            case "ROOM_AT":
                DfRoomAtNew at = RoomMsgHelper.getRoomAt(item.getPayload());
                if (at != null && !StringUtils.isEmpty(at.getText())
                        && item.getRecall() != 1) {
                    helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, at.getText()));
                    TextView tvAt = helper.getView(R.id.tvAt);
                    if (item.getUnreadCount() > 0) {
                        if (at.getType() == 1) {
                            tvAt.setVisibility(View.VISIBLE);
                            tvAt.setText(mContext.getString(R.string.at_all));
                        } else if (DisplayChat.atHasMe(at)) {
                            tvAt.setVisibility(View.VISIBLE);
                            tvAt.setText(mContext.getString(R.string.at_me));
                        } else {
                            tvAt.setVisibility(View.GONE);
                        }
                    } else {
                        tvAt.setVisibility(View.GONE);
                    }
                } else {
                    // Reached for recalled @ messages or unparsable payloads. A recalled one still
                    // gets the recall text from checkRecallAndShowMsg.
                    helper.setText(R.id.tvContent, checkRecallAndShowMsg(item, ""));
                }
                break;
            case "ROOM_JOIN":
                String joinName = RoomMsgHelper.joinName(item.getPayload());
                helper.setText(R.id.tvContent, joinName);
                break;
            case "ROOM_JOIN_APPLY":
                helper.setText(R.id.tvContent, RoomMsgHelper.joinApply(item.getPayload()));
                break;
            case "ROOM_KICK":
                helper.setText(R.id.tvContent, RoomMsgHelper.kickMsg(item.getPayload()));
                break;
            case "ROOM_DELETE":
                helper.setText(R.id.tvContent, RoomMsgHelper.roomDelete(item.getPayload()));
                break;
            case "ROOM_REMOVE":
                helper.setText(R.id.tvContent, RoomMsgHelper.roomRemove(item.getPayload()));
                break;
            case "ROOM_NAME":
                helper.setText(R.id.tvContent, RoomMsgHelper.roomNameMsg(item.getPayload()));
                break;
            case "ROOM_FORBIDDEN":
                helper.setText(R.id.tvContent, RoomMsgHelper.forbiddenMsg(item.getPayload()));
                break;
            case "ROOM_ADMIN_CHANGE":
                helper.setText(R.id.tvContent, RoomMsgHelper.roomAdminChangeMsg(item.getPayload()));
                break;
            case "ROOM_OWNER_CHANGE":
                helper.setText(R.id.tvContent, RoomMsgHelper.roomChangeOwner(item.getPayload()));
                break;
            case "ROOM_BULLETIN":
                helper.setText(R.id.tvContent, StringUtils.getJoinString("[", mContext.getString(R.string.group_bulletin), "]",
                        RoomMsgHelper.roomBulletin(item.getPayload())));
                break;
            case "KE_FU_PAS_ON":
                helper.setText(R.id.tvContent, KeFuMsgHelper.passOn(item.getPayload()));
                break;
            case "KE_FU_CUSTOMER_INFO":
                String customerInfoMsg = KeFuMsgHelper.keFuCustomerInfoMsg(item.getPayload(), item.getTimestamp());
                helper.setText(R.id.tvContent, customerInfoMsg);
                break;
            case "KE_FU_RECEPTION_END":
                String fansOverTimeTip = KeFuMsgHelper.fansOverTimeTip(item.getPayload());
                helper.setText(R.id.tvContent, fansOverTimeTip == null ? "" : fansOverTimeTip);
                break;
            case "KE_FU_FANS_OVER_TIME":
                helper.setText(R.id.tvContent, MsgHelper.parseText(item.getPayload()));
                break;
            case "FANS_RECEPTION":
                helper.setText(R.id.tvContent, "客服消息");
                break;
            case "CRM_CONTRACT":
                helper.setText(R.id.tvContent, mContext.getString(R.string.contract_conv));
                break;
            case "CRM_CUSTOMER":
                helper.setText(R.id.tvContent, mContext.getString(R.string.customers_conv));
                break;
            case "CRM_CUSTOMER_OPPORTUNITY":
                helper.setText(R.id.tvContent, mContext.getString(R.string.customer_opportunity_conv));
                break;
            case "CRM_INTENTION_CUSTOMER":
                helper.setText(R.id.tvContent, mContext.getString(R.string.intention_customers_conv));
                break;
            case "TRANSMIT":
                helper.setText(R.id.tvContent, MsgHelper.parseText(item.getPayload()));
                break;
            // Unknown biz types show a generic unsupported-type text instead of leaving the
            // previous row's content.
            default:
                helper.setText(R.id.tvContent, mContext.getString(R.string.not_support_msg_type));
                break;
        }
    }

    /**
     * Prefixes the room member name, or "" when it is null. When recall is 1 the message is
     * replaced: own messages use recall_msg_your. Others use recall_msg_who in relation 66 rows
     * and recall_msg_other elsewhere.
     */
    private String checkRecallAndShowMsg(ConversationDataBean item, String normalMsg) {
        String selfName = item.getRoomMemName() == null ? "" : item.getRoomMemName();
        if (item.getRecall() == 1) {
            //撤销了
            if (item.getRelation() == AppConst.TYPE_ROOM) {
                return StringUtils.getJoinString(selfName, MsgHelper.isMine(item.getFromAccount()) ? mContext.getString(R.string.recall_msg_your) : mContext.getString(R.string.recall_msg_who));
            }
            return StringUtils.getJoinString(selfName, MsgHelper.isMine(item.getFromAccount()) ? mContext.getString(R.string.recall_msg_your) : mContext.getString(R.string.recall_msg_other));
        } else {
            return StringUtils.getJoinString(selfName, normalMsg);
        }
    }

    // 1 = sending, 2 = send failed
    private void showSendState(ImageView sentState, int state) {
        // Any state other than 1 or 2 hides the icon.
        if (state == 1) {
            sentState.setVisibility(View.VISIBLE);
            sentState.setBackgroundResource(R.mipmap.img_sending);
        } else if (state == 2) {
            sentState.setVisibility(View.VISIBLE);
            sentState.setBackgroundResource(R.mipmap.img_error);
        } else {
            sentState.setVisibility(View.GONE);
        }
    }
}
